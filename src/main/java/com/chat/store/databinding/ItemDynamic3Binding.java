/*
 * Wraps the item_dynamic_3 layout: a DynamicItemLayout root holding three image views. inflate
 * builds the tree and passes it to bind. bind finds iv_photo_1, iv_photo_2 and iv_photo_3 in that
 * order and either returns a holder with all three or throws NullPointerException naming the first
 * id it could not find.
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

public final class ItemDynamic3Binding implements ViewBinding {
  @NonNull
  private final DynamicItemLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto1;

  @NonNull
  public final AppCompatImageView ivPhoto2;

  @NonNull
  public final AppCompatImageView ivPhoto3;

  private ItemDynamic3Binding(@NonNull DynamicItemLayout rootView,
      @NonNull AppCompatImageView ivPhoto1, @NonNull AppCompatImageView ivPhoto2,
      @NonNull AppCompatImageView ivPhoto3) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
  }

  @Override
  @NonNull
  public DynamicItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamic3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is manual below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamic3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A null rootView fails at this first findViewById with a plain NullPointerException rather
      // than the missing-id message.
      id = R.id.iv_photo_1;
      AppCompatImageView ivPhoto1 = rootView.findViewById(id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      // Each lookup stores its id first, so a break leaves id pointing at the view that failed.
      AppCompatImageView ivPhoto2 = rootView.findViewById(id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      // Example: with photos 1 and 2 present and iv_photo_3 absent, id ends as R.id.iv_photo_3 and
      // the error message ends with that entry's name.
      AppCompatImageView ivPhoto3 = rootView.findViewById(id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      // The root must be a DynamicItemLayout or the cast throws ClassCastException.
      return new ItemDynamic3Binding((DynamicItemLayout) rootView, ivPhoto1, ivPhoto2, ivPhoto3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
