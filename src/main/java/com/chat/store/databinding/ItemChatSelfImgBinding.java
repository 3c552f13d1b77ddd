/*
 * Wraps the item_chat_self_img layout, whose root is a ChatSelfLayout holding one image view.
 * inflate builds the tree and hands it to bind. bind casts the root, finds the image by id and
 * returns an immutable holder. If the image is absent, bind throws a NullPointerException naming
 * its id.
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
import com.chat.store.widget.ChatSelfLayout;

public final class ItemChatSelfImgBinding implements ViewBinding {
  @NonNull
  private final ChatSelfLayout rootView;

  @NonNull
  public final ChatSelfLayout chatSelfLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemChatSelfImgBinding(@NonNull ChatSelfLayout rootView,
      @NonNull ChatSelfLayout chatSelfLayout, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.chatSelfLayout = chatSelfLayout;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ChatSelfLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSelfImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it.
    // The explicit addView then attaches it, and only when asked.
    View root = inflater.inflate(R.layout.item_chat_self_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before the
      // image is looked up.
      ChatSelfLayout chatSelfLayout = (ChatSelfLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and chatSelfLayout always refer to one object.
      return new ItemChatSelfImgBinding((ChatSelfLayout) rootView, chatSelfLayout, ivImage);
    }
    // Runs only after the break, and id then names iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
