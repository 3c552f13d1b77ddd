/*
 * Wraps the item_chat_words layout: a SuperFrameLayout root holding an image button and a text
 * view. inflate builds the tree and calls bind. bind looks up ib_top and then tv_content, and
 * returns an immutable holder of both plus the root. A missing view makes bind throw a
 * NullPointerException naming the first id not found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;

public final class ItemChatWordsBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibTop;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemChatWordsBinding(@NonNull SuperFrameLayout rootView,
      @NonNull AppCompatImageButton ibTop, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ibTop = ibTop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The addView below does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatWordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ib_top;
      AppCompatImageButton ibTop = rootView.findViewById(id);
      if (ibTop == null) {
        break missingId;
      }

      // Reached only if ib_top exists. With both views missing, the message names ib_top, because
      // its lookup breaks first.
      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. So a missing view is reported
      // before a root of another type could throw ClassCastException.
      return new ItemChatWordsBinding((SuperFrameLayout) rootView, ibTop, tvContent);
    }
    // Only the break reaches this line. getResourceName turns the failing id into
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
