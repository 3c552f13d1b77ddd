/*
 * Wraps the item_find_video layout: a CardView root with a user section, a more button, avatar,
 * image, a not-see indicator, a player icon, coin and VIP labels and a nickname. Inflation always
 * passes through bind, which resolves all nine children in a fixed order and builds the holder
 * only if each is found. Otherwise it throws NullPointerException naming the first absent id, so a
 * returned holder has no null fields.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemFindVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flUserParent;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNotSee;

  @NonNull
  public final AppCompatImageView ivPlayerIc;

  @NonNull
  public final SuperTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final SuperTextView tvVip;

  private ItemFindVideoBinding(@NonNull CardView rootView, @NonNull FrameLayout flUserParent,
      @NonNull AppCompatImageButton ibMore, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivNotSee,
      @NonNull AppCompatImageView ivPlayerIc, @NonNull SuperTextView tvCoin,
      @NonNull AppCompatTextView tvNickname, @NonNull SuperTextView tvVip) {
    this.rootView = rootView;
    this.flUserParent = flUserParent;
    this.ibMore = ibMore;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivNotSee = ivNotSee;
    this.ivPlayerIc = ivPlayerIc;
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
  public static ItemFindVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params; the caller must provide them when
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach; parent is used for layout params only, and the
    // manual addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_find_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_user_parent;
      // Here fl_user_parent only has to be a FrameLayout or subclass, a looser type than the
      // SuperFrameLayout required for the same id in item_find_photo.
      FrameLayout flUserParent = rootView.findViewById(id);
      if (flUserParent == null) {
        break missingId;
      }

      id = R.id.ib_more;
      // Each lookup writes id before searching, so on a break id names the view that was not
      // found.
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
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_not_see;
      AppCompatImageView ivNotSee = rootView.findViewById(id);
      if (ivNotSee == null) {
        break missingId;
      }

      id = R.id.iv_player_ic;
      // iv_player_ic is the one child this layout needs beyond the photo item's set. Example: a
      // layout without it exits here, and the message ends with iv_player_ic.
      AppCompatImageView ivPlayerIc = rootView.findViewById(id);
      if (ivPlayerIc == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      // This view and tv_vip must be SuperTextView instances or subclasses; a different class
      // throws ClassCastException at the assignment.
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

      // The root must be a CardView or the cast throws ClassCastException.
      return new ItemFindVideoBinding((CardView) rootView, flUserParent, ibMore, ivAvatar, ivImage,
          ivNotSee, ivPlayerIc, tvCoin, tvNickname, tvVip);
    }
    // getResourceName converts the int id into readable package:id/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
