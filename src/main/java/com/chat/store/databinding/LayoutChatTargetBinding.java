/*
 * Wraps the chat-target row layout and resolves five views into final fields: an outer frame, a
 * content frame, an arrow and an avatar image, and a time label. inflate attaches the layout's
 * content to the given parent and binds that parent, so the parent is the root. bind looks the ids
 * up in field order and throws a NullPointerException naming the first one that is missing, so no
 * field is ever left null.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;

import java.util.Objects;

public final class LayoutChatTargetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout chatTargetFl;

  @NonNull
  public final SuperFrameLayout flLayoutChatTargetContent;

  @NonNull
  public final AppCompatImageView ivChatTargetArrow;

  @NonNull
  public final AppCompatImageView ivChatTargetAvatar;

  @NonNull
  public final AppCompatTextView tvChatTargetTime;

  private LayoutChatTargetBinding(@NonNull View rootView, @NonNull FrameLayout chatTargetFl,
      @NonNull SuperFrameLayout flLayoutChatTargetContent,
      @NonNull AppCompatImageView ivChatTargetArrow,
      @NonNull AppCompatImageView ivChatTargetAvatar, @NonNull AppCompatTextView tvChatTargetTime) {
    this.rootView = rootView;
    this.chatTargetFl = chatTargetFl;
    this.flLayoutChatTargetContent = flLayoutChatTargetContent;
    this.ivChatTargetArrow = ivChatTargetArrow;
    this.ivChatTargetAvatar = ivChatTargetAvatar;
    this.tvChatTargetTime = tvChatTargetTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTargetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing here on a null parent gives a clear "parent" message before the inflater or bind is
    // reached.
    Objects.requireNonNull(parent, "parent");
    // Content goes straight into parent, so bind searches parent's subtree and any existing
    // children of parent are part of that search.
    inflater.inflate(R.layout.layout_chat_target, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatTargetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so leaving the block early always carries the id that was not
    // found.
    missingId: {
      id = R.id.chat_target_fl;
      FrameLayout chatTargetFl = rootView.findViewById(id);
      if (chatTargetFl == null) {
        break missingId;
      }

      id = R.id.fl_layout_chat_target_content;
      SuperFrameLayout flLayoutChatTargetContent = rootView.findViewById(id);
      if (flLayoutChatTargetContent == null) {
        break missingId;
      }

      id = R.id.iv_chat_target_arrow;
      AppCompatImageView ivChatTargetArrow = rootView.findViewById(id);
      if (ivChatTargetArrow == null) {
        break missingId;
      }

      id = R.id.iv_chat_target_avatar;
      AppCompatImageView ivChatTargetAvatar = rootView.findViewById(id);
      if (ivChatTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat_target_time;
      AppCompatTextView tvChatTargetTime = rootView.findViewById(id);
      if (tvChatTargetTime == null) {
        break missingId;
      }

      // ivChatTargetArrow and ivChatTargetAvatar share a type, so their order here must follow the
      // constructor's parameters; a swap would compile but would bind each field to the other
      // image.
      return new LayoutChatTargetBinding(rootView, chatTargetFl, flLayoutChatTargetContent,
          ivChatTargetArrow, ivChatTargetAvatar, tvChatTargetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
