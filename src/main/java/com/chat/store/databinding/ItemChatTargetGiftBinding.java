/*
 * Wraps the item_chat_target_gift layout, whose root is a ChatTargetLayout. inflate builds the
 * tree and hands the root to bind. bind verifies three child views by id in a fixed order and
 * returns an immutable holder of them plus the root. The first view found missing ends the search
 * and is named in a NullPointerException.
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
import com.chat.store.widget.ChatTargetLayout;

public final class ItemChatTargetGiftBinding implements ViewBinding {
  @NonNull
  private final ChatTargetLayout rootView;

  /**
   * Holds the very same object as rootView.
   */
  @NonNull
  public final ChatTargetLayout chatTargetLayout;

  @NonNull
  public final AppCompatImageView ivGiftIc;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCount;

  private ItemChatTargetGiftBinding(@NonNull ChatTargetLayout rootView,
      @NonNull ChatTargetLayout chatTargetLayout, @NonNull AppCompatImageView ivGiftIc,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.chatTargetLayout = chatTargetLayout;
    this.ivGiftIc = ivGiftIc;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ChatTargetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTargetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTargetGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root parent-derived layout parameters while leaving it
    // detached. The explicit addView attaches it only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_chat_target_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTargetGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type throws ClassCastException before
      // any missing view is reported.
      ChatTargetLayout chatTargetLayout = (ChatTargetLayout) rootView;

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

      // Reached only when the two earlier views exist. For example, if iv_gift_ic and tv_content
      // are found but tv_count is not, the message names tv_count.
      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as chatTargetLayout.
      return new ItemChatTargetGiftBinding((ChatTargetLayout) rootView, chatTargetLayout, ivGiftIc,
          tvContent, tvCount);
    }
    // Only the break reaches this line. getResourceName gives the package:type/name form of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
