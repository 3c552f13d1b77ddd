/*
 * Binds the fragment_user_info_photo layout: a LinearLayout root with fl_content, progress_bar,
 * recycler_view, tv_null_data and tv_photo_title. Inflating goes through bind, which checks each
 * ID in that order and passes the five views and the root to the private constructor. A missing
 * view ends bind with a NullPointerException naming it, so no binding is returned with a null
 * field.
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

public final class FragmentUserInfoPhotoBinding implements ViewBinding {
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
  public final SuperTextView tvPhotoTitle;

  private FragmentUserInfoPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SuperTextView tvNullData,
      @NonNull SuperTextView tvPhotoTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNullData = tvNullData;
    this.tvPhotoTitle = tvPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the new root, so bind searches from it;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_user_info_photo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned just before each findViewById, a break hands the exception code the
    // ID of the view that was missing.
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

      id = R.id.tv_photo_title;
      SuperTextView tvPhotoTitle = rootView.findViewById(id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      return new FragmentUserInfoPhotoBinding((LinearLayout) rootView, flContent, progressBar,
          recyclerView, tvNullData, tvPhotoTitle);
    }
    // For instance, if recycler_view is absent, its name is reported even when tv_null_data is
    // missing too, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
