/*
 * Holds the views of the item_user_photo layout: the CardView root, two image views and two
 * SuperTextView children. Its fields match ItemUserInfoPhotoBinding one for one but point into a
 * different layout resource. The inflate overloads create the tree and defer to bind, which finds
 * the four children by id and builds the object only when none is missing.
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

public final class ItemUserPhotoBinding implements ViewBinding {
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

  private ItemUserPhotoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivImage,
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
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here so the returned view is always the card itself rather
    // than the parent; attaching is a separate addView step.
    View root = inflater.inflate(R.layout.item_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPhotoBinding bind(@NonNull View rootView) {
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

      return new ItemUserPhotoBinding((CardView) rootView, ivImage, ivNotSee, tvCoin, tvVip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text reads like the id written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
