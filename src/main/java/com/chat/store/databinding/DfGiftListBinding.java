/*
 * Binds the df_gift_list layout to eight typed, final view references under a ConstraintLayout
 * root. Both inflate overloads parse the layout without attaching it and pass the root to bind.
 * bind resolves each view by id in field order and builds the binding through the private
 * constructor only when all of them are present. The first missing id ends the process with a
 * NullPointerException that names it.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DfGiftListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Spinner spinner;

    /**
     * tvCoin and tvTitle are SuperTextView while tvNum and tvSend are AppCompatTextView; the cast
     * in bind fails if the view in the layout is of another type.
     */
    @NonNull
    public final SuperTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final AppCompatTextView tvSend;

    @NonNull
    public final SuperTextView tvTitle;

    /**
     * Declared as a plain View, so any view type with the id view_bottom satisfies bind; callers
     * who need a narrower type must cast it themselves.
     */
    @NonNull
    public final View viewBottom;

    /**
     * Private; only bind constructs it, after checking each argument for null.
     */
    private DfGiftListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull Spinner spinner, @NonNull SuperTextView tvCoin,
            @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvSend,
            @NonNull SuperTextView tvTitle, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.tvCoin = tvCoin;
        this.tvNum = tvNum;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent provides layout params during inflation; attachToParent true adds the root with
     * addView and needs a non-null parent.
     */
    @NonNull
    public static DfGiftListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.df_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfGiftListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is updated before every lookup so a break leaves it naming the missing view. For
        // example, if the spinner is missing, the first two lookups succeed and the block exits
        // with id equal to R.id.spinner.
        missingId: {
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

            id = R.id.spinner;
            Spinner spinner = (Spinner) rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            SuperTextView tvCoin = (SuperTextView) rootView.findViewById(id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_num;
            AppCompatTextView tvNum = (AppCompatTextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_send;
            AppCompatTextView tvSend = (AppCompatTextView) rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SuperTextView tvTitle = (SuperTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // Unlike the other lookups there is no cast, so this step can fail only when the view
            // is absent.
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DfGiftListBinding((ConstraintLayout) rootView, progressBar, recyclerView,
                    spinner, tvCoin, tvNum, tvSend, tvTitle, viewBottom);
        }
        // getResourceName converts the id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
