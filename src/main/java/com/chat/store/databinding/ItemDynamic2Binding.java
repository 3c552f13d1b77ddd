/*
 * Wraps the item_dynamic_2 layout: a DynamicItemLayout root holding two image views. inflate
 * creates the tree and defers to bind. bind looks up iv_photo_1 and then iv_photo_2 and returns a
 * holder only when both exist, throwing NullPointerException that names the first absent id
 * otherwise.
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

public final class ItemDynamic2Binding implements ViewBinding {
  @NonNull
  private final DynamicItemLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto1;

  @NonNull
  public final AppCompatImageView ivPhoto2;

  private ItemDynamic2Binding(@NonNull DynamicItemLayout rootView,
      @NonNull AppCompatImageView ivPhoto1, @NonNull AppCompatImageView ivPhoto2) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
  }

  @Override
  @NonNull
  public DynamicItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params; the caller sets them when
    // inserting it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since false is passed; attachment happens below only if
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_dynamic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamic2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. Example: if both photos are missing,
      // the block exits here with R.id.iv_photo_1, and iv_photo_2 is not checked.
      id = R.id.iv_photo_1;
      AppCompatImageView ivPhoto1 = rootView.findViewById(id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      // Reached only when ivPhoto1 was found, so a failure here means iv_photo_2 alone is missing.
      AppCompatImageView ivPhoto2 = rootView.findViewById(id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      // The DynamicItemLayout cast throws ClassCastException for any other root class.
      return new ItemDynamic2Binding((DynamicItemLayout) rootView, ivPhoto1, ivPhoto2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
