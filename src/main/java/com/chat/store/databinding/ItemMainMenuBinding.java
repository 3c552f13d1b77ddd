/*
 * Gives typed access to the item_main_menu layout: an icon image, a tvCount SuperTextView and a
 * tvText label under a LinearLayout root. Inflation goes through inflate, which hands the new root
 * to bind. bind can also be used on a root inflated elsewhere, as long as it came from this
 * layout. The three fields are set once in the constructor and never reassigned.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SuperTextView tvCount;

  @NonNull
  public final AppCompatTextView tvText;

  private ItemMainMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull SuperTextView tvCount, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_menu, parent, false);
    // With attachToParent true the root is added after parent's existing children; parent must
    // then be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMenuBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // tv_count is checked only after iv_icon was found, so when both are absent the exception
      // names iv_icon.
      id = R.id.tv_count;
      SuperTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemMainMenuBinding((LinearLayout) rootView, ivIcon, tvCount, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
