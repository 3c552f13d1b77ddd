/*
 * Wraps the action-bar container layout, looking up its frame layout and background image view
 * once and keeping them in final fields. inflate adds the layout's content directly to a
 * caller-supplied parent and then binds against that parent, so the parent itself serves as the
 * root. bind checks each id in turn and throws on the first one it cannot find.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

import java.util.Objects;

public final class LayoutActionbarContainerBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flActionbarContainer;

  @NonNull
  public final AppCompatImageView ivActionbarContainerBg;

  private LayoutActionbarContainerBinding(@NonNull View rootView,
      @NonNull FrameLayout flActionbarContainer,
      @NonNull AppCompatImageView ivActionbarContainerBg) {
    this.rootView = rootView;
    this.flActionbarContainer = flActionbarContainer;
    this.ivActionbarContainerBg = ivActionbarContainerBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent attaches the inflated content to it, so the lookups in bind search
    // the parent's subtree rather than a new detached view.
    inflater.inflate(R.layout.layout_actionbar_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutActionbarContainerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, which the code after
    // the block turns into a resource name for the message.
    missingId: {
      id = R.id.fl_actionbar_container;
      FrameLayout flActionbarContainer = rootView.findViewById(id);
      if (flActionbarContainer == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_container_bg;
      AppCompatImageView ivActionbarContainerBg = rootView.findViewById(id);
      if (ivActionbarContainerBg == null) {
        break missingId;
      }

      return new LayoutActionbarContainerBinding(rootView, flActionbarContainer,
          ivActionbarContainerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
