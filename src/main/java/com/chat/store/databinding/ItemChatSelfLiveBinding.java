/*
 * Wraps the item_chat_self_live layout: a ChatSelfLayout root with one SuperTextView for content.
 * inflate builds the tree and calls bind. bind casts the root, finds tv_content and returns an
 * immutable holder. If the text view is absent, bind throws a NullPointerException naming the id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ChatSelfLayout;
import com.github.widget.SuperTextView;

public final class ItemChatSelfLiveBinding implements ViewBinding {
  @NonNull
  private final ChatSelfLayout rootView;

  @NonNull
  public final ChatSelfLayout chatSelfLayout;

  @NonNull
  public final SuperTextView tvContent;

  private ItemChatSelfLiveBinding(@NonNull ChatSelfLayout rootView,
      @NonNull ChatSelfLayout chatSelfLayout, @NonNull SuperTextView tvContent) {
    this.rootView = rootView;
    this.chatSelfLayout = chatSelfLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ChatSelfLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSelfLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_self_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before tv_content is
      // searched.
      ChatSelfLayout chatSelfLayout = (ChatSelfLayout) rootView;

      id = R.id.tv_content;
      SuperTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The same root object fills both rootView and chatSelfLayout.
      return new ItemChatSelfLiveBinding((ChatSelfLayout) rootView, chatSelfLayout, tvContent);
    }
    // getResourceName turns the numeric id into a readable package:type/name string. This line is
    // reached only when the findViewById call above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
