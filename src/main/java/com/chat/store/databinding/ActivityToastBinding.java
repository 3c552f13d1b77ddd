/*
 * Maps a ConstraintLayout holding two image views, two text views, an image button and a Space
 * onto typed fields. Either inflate overload builds the tree from R.layout.activity_toast and
 * passes the root to bind. bind resolves the six children in a fixed order, each behind a null
 * check. The first absent child aborts binding with an exception that names it, so a partial
 * binding is never returned.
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

public final class ActivityToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibInto;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * The Space is bound like any other view, so removing it from the layout makes bind throw even
   * though a Space draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ActivityToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibInto, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBg, @NonNull Space space, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ibInto = ibInto;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.space = space;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // staying detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToastBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up the view and breaks out of this labeled block on null, leaving
    // id set to the failed lookup for the error path.
    missingId: {
      id = R.id.ib_into;
      AppCompatImageButton ibInto = rootView.findViewById(id);
      if (ibInto == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.space;
      // The generic return type of findViewById is inferred from the variable, so a view with this
      // ID that is not a Space throws ClassCastException here instead of reaching the null check.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityToastBinding((ConstraintLayout) rootView, ibInto, ivAvatar, ivBg, space,
          tvMessage, tvNickname);
    }
    // Reached only through a break; for example, with tv_message missing, id is R.id.tv_message
    // and the message ends in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
