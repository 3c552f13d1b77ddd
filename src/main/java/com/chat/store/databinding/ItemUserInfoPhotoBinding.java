/*
 * Binds the item_user_info_photo layout, a CardView root holding two image views and two
 * SuperTextView children. The inflate overloads build the view tree and pass it to bind, which
 * fetches the four children in the order ivImage, ivNotSee, tvCoin, tvVip and throws on the first
 * one missing. The resulting object exposes the found views as final fields.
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

public final class ItemUserInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNotSee;

  @NonNull
  public final SuperTextView tvCoin;

  @NonNull
  public final SuperTextView tvVip;

  private ItemUserInfoPhotoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivNotSee, @NonNull SuperTextView tvCoin,
      @NonNull SuperTextView tvVip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivNotSee = ivNotSee;
    this.tvCoin = tvCoin;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params for the card and is never told to
    // attach. addView runs only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_user_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_not_see;
      AppCompatImageView ivNotSee = rootView.findViewById(id);
      if (ivNotSee == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      SuperTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      SuperTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; a view of another type passed to bind
      // fails here with a ClassCastException even if all four ids are found.
      return new ItemUserInfoPhotoBinding((CardView) rootView, ivImage, ivNotSee, tvCoin, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
