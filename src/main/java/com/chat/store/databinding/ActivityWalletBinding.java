/*
 * Binds the wallet layout to five typed view fields. The inflate overloads parse the layout and
 * pass its root to bind, which looks up each required view by id and calls the private constructor
 * only when all of them are found. An instance holds just these final references and its root, so
 * it is valid only as long as that view tree is in use.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityWalletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Reached only from bind, which has already null-checked every argument.
     */
    private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBg, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvBalance,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvBalance = tvBalance;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach, so the parent still provides layout params; the attach is a
     * separate addView, which needs a non-null parent.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups follow field order, from iv_bg to tv_title; if both progress_bar and tv_balance
        // are absent, id still holds progress_bar when the block is left, so only that view is
        // named.
        missingId: {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) rootView.findViewById(id);
            if (ivBg == null) {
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

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = (AppCompatTextView) rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, the layout's expected top element; any other
            // root type throws ClassCastException here.
            return new ActivityWalletBinding((ConstraintLayout) rootView, ivBg, progressBar,
                    recyclerView, tvBalance, tvTitle);
        }
        // Converts the stored id to its resource name so the message identifies which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
