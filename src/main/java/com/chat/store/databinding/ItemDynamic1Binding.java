/*
 * Wraps the item_dynamic_1 layout: a DynamicItemLayout root holding one image view. inflate builds
 * the tree and hands it to bind. bind checks for iv_photo_1 before returning a holder, so ivPhoto1
 * is never null.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.DynamicItemLayout;

public final class ItemDynamic1Binding implements ViewBinding {
  @NonNull
  private final DynamicItemLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto1;

  private ItemDynamic1Binding(@NonNull DynamicItemLayout rootView,
      @NonNull AppCompatImageView ivPhoto1) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
  }

  @Override
  @NonNull
  public DynamicItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamic1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root carries no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives correct layout params without attaching; a true
    // attachToParent then requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dynamic_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamic1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The search covers the root and all its descendants. A null rootView throws
      // NullPointerException here, before any id is reported.
      id = R.id.iv_photo_1;
      AppCompatImageView ivPhoto1 = rootView.findViewById(id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      // The root must be a DynamicItemLayout, or the cast throws ClassCastException.
      return new ItemDynamic1Binding((DynamicItemLayout) rootView, ivPhoto1);
    }
    // Only reached after the break, with id naming iv_photo_1, the sole required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
