/*
 * Holds the single message text view of the dialog_progress layout together with its CardView
 * root. inflate creates the layout and hands it to bind. bind finds tv_progress_msg and either
 * returns the holder or throws, naming the id it could not find.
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

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvProgressMsg;

  private DialogProgressBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvProgressMsg) {
    this.rootView = rootView;
    this.tvProgressMsg = tvProgressMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only provides layout parameters, then adds the root
   * itself when asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_progress_msg;
      AppCompatTextView tvProgressMsg = rootView.findViewById(id);
      if (tvProgressMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView; otherwise it throws
      // ClassCastException.
      return new DialogProgressBinding((CardView) rootView, tvProgressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
