/*
 * Holds references to five views of the activity_video_player layout under a FrameLayout root: an
 * ActionBarLayout, a Toolbar, a FrameLayout container and two text views. inflate creates the
 * tree, and bind checks each id in order and builds the binding only when all are found. getRoot
 * returns the root.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarLayout actionBar, @NonNull AppCompatTextView btnDelete,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.fragmentContainer = fragmentContainer;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives this layout's FrameLayout root, then attaches by
    // hand below.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If action_bar and btn_delete are present but fragment_container is absent, the break leaves
    // id at R.id.fragment_container, and tool_bar and tv_title are never searched.
    missingId: {
      id = R.id.action_bar;
      // A view with this id that exists but is not of the declared type makes the assignment from
      // findViewById throw ClassCastException, rather than taking the missing-id path.
      ActionBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, actionBar, btnDelete,
          fragmentContainer, toolBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
