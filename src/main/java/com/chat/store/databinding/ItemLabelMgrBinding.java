/*
 * Wraps the item_label_mgr layout, a CardView root with a single AppCompatTextView that callers
 * reach through the tvText field. Both inflate overloads funnel into bind, which fails with a
 * NullPointerException naming tv_text if that child is absent.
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

public final class ItemLabelMgrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvText;

  private ItemLabelMgrBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root's layout_ attributes, while attaching is decided separately by attachToParent.
    View root = inflater.inflate(R.layout.item_label_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelMgrBinding bind(@NonNull View rootView) {
    // Look up the required view; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // findViewById checks the root itself and all of its descendants, so tv_text may sit
      // anywhere in the tree; the root itself must still be a CardView for this cast.
      return new ItemLabelMgrBinding((CardView) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
