/*
 * Wraps the item_chat_target_img layout: a ChatTargetLayout root holding one image view. inflate
 * builds the tree and calls bind. bind casts the root, finds iv_image and returns an immutable
 * holder. If iv_image is absent, bind throws a NullPointerException naming that id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ChatTargetLayout;

public final class ItemChatTargetImgBinding implements ViewBinding {
  @NonNull
  private final ChatTargetLayout rootView;

  @NonNull
  public final ChatTargetLayout chatTargetLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemChatTargetImgBinding(@NonNull ChatTargetLayout rootView,
      @NonNull ChatTargetLayout chatTargetLayout, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.chatTargetLayout = chatTargetLayout;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ChatTargetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTargetImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTargetImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_target_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTargetImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // A root that is not a ChatTargetLayout throws ClassCastException here, before iv_image is
      // looked up.
      ChatTargetLayout chatTargetLayout = (ChatTargetLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // getRoot() and chatTargetLayout return one and the same object.
      return new ItemChatTargetImgBinding((ChatTargetLayout) rootView, chatTargetLayout, ivImage);
    }
    // Only reachable by the break, so id here is always iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
