/*
 * Holds typed references into the item_my_photo layout. Under a CardView root these are two image
 * views (ivAdd, ivImage), two SuperTextView views (tvCheckNum, tvCoin) and a plain View,
 * viewForeground. inflate creates the layout and delegates to bind, which checks the five children
 * in order before the private constructor stores them. An instance therefore exists only when the
 * layout holds all five.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemMyPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final SuperTextView tvCheckNum;

  @NonNull
  public final SuperTextView tvCoin;

  /**
   * Typed only as View, so only View methods are available on it without a cast; bind accepts
   * whatever view carries the view_foreground id.
   */
  @NonNull
  public final View viewForeground;

  private ItemMyPhotoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivImage, @NonNull SuperTextView tvCheckNum,
      @NonNull SuperTextView tvCoin, @NonNull View viewForeground) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.tvCheckNum = tvCheckNum;
    this.tvCoin = tvCoin;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so that
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_my_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPhotoBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      SuperTextView tvCheckNum = rootView.findViewById(id);
      if (tvCheckNum == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      SuperTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      // This is the final lookup; a miss here means the four earlier children exist, and the
      // exception will name view_foreground.
      View viewForeground = rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      return new ItemMyPhotoBinding((CardView) rootView, ivAdd, ivImage, tvCheckNum, tvCoin,
          viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
