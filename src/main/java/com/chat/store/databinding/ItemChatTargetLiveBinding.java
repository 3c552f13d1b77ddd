/*
 * Wraps the item_chat_target_live layout: a ChatTargetLayout root with one SuperTextView,
 * tv_content. inflate builds the tree and calls bind. bind casts the root, looks up the text view
 * and returns an immutable holder. If the text view is absent, bind throws a NullPointerException
 * that names the id.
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

public final class ItemChatTargetLiveBinding implements ViewBinding {
  @NonNull
  private final ChatTargetLayout rootView;

  @NonNull
  public final ChatTargetLayout chatTargetLayout;

  @NonNull
  public final SuperTextView tvContent;

  private ItemChatTargetLiveBinding(@NonNull ChatTargetLayout rootView,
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
  public static ItemChatTargetLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTargetLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent with false gives the root layout parameters from parent without attaching it.
    // Attachment happens only below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_target_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTargetLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException rather than
      // a missing-view error.
      ChatTargetLayout chatTargetLayout = (ChatTargetLayout) rootView;

      id = R.id.tv_content;
      SuperTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and chatTargetLayout are set to the same object.
      return new ItemChatTargetLiveBinding((ChatTargetLayout) rootView, chatTargetLayout,
          tvContent);
    }
    // Reached only from the break. getResourceName turns tv_content's numeric id into
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
