/*
 * Binds the df_fee_list layout, a LinearLayout root holding a SuperButton and an inner
 * LinearLayout, by inflating it and passing the root to bind, which requires both views to be
 * found by id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class DfFeeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperButton btnCancel;

    /**
     * Same type as the root but looked up separately by id, so it is whatever LinearLayout in the
     * tree carries ll_menu.
     */
    @NonNull
    public final LinearLayout llMenu;

    private DfFeeListBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnCancel,
            @NonNull LinearLayout llMenu) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.llMenu = llMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfFeeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches, so the parent's layout params still apply; attaching is
     * a separate addView that needs a non-null parent.
     */
    @NonNull
    public static DfFeeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.df_fee_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfFeeListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // btn_cancel is checked before ll_menu, so if both are absent the message names
        // btn_cancel.
        missingId: {
            id = R.id.btn_cancel;
            SuperButton btnCancel = (SuperButton) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = (LinearLayout) rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            return new DfFeeListBinding((LinearLayout) rootView, btnCancel, llMenu);
        }
        // Resource name of the missing id, used for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
