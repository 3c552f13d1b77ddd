/*
 * Holds typed references to the two text views of the item_tab_1 layout under its LinearLayout
 * root. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind. Both routes end in bind, which looks up each required view by id and
 * fails fast if one is absent, so a built instance never carries a null field.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ItemTab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  @NonNull
  public final AppCompatTextView tvTabSelect;

  private ItemTab1Binding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTab,
      @NonNull AppCompatTextView tvTabSelect) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.tvTabSelect = tvTabSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root with the
    // parent's layout params without adding it. Adding is then done only on request, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTab1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_select;
      AppCompatTextView tvTabSelect = rootView.findViewById(id);
      if (tvTabSelect == null) {
        break missingId;
      }

      return new ItemTab1Binding((LinearLayout) rootView, tvTab, tvTabSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
