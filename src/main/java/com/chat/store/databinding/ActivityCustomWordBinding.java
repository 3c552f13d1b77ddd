/*
 * Binds the custom word layout: a LinearLayout root with four required children, namely an edit
 * text, a frame container, an image button and a SuperTextView. Both inflate overloads end in
 * bind, which finds each child by ID in declaration order and throws on the first one missing, so
 * a returned binding always has all four fields set.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ActivityCustomWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageButton ibEmoji;

  @NonNull
  public final SuperTextView tvLength;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ActivityCustomWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageButton ibEmoji, @NonNull SuperTextView tvLength) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.fragmentContainer = fragmentContainer;
    this.ibEmoji = ibEmoji;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and attaching happens just below; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the failed view. Lookups search
      // only inside this rootView.
      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_emoji;
      AppCompatImageButton ibEmoji = rootView.findViewById(id);
      if (ibEmoji == null) {
        break missingId;
      }

      id = R.id.tv_length;
      SuperTextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCustomWordBinding((LinearLayout) rootView, etContent, fragmentContainer,
          ibEmoji, tvLength);
    }
    // For example, with no tv_length in the tree, id still equals R.id.tv_length and the message
    // ends in id/tv_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
