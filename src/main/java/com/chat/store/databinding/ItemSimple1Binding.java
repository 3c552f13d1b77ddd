/*
 * Binds the item_simple_1 layout, a FrameLayout whose single required child is the tvItemContent
 * text view. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming tv_item_content when that child cannot be found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ItemSimple1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemContent;

  private ItemSimple1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvItemContent) {
    this.rootView = rootView;
    this.tvItemContent = tvItemContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimple1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the FrameLayout root that bind
    // casts; attaching is then done below, depending on attachToParent.
    View root = inflater.inflate(R.layout.item_simple_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple1Binding bind(@NonNull View rootView) {
    // Look up the required view; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.tv_item_content;
      AppCompatTextView tvItemContent = rootView.findViewById(id);
      if (tvItemContent == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only when rootView is this layout's root, or another
      // FrameLayout that has a tv_item_content view in its tree.
      return new ItemSimple1Binding((FrameLayout) rootView, tvItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
