/*
 * Wraps the df_charge_rule layout in six typed, final view references plus its root. Both inflate
 * overloads parse the layout without letting the inflater attach it and hand the root to bind.
 * bind looks up the required views by id in field order and stops at the first one that is
 * missing, throwing a NullPointerException that names it. Otherwise it builds the instance through
 * the private constructor.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class DfChargeRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperButton btnCharge;

    /**
     * Found by id like the other children; findViewById also tests the view it is called on, so
     * this is the root itself if the root carries cl_root, and otherwise a nested
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private; bind is the only caller and passes only views it has checked for null.
     */
    private DfChargeRuleBinding(@NonNull ConstraintLayout rootView,
            @NonNull SuperButton btnCharge, @NonNull ConstraintLayout clRoot,
            @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayout llContent,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCharge = btnCharge;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfChargeRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching so the parent can still supply layout params; with
     * attachToParent true it is added with addView, which needs a non-null parent.
     */
    @NonNull
    public static DfChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.df_charge_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfChargeRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Setting id before each lookup means a break leaves id naming the missing view. For
        // example, with btn_charge present and cl_root absent, the block ends with id equal to
        // R.id.cl_root.
        missingId: {
            id = R.id.btn_charge;
            SuperButton btnCharge = (SuperButton) rootView.findViewById(id);
            if (btnCharge == null) {
                break missingId;
            }

            id = R.id.cl_root;
            ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root
            // throws ClassCastException.
            return new DfChargeRuleBinding((ConstraintLayout) rootView, btnCharge, clRoot, ivAvatar,
                    llContent, progressBar, tvTitle);
        }
        // getResourceName turns the stored int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
