/*
 * Holds typed references to the views of the item_gift_dialog layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or pass an already inflated root to bind directly. bind resolves the image
 * view and the two text views by id and then builds the instance, so every public field is
 * non-null once an instance exists.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemGiftDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final SuperTextView tvPrice;

  private ItemGiftDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatTextView tvName, @NonNull SuperTextView tvPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, because with true the inflater would
    // return parent rather than the layout's own root, and bind needs that root. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_gift;
      AppCompatImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SuperTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemGiftDialogBinding((LinearLayout) rootView, ivGift, tvName, tvPrice);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/tv_name when only tvName is absent, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
