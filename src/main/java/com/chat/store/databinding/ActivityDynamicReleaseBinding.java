/*
 * Binds the dynamic release layout: a LinearLayout root holding six required views, among them a
 * button, an edit text, a progress bar, a recycler view and a switch. Instances come only from
 * bind, reached directly or through either inflate overload. bind checks the six IDs in field
 * order and throws on the first missing one, naming it, so every field of a returned binding is
 * non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

/**
 * Holds plain view references only; it sets no listeners, adapters or state, so configuring
 * switchPosition, recyclerView and the rest is left to the caller.
 */
public final class ActivityDynamicReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectArea;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final FrameLayout flPosition;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchPosition;

  private ActivityDynamicReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSelectArea, @NonNull AppCompatEditText etContent,
      @NonNull FrameLayout flPosition, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchPosition) {
    this.rootView = rootView;
    this.btnSelectArea = btnSelectArea;
    this.etContent = etContent;
    this.flPosition = flPosition;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.switchPosition = switchPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into LayoutParams,
    // and the caller must attach the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; the attach, if requested, is done just below.
    View root = inflater.inflate(R.layout.activity_dynamic_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicReleaseBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and falls through to the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btn_select_area;
      AppCompatButton btnSelectArea = rootView.findViewById(id);
      if (btnSelectArea == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_position;
      FrameLayout flPosition = rootView.findViewById(id);
      if (flPosition == null) {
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

      // For example, if only switch_position is missing, the five earlier checks pass, id ends as
      // R.id.switch_position, and the exception names it.
      id = R.id.switch_position;
      SwitchCompat switchPosition = rootView.findViewById(id);
      if (switchPosition == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDynamicReleaseBinding((LinearLayout) rootView, btnSelectArea, etContent,
          flPosition, progressBar, recyclerView, switchPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
