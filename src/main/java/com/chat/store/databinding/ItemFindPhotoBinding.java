/*
 * Wraps the item_find_photo layout: a CardView root holding a user section, a more button, avatar,
 * image, a not-see indicator, coin and VIP labels and a nickname. The inflate overloads end in
 * bind, which resolves all eight children in a fixed order. A missing child stops the lookups at
 * once, and the error names the id that failed. When bind succeeds, every public field refers to a
 * view found under this root.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;
import com.github.widget.SuperTextView;

public final class ItemFindPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperFrameLayout flUserParent;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNotSee;

  @NonNull
  public final SuperTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final SuperTextView tvVip;

  private ItemFindPhotoBinding(@NonNull CardView rootView,
      @NonNull SuperFrameLayout flUserParent, @NonNull AppCompatImageButton ibMore,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivNotSee, @NonNull SuperTextView tvCoin,
      @NonNull AppCompatTextView tvNickname, @NonNull SuperTextView tvVip) {
    this.rootView = rootView;
    this.flUserParent = flUserParent;
    this.ibMore = ibMore;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivNotSee = ivNotSee;
    this.tvCoin = tvCoin;
    this.tvNickname = tvNickname;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into params; the caller
    // assigns params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the root joins parent below, and only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_find_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks follows the field order, fl_user_parent first and tv_vip last. The id
      // reported on failure is always the first absent one in this order.
      id = R.id.fl_user_parent;
      // This child must be a SuperFrameLayout or subclass; a plain FrameLayout under this id would
      // throw ClassCastException at this assignment.
      SuperFrameLayout flUserParent = rootView.findViewById(id);
      if (flUserParent == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = rootView.findViewById(id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // Example: if iv_image and tv_coin are both missing, the block exits here with
      // R.id.iv_image, and tv_coin is never looked up, so only iv_image is reported.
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
      // tv_coin and tv_vip are typed as SuperTextView while tv_nickname is AppCompatTextView; the
      // layout must use matching classes or the assignment throws ClassCastException.
      SuperTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      SuperTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new ItemFindPhotoBinding((CardView) rootView, flUserParent, ibMore, ivAvatar, ivImage,
          ivNotSee, tvCoin, tvNickname, tvVip);
    }
    // Reached only through a break, so id names one of the eight children and getResourceName
    // gives its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
