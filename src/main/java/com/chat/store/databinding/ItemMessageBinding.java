/*
 * Binds the item_message layout to public final fields: a ConstraintLayout root with a head image,
 * tvCount, and message, nickname and time text views. inflate produces the root and calls bind.
 * bind resolves the five children in declaration order and builds the binding, or throws naming
 * the first child it could not find. getRoot returns the ConstraintLayout type, so callers can use
 * it without a cast.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final SuperTextView tvCount;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHead, @NonNull SuperTextView tvCount,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvCount = tvCount;
    this.tvMsg = tvMsg;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_count;
      SuperTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast requires bind to be given the
      // layout's root ConstraintLayout, not one of its children.
      return new ItemMessageBinding((ConstraintLayout) rootView, ivHead, tvCount, tvMsg, tvNickname,
          tvTime);
    }
    // A message reading Missing required view with ID: followed by a name ending in id/tv_time
    // shows which child of the layout lacks the expected id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
