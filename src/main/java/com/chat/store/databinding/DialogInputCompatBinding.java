/*
 * Connects dialog_input_compat, a CardView holding an AppCompatTextView, an AppCompatEditText, a
 * plain View and two SuperTextViews, to final fields. Both inflate paths end in bind. bind needs
 * all five ids to be present and otherwise throws NullPointerException with the resource name of
 * the first missing id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DialogInputCompatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperTextView btnNegative;

  @NonNull
  public final SuperTextView btnPositive;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * Typed as plain View, so any widget with the id space passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogInputCompatBinding(@NonNull CardView rootView,
      @NonNull SuperTextView btnNegative, @NonNull SuperTextView btnPositive,
      @NonNull AppCompatEditText etInput, @NonNull View space,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etInput = etInput;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCompatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's XML layout params are not applied. Whatever container
    // later receives getRoot() supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCompatBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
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

      // et_input must resolve to an AppCompatEditText or a subclass; a different widget type fails
      // with ClassCastException at this assignment.
      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast is the last check. A root of another type fails here, after all five
      // lookups have succeeded.
      return new DialogInputCompatBinding((CardView) rootView, btnNegative, btnPositive, etInput,
          space, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
