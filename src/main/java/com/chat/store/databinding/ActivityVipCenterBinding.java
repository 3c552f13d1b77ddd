/*
 * Maps the VIP center layout onto typed, final view references so callers need no repeated
 * lookups. Either inflate overload parses the layout and hands its root to bind, which finds
 * fifteen required child views by id in a fixed order and builds the instance through the private
 * constructor. bind can also be called directly on a root that is already inflated. The object
 * holds no state beyond these references, so it is only as valid as the view tree it wraps. Any
 * required view missing from the tree stops construction with a NullPointerException naming the
 * first absent id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.github.widget.SuperButton;

public final class ActivityVipCenterBinding implements ViewBinding {
    /**
     * Top view of the layout; from outside it is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id under the root like every public field here; all of them are non-null once bind
     * has returned.
     */
    @NonNull
    public final ActionBarLayout actionBarContainer;

    @NonNull
    public final SuperButton btnBuy;

    @NonNull
    public final AppCompatImageButton ibActionbarBack;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView tvActionbarTitle;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvVipAgreement;

    @NonNull
    public final AppCompatTextView tvVipDescTitle;

    @NonNull
    public final AppCompatTextView tvVipState;

    /**
     * Private, so every instance comes from bind, which passes only views it has already checked
     * for null; the constructor itself checks nothing.
     */
    private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionBarLayout actionBarContainer, @NonNull SuperButton btnBuy,
            @NonNull AppCompatImageButton ibActionbarBack, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatImageView ivHead, @NonNull LinearLayout llVip,
            @NonNull NestedScrollView nsvContent, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull Space space,
            @NonNull AppCompatTextView tvActionbarTitle, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvVipAgreement, @NonNull AppCompatTextView tvVipDescTitle,
            @NonNull AppCompatTextView tvVipState) {
        this.rootView = rootView;
        this.actionBarContainer = actionBarContainer;
        this.btnBuy = btnBuy;
        this.ibActionbarBack = ibActionbarBack;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.llVip = llVip;
        this.nsvContent = nsvContent;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.space = space;
        this.tvActionbarTitle = tvActionbarTitle;
        this.tvNickname = tvNickname;
        this.tvVipAgreement = tvVipAgreement;
        this.tvVipDescTitle = tvVipDescTitle;
        this.tvVipState = tvVipState;
    }

    /**
     * Returns the same object bind received, typed as ConstraintLayout because bind cast it to
     * that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from any
     * parent.
     */
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, even when attaching is requested, so the parent still supplies
     * layout params for the root while the attach is done here with addView; attachToParent true
     * therefore needs a non-null parent.
     */
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVipCenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step stores the id before the lookup, so after a break id holds exactly the view
        // that was not found; lookups run in field order, so only the first missing view is
        // reported even when several are absent.
        missingId: {
            id = R.id.action_bar_container;
            // findViewById searches the root and all its descendants; if the id belongs to a view
            // of another type, the cast throws ClassCastException instead of producing null.
            ActionBarLayout actionBarContainer = (ActionBarLayout) rootView.findViewById(id);
            if (actionBarContainer == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            SuperButton btnBuy = (SuperButton) rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.ib_actionbar_back;
            AppCompatImageButton ibActionbarBack = (AppCompatImageButton) rootView.findViewById(id);
            if (ibActionbarBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_head;
            AppCompatImageView ivHead = (AppCompatImageView) rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = (LinearLayout) rootView.findViewById(id);
            if (llVip == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = (NestedScrollView) rootView.findViewById(id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_actionbar_title;
            AppCompatTextView tvActionbarTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvActionbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = (AppCompatTextView) rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_vip_agreement;
            AppCompatTextView tvVipAgreement = (AppCompatTextView) rootView.findViewById(id);
            if (tvVipAgreement == null) {
                break missingId;
            }

            id = R.id.tv_vip_desc_title;
            AppCompatTextView tvVipDescTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvVipDescTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_state;
            AppCompatTextView tvVipState = (AppCompatTextView) rootView.findViewById(id);
            if (tvVipState == null) {
                break missingId;
            }

            // Assumes the layout's top element is a ConstraintLayout; any other root type fails
            // this cast only after all fifteen lookups have passed.
            return new ActivityVipCenterBinding((ConstraintLayout) rootView, actionBarContainer,
                    btnBuy, ibActionbarBack, ivBg, ivHead, llVip, nsvContent, progressBar,
                    recyclerView, space, tvActionbarTitle, tvNickname, tvVipAgreement,
                    tvVipDescTitle, tvVipState);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name such
        // as the one for btn_buy, so the message names the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
