/*
 * Connects dialog_alert_compat, a CardView with two AppCompatTextViews and two SuperTextViews
 * (btn_negative, btn_positive), to final typed fields. Callers can inflate the layout through
 * either inflate method or pass an existing root to bind. Both routes end with four id lookups,
 * and all four must succeed before the binding is built.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DialogAlertCompatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperTextView btnNegative;

  @NonNull
  public final SuperTextView btnPositive;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogAlertCompatBinding(@NonNull CardView rootView,
      @NonNull SuperTextView btnNegative, @NonNull SuperTextView btnPositive,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertCompatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent. The root's XML layout params are not
    // applied, because there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCompatBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // findViewById searches rootView and all its descendants. If two views in that tree share an
    // id, the first match found is the one bound.
    missingId: {
      id = R.id.btn_negative;
      SuperTextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      SuperTextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAlertCompatBinding((CardView) rootView, btnNegative, btnPositive, tvMsg,
          tvTitle);
    }
    // Reached only through a break, when id holds the failed lookup. For example, a layout without
    // tv_msg gives a message ending in id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
