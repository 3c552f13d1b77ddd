/*
 * Wraps the item_chat_self_txt layout: a ChatSelfLayout root and one SuperTextView, tv_content.
 * inflate builds the tree and passes the root to bind. bind checks the view exists and returns an
 * immutable holder. A tree without tv_content makes bind throw a NullPointerException that names
 * the id.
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

public final class ItemChatSelfTxtBinding implements ViewBinding {
  @NonNull
  private final ChatSelfLayout rootView;

  @NonNull
  public final ChatSelfLayout chatSelfLayout;

  @NonNull
  public final SuperTextView tvContent;

  private ItemChatSelfTxtBinding(@NonNull ChatSelfLayout rootView,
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
  public static ItemChatSelfTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can take layout parameters from it, but the root is attached
    // only by the addView that follows. That addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_self_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfTxtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // A root that is not a ChatSelfLayout fails here with ClassCastException, before any id
      // lookup.
      ChatSelfLayout chatSelfLayout = (ChatSelfLayout) rootView;

      id = R.id.tv_content;
      SuperTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // getRoot() and chatSelfLayout both return this same root.
      return new ItemChatSelfTxtBinding((ChatSelfLayout) rootView, chatSelfLayout, tvContent);
    }
    // Control arrives here only from the break, where id is tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
