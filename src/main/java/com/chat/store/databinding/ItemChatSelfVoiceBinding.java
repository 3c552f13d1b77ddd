/*
 * Wraps the item_chat_self_voice layout: a ChatSelfLayout root with a voice image and a content
 * text view. inflate builds the tree and calls bind. bind casts the root, then looks up iv_voice
 * and tv_content in that order. It returns an immutable holder, or throws a NullPointerException
 * naming the first id not found.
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
import com.github.widget.SuperTextView;

public final class ItemChatSelfVoiceBinding implements ViewBinding {
  @NonNull
  private final ChatSelfLayout rootView;

  @NonNull
  public final ChatSelfLayout chatSelfLayout;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final SuperTextView tvContent;

  private ItemChatSelfVoiceBinding(@NonNull ChatSelfLayout rootView,
      @NonNull ChatSelfLayout chatSelfLayout, @NonNull AppCompatImageView ivVoice,
      @NonNull SuperTextView tvContent) {
    this.rootView = rootView;
    this.chatSelfLayout = chatSelfLayout;
    this.ivVoice = ivVoice;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ChatSelfLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but is not attached by the inflater.
    // attachToParent true triggers the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_self_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfVoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast precedes both lookups, so a wrong root type is reported as ClassCastException
      // rather than as a missing view.
      ChatSelfLayout chatSelfLayout = (ChatSelfLayout) rootView;

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // Reached only if iv_voice was found. If both views are absent, the message names iv_voice,
      // because that lookup breaks first.
      id = R.id.tv_content;
      SuperTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and chatSelfLayout receive the same object.
      return new ItemChatSelfVoiceBinding((ChatSelfLayout) rootView, chatSelfLayout, ivVoice,
          tvContent);
    }
    // id holds whichever lookup returned null. getResourceName expands it to package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
