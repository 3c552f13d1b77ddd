/*
 * Wraps the dynamic_item_layout view tree as one object with a typed field per view. The tree is a
 * ConstraintLayout holding an avatar, nickname, content and time texts, three SuperTextView labels
 * and a FrameLayout slot. inflate builds the tree and passes the root to bind, which finds each
 * child by id and throws, naming the id, as soon as one is absent. The root is exposed twice:
 * getRoot and clItemLayout point to the same view.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DynamicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root here instead of looking up an id, so this
   * field can never be the reported missing view.
   */
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final FrameLayout flCustomParent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SuperTextView tvAge;

  @NonNull
  public final SuperTextView tvCity;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final SuperTextView tvYue;

  private DynamicItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemLayout, @NonNull FrameLayout flCustomParent,
      @NonNull AppCompatImageView ivAvatar, @NonNull SuperTextView tvAge,
      @NonNull SuperTextView tvCity, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTime,
      @NonNull SuperTextView tvYue) {
    this.rootView = rootView;
    this.clItemLayout = clItemLayout;
    this.flCustomParent = flCustomParent;
    this.ivAvatar = ivAvatar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater, and attaching is done separately
   * by addView. Passing true with a null parent fails there.
   */
  @NonNull
  public static DynamicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root by a cast, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout clItemLayout = (ConstraintLayout) rootView;

      // The remaining eight lookups go in field order, from fl_custom_parent to tv_yue, and only
      // the first missing one appears in the exception.
      id = R.id.fl_custom_parent;
      FrameLayout flCustomParent = rootView.findViewById(id);
      if (flCustomParent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      SuperTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      SuperTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_yue;
      SuperTextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clItemLayout, and both refer to the
      // same ConstraintLayout.
      return new DynamicItemLayoutBinding((ConstraintLayout) rootView, clItemLayout, flCustomParent,
          ivAvatar, tvAge, tvCity, tvContent, tvNickname, tvTime, tvYue);
    }
    // getResourceName returns the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
