/*
 * Exposes the item_recommend_answer layout through typed fields: a chat button, an avatar image
 * and a nickname text view under a LinearLayout root. Inflation goes through inflate into bind,
 * which checks the three ids in declaration order and builds the binding only when all are
 * present. The binding only holds view references and sets no listeners, so any click handling on
 * btnChat is up to the caller.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ItemRecommendAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemRecommendAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChat, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAnswerBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // btn_chat is looked up first, so a layout missing every child reports btn_chat.
      id = R.id.btn_chat;
      AppCompatButton btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type; passing a view whose class is not
      // LinearLayout fails here with ClassCastException.
      return new ItemRecommendAnswerBinding((LinearLayout) rootView, btnChat, ivAvatar, tvNickname);
    }
    // Only the failing id reaches this line; getResourceName converts it to a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
