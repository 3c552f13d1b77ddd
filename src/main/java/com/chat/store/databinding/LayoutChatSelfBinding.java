/*
 * Wraps the chat-self row layout and resolves seven views into final fields: a content frame,
 * three image views, a linear layout, a progress bar and a time label. inflate attaches the
 * layout's content straight to the given parent and binds against that parent, so getRoot returns
 * the parent rather than a new view. bind walks the ids in field order and stops at the first one
 * that is absent, so a binding is constructed only when all seven were found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;

import java.util.Objects;

public final class LayoutChatSelfBinding implements ViewBinding {
  /**
   * Root of the bound views: the parent passed to inflate or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperFrameLayout flLayoutChatSelfContent;

  @NonNull
  public final AppCompatImageView ivLayoutChatSelfAvatar;

  @NonNull
  public final AppCompatImageView ivLayoutChatSelfChatArrow;

  @NonNull
  public final AppCompatImageView ivLayoutChatSelfError;

  @NonNull
  public final LinearLayout llChatSelf;

  @NonNull
  public final ProgressBar progressLayoutChatSelf;

  @NonNull
  public final AppCompatTextView tvChatSelfTime;

  private LayoutChatSelfBinding(@NonNull View rootView,
      @NonNull SuperFrameLayout flLayoutChatSelfContent,
      @NonNull AppCompatImageView ivLayoutChatSelfAvatar,
      @NonNull AppCompatImageView ivLayoutChatSelfChatArrow,
      @NonNull AppCompatImageView ivLayoutChatSelfError, @NonNull LinearLayout llChatSelf,
      @NonNull ProgressBar progressLayoutChatSelf, @NonNull AppCompatTextView tvChatSelfTime) {
    this.rootView = rootView;
    this.flLayoutChatSelfContent = flLayoutChatSelfContent;
    this.ivLayoutChatSelfAvatar = ivLayoutChatSelfAvatar;
    this.ivLayoutChatSelfChatArrow = ivLayoutChatSelfChatArrow;
    this.ivLayoutChatSelfError = ivLayoutChatSelfError;
    this.llChatSelf = llChatSelf;
    this.progressLayoutChatSelf = progressLayoutChatSelf;
    this.tvChatSelfTime = tvChatSelfTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSelfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because both the attaching inflate
    // below and the later bind need a real container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_self, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatSelfBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the null check, so a break leaves id
    // naming the missing view; for example, if the error icon is absent, id equals
    // R.id.iv_layout_chat_self_error at the break.
    missingId: {
      id = R.id.fl_layout_chat_self_content;
      SuperFrameLayout flLayoutChatSelfContent = rootView.findViewById(id);
      if (flLayoutChatSelfContent == null) {
        break missingId;
      }

      id = R.id.iv_layout_chat_self_avatar;
      AppCompatImageView ivLayoutChatSelfAvatar = rootView.findViewById(id);
      if (ivLayoutChatSelfAvatar == null) {
        break missingId;
      }

      id = R.id.iv_layout_chat_self_chat_arrow;
      AppCompatImageView ivLayoutChatSelfChatArrow = rootView.findViewById(id);
      if (ivLayoutChatSelfChatArrow == null) {
        break missingId;
      }

      id = R.id.iv_layout_chat_self_error;
      AppCompatImageView ivLayoutChatSelfError = rootView.findViewById(id);
      if (ivLayoutChatSelfError == null) {
        break missingId;
      }

      id = R.id.ll_chat_self;
      LinearLayout llChatSelf = rootView.findViewById(id);
      if (llChatSelf == null) {
        break missingId;
      }

      id = R.id.progress_layout_chat_self;
      ProgressBar progressLayoutChatSelf = rootView.findViewById(id);
      if (progressLayoutChatSelf == null) {
        break missingId;
      }

      id = R.id.tv_chat_self_time;
      AppCompatTextView tvChatSelfTime = rootView.findViewById(id);
      if (tvChatSelfTime == null) {
        break missingId;
      }

      // All seven views are non-null here. The three image views share one type, so their argument
      // order must match the constructor's parameter order; a swap would still compile but would
      // bind those fields to the wrong views.
      return new LayoutChatSelfBinding(rootView, flLayoutChatSelfContent, ivLayoutChatSelfAvatar,
          ivLayoutChatSelfChatArrow, ivLayoutChatSelfError, llChatSelf, progressLayoutChatSelf,
          tvChatSelfTime);
    }
    // getResourceName gives the package:type/entry form of the id for the message; if id is not a
    // known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
