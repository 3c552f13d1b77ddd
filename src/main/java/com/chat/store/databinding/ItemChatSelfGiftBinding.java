/*
 * Wraps the item_chat_self_gift layout, whose root is a ChatSelfLayout. inflate builds the tree
 * and calls bind. bind checks three child views by id, in a fixed order, and returns an immutable
 * holder for them and the root. The first child found missing stops the lookups and is named in a
 * NullPointerException.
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
import com.chat.store.widget.ChatSelfLayout;

public final class ItemChatSelfGiftBinding implements ViewBinding {
  @NonNull
  private final ChatSelfLayout rootView;

  /**
   * Holds the very same object as rootView, exposed under its own type.
   */
  @NonNull
  public final ChatSelfLayout chatSelfLayout;

  @NonNull
  public final AppCompatImageView ivGiftIc;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCount;

  private ItemChatSelfGiftBinding(@NonNull ChatSelfLayout rootView,
      @NonNull ChatSelfLayout chatSelfLayout, @NonNull AppCompatImageView ivGiftIc,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.chatSelfLayout = chatSelfLayout;
    this.ivGiftIc = ivGiftIc;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ChatSelfLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSelfGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_self_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ChatSelfLayout therefore throws
      // ClassCastException before any id is checked.
      ChatSelfLayout chatSelfLayout = (ChatSelfLayout) rootView;

      id = R.id.iv_gift_ic;
      AppCompatImageView ivGiftIc = rootView.findViewById(id);
      if (ivGiftIc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. For example, if iv_gift_ic is found but
      // tv_content is not, the break fires with id still set to tv_content, and tv_count is never
      // searched.
      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemChatSelfGiftBinding((ChatSelfLayout) rootView, chatSelfLayout, ivGiftIc,
          tvContent, tvCount);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // expands that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
