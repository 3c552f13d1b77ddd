/*
 * Wraps the item_dynamic_0 layout, whose root is a DynamicItemLayout and which exposes no child
 * views. Because of that, bind only checks the root and casts it.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.DynamicItemLayout;

public final class ItemDynamic0Binding implements ViewBinding {
  @NonNull
  private final DynamicItemLayout rootView;

  private ItemDynamic0Binding(@NonNull DynamicItemLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DynamicItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params, and is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamic0Binding bind(@NonNull View rootView) {
    // With no child lookups there is nothing to dereference a null root, so a null would reach the
    // constructor without failing. This explicit check throws NullPointerException naming rootView
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than DynamicItemLayout throws ClassCastException here.
    return new ItemDynamic0Binding((DynamicItemLayout) rootView);
  }
}
