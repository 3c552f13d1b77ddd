/*
 * Wraps the item_follow layout: a SuperFrameLayout root with an avatar, a follow label and a
 * nickname. The inflate overloads build the tree and call bind. bind searches for the three
 * children in order, either returning a holder whose fields all refer to real views or throwing
 * NullPointerException with the name of the first absent id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;
import com.github.widget.SuperTextView;

public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SuperTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemFollowBinding(@NonNull SuperFrameLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull SuperTextView tvFollow,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which runs only for attachToParent true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException at this first lookup, without the
      // missing-id message.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      // The follow label must be a SuperTextView or subclass, while the nickname only has to be an
      // AppCompatTextView; a mismatched class throws ClassCastException at the assignment.
      SuperTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // Example: if iv_avatar and tv_follow are found but tv_nickname is not, id holds
      // R.id.tv_nickname when the block exits.
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Any root class other than SuperFrameLayout makes this cast throw ClassCastException.
      return new ItemFollowBinding((SuperFrameLayout) rootView, ivAvatar, tvFollow, tvNickname);
    }
    // getResourceName maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
