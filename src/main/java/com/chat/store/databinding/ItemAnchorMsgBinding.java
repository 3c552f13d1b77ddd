/*
 * Binds the item_anchor_msg layout: a ConstraintLayout root with an image button, an avatar image,
 * a Space and three AppCompatTextView children for coin, nickname and time. Inflating creates the
 * tree and passes it to bind, which resolves the six views in a fixed order and only then calls
 * the private constructor, so a returned binding never has a null field. The parent-taking
 * overload gives the root layout params from a parent without necessarily attaching it.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ItemAnchorMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibCallVideo;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemAnchorMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibCallVideo, @NonNull AppCompatImageView ivAvatar,
      @NonNull Space space, @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ibCallVideo = ibCallVideo;
    this.ivAvatar = ivAvatar;
    this.space = space;
    this.tvCoin = tvCoin;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind works from this item's root; the attach step, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.item_anchor_msg, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go ib_call_video, iv_avatar, space, tv_coin, tv_nickname, tv_time; the first null
    // stops the search with id left on that view.
    missingId: {
      id = R.id.ib_call_video;
      AppCompatImageButton ibCallVideo = rootView.findViewById(id);
      if (ibCallVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      // The Space is required like the other views, so a layout without the space ID makes bind
      // throw.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAnchorMsgBinding((ConstraintLayout) rootView, ibCallVideo, ivAvatar, space,
          tvCoin, tvNickname, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
