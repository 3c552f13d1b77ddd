/*
 * Binds the dialog_input_system layout into one holder object: a CardView root with a title, a
 * text input, a Space and two SuperTextView buttons. inflate builds the layout and passes its root
 * to bind; callers can also call bind on a tree that is already inflated. bind looks up all five
 * children before it constructs the holder. An instance therefore never has a missing view, and a
 * failed lookup ends in an exception that names the resource.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DialogInputSystemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperTextView btnNegative;

  @NonNull
  public final SuperTextView btnPositive;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private DialogInputSystemBinding(@NonNull CardView rootView,
      @NonNull SuperTextView btnNegative, @NonNull SuperTextView btnPositive,
      @NonNull AppCompatEditText etInput, @NonNull Space space,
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
  public static DialogInputSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told false, so the parent only supplies layout parameters and the
   * attach happens later through addView. Passing true with a null parent fails on that call.
   */
  @NonNull
  public static DialogInputSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSystemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. When several ids are absent, btn_negative is reported first
    // because it is checked first.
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

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogInputSystemBinding((CardView) rootView, btnNegative, btnPositive, etInput,
          space, tvTitle);
    }
    // getResourceName turns the integer id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
