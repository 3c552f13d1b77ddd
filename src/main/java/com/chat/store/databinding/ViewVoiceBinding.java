/*
 * Binds the view_voice layout, a FrameLayout root holding an image view and a text view, and
 * exposes both as final fields. Inflation goes through inflate, which can attach the root to a
 * parent, and always ends in bind. bind looks up the two children in order and throws if either is
 * absent, so a returned binding always holds both views.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ViewVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecordAnim;

  @NonNull
  public final AppCompatTextView tvCancelSendDesc;

  private ViewVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivRecordAnim, @NonNull AppCompatTextView tvCancelSendDesc) {
    this.rootView = rootView;
    this.ivRecordAnim = ivRecordAnim;
    this.tvCancelSendDesc = tvCancelSendDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice, parent, false);
    // parent is only used for layout parameters during inflation, and it must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on break id names the first child that was not
    // found. For example, if ivRecordAnim is found but tvCancelSendDesc is not, the message
    // carries the resource name of tv_cancel_send_desc.
    missingId: {
      id = R.id.iv_record_anim;
      AppCompatImageView ivRecordAnim = rootView.findViewById(id);
      if (ivRecordAnim == null) {
        break missingId;
      }

      id = R.id.tv_cancel_send_desc;
      AppCompatTextView tvCancelSendDesc = rootView.findViewById(id);
      if (tvCancelSendDesc == null) {
        break missingId;
      }

      // This line is reached only when both children were found. The root must be a FrameLayout or
      // the cast throws.
      return new ViewVoiceBinding((FrameLayout) rootView, ivRecordAnim, tvCancelSendDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
