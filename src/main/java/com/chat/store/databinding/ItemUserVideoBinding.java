/*
 * Binds the item_user_video layout, a CardView root whose required children are three image views
 * and two SuperTextView views; it carries the same fields as ItemUserInfoVideoBinding. The
 * one-argument inflate delegates to the three-argument form, which inflates and then calls bind.
 * bind resolves the five ids in field order and either returns a fully populated instance or
 * throws naming the first absent id.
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

public final class ItemUserVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNotSee;

  @NonNull
  public final AppCompatImageView ivPlayerIc;

  @NonNull
  public final SuperTextView tvCoin;

  @NonNull
  public final SuperTextView tvVip;

  private ItemUserVideoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivNotSee, @NonNull AppCompatImageView ivPlayerIc,
      @NonNull SuperTextView tvCoin, @NonNull SuperTextView tvVip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivNotSee = ivNotSee;
    this.ivPlayerIc = ivPlayerIc;
    this.tvCoin = tvCoin;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the card gets layout params generated from it even though it is not
    // attached. With attachToParent true the parent must be non-null, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVideoBinding bind(@NonNull View rootView) {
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

      // findViewById is generic, so a view found under iv_player_ic that is not an
      // AppCompatImageView fails with ClassCastException at this assignment instead of taking the
      // missing-id path.
      id = R.id.iv_player_ic;
      AppCompatImageView ivPlayerIc = rootView.findViewById(id);
      if (ivPlayerIc == null) {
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

      return new ItemUserVideoBinding((CardView) rootView, ivImage, ivNotSee, ivPlayerIc, tvCoin,
          tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
