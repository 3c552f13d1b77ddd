/*
 * Binds the fragment_user_info_dynamic layout, a LinearLayout holding a FrameLayout, a
 * ProgressBar, a RecyclerView and two SuperTextView children. inflate creates the tree and
 * delegates to bind, which resolves the five children in a fixed order. It builds the binding only
 * when all are present; otherwise it throws and no instance exists. Callers then use the public
 * final fields instead of calling findViewById themselves.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class FragmentUserInfoDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvDynamicTitle;

  @NonNull
  public final SuperTextView tvNullData;

  private FragmentUserInfoDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView tvDynamicTitle,
      @NonNull SuperTextView tvNullData) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDynamicTitle = tvDynamicTitle;
    this.tvNullData = tvNullData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build params from, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is asked for, so bind always receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_user_info_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; as soon as one returns null the block is left with id still
    // holding that view's ID, and later views are not searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      SuperTextView tvDynamicTitle = rootView.findViewById(id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      SuperTextView tvNullData = rootView.findViewById(id);
      if (tvNullData == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is given a root that is not a LinearLayout.
      return new FragmentUserInfoDynamicBinding((LinearLayout) rootView, flContent, progressBar,
          recyclerView, tvDynamicTitle, tvNullData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
