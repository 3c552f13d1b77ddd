/*
 * Binds the fragment_user_info_video layout, whose LinearLayout root holds a FrameLayout, a
 * ProgressBar, a RecyclerView and two SuperTextView children ending with tv_video_title. Both
 * inflate overloads route to bind, and bind can also be used on a tree that already exists. In
 * each case the same five views are resolved once and kept in final fields for the binding's
 * lifetime.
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

public final class FragmentUserInfoVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView tvNullData;

  @NonNull
  public final SuperTextView tvVideoTitle;

  private FragmentUserInfoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView tvNullData,
      @NonNull SuperTextView tvVideoTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNullData = tvNullData;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent;
    // adding to the parent is handled next.
    View root = inflater.inflate(R.layout.fragment_user_info_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out of the block rather than throwing on the spot, so one shared exit
    // below builds the message from whatever id was set last.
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

      id = R.id.tv_null_data;
      SuperTextView tvNullData = rootView.findViewById(id);
      if (tvNullData == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      SuperTextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Succeeds only when rootView really is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentUserInfoVideoBinding((LinearLayout) rootView, flContent, progressBar,
          recyclerView, tvNullData, tvVideoTitle);
    }
    // getResourceName turns the int ID into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
