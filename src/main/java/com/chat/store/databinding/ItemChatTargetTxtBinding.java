/*
 * Wraps the item_chat_target_txt layout: a ChatTargetLayout root and one SuperTextView,
 * tv_content. inflate builds the tree and forwards the root to bind. bind checks the text view and
 * returns an immutable holder. A tree without tv_content makes bind throw a NullPointerException
 * naming that id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ChatTargetLayout;
import com.github.widget.SuperTextView;

public final class ItemChatTargetTxtBinding implements ViewBinding {
  @NonNull
  private final ChatTargetLayout rootView;

  @NonNull
  public final ChatTargetLayout chatTargetLayout;

  @NonNull
  public final SuperTextView tvContent;

  private ItemChatTargetTxtBinding(@NonNull ChatTargetLayout rootView,
      @NonNull ChatTargetLayout chatTargetLayout, @NonNull SuperTextView tvContent) {
    this.rootView = rootView;
    this.chatTargetLayout = chatTargetLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ChatTargetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTargetTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTargetTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters, but the false flag leaves attaching to the addView that
    // follows. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_target_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTargetTxtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before tv_content is searched.
      ChatTargetLayout chatTargetLayout = (ChatTargetLayout) rootView;

      id = R.id.tv_content;
      SuperTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The same root fills both rootView and chatTargetLayout.
      return new ItemChatTargetTxtBinding((ChatTargetLayout) rootView, chatTargetLayout, tvContent);
    }
    // Only the break reaches this line, where id is tv_content. The resource name gives a readable
    // id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
