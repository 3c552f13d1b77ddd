/*
 * Gives typed access to the eleven child views of the activity_find_video_player layout through
 * final fields. Both inflate methods inflate the layout and end in bind, which can also be called
 * directly on a view that is already inflated. bind looks each id up in a fixed order and throws
 * NullPointerException naming the first one it cannot find. Otherwise it hands every view to the
 * private constructor, so an instance exists only once all of them were found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class ActivityFindVideoPlayerBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperButton btnBuy;

    @NonNull
    public final AppCompatImageButton ibActionbarBack;

    @NonNull
    public final AppCompatImageButton ibActionbarSub;

    @NonNull
    public final AppCompatImageButton ibAdd;

    @NonNull
    public final AppCompatImageButton ibHi;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayout llPrivate;

    @NonNull
    public final AppCompatTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityFindVideoPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SuperButton btnBuy, @NonNull AppCompatImageButton ibActionbarBack,
            @NonNull AppCompatImageButton ibActionbarSub, @NonNull AppCompatImageButton ibAdd,
            @NonNull AppCompatImageButton ibHi, @NonNull AppCompatImageView ivAvatar,
            @NonNull LinearLayout llPrivate, @NonNull AppCompatTextView tvCoin,
            @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.ibActionbarBack = ibActionbarBack;
        this.ibActionbarSub = ibActionbarSub;
        this.ibAdd = ibAdd;
        this.ibHi = ibHi;
        this.ivAvatar = ivAvatar;
        this.llPrivate = llPrivate;
        this.tvCoin = tvCoin;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true the parent must be non-null, because parent.addView is called on
     * it; passing null with true throws NullPointerException.
     */
    @NonNull
    public static ActivityFindVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false, so the inflater still builds layout params for the
        // parent's type but does not attach. Attaching separately below keeps the returned view
        // the layout root, which is what bind expects, rather than the parent.
        View root = inflater.inflate(R.layout.activity_find_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindVideoPlayerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Control leaves this labeled block by break only when a lookup returns null, and falls to
        // the code after it with id still holding the failed id. For example, if ib_add is
        // missing, the first four lookups succeed, id is R.id.ib_add, and the exception names that
        // id.
        missingId: {
            id = R.id.btn_buy;
            SuperButton btnBuy = rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.ib_actionbar_back;
            AppCompatImageButton ibActionbarBack = rootView.findViewById(id);
            if (ibActionbarBack == null) {
                break missingId;
            }

            id = R.id.ib_actionbar_sub;
            AppCompatImageButton ibActionbarSub = rootView.findViewById(id);
            if (ibActionbarSub == null) {
                break missingId;
            }

            id = R.id.ib_add;
            AppCompatImageButton ibAdd = rootView.findViewById(id);
            if (ibAdd == null) {
                break missingId;
            }

            id = R.id.ib_hi;
            AppCompatImageButton ibHi = rootView.findViewById(id);
            if (ibHi == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_private;
            LinearLayout llPrivate = rootView.findViewById(id);
            if (llPrivate == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView tvCoin = rootView.findViewById(id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityFindVideoPlayerBinding((ConstraintLayout) rootView, btnBuy,
                    ibActionbarBack, ibActionbarSub, ibAdd, ibHi, ivAvatar, llPrivate, tvCoin,
                    tvNickname, tvTitle, viewPager);
        }
        // getResourceName turns the int id into its package:type/name form; it throws
        // Resources.NotFoundException instead if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
