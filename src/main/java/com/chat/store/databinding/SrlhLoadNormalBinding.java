/*
 * Wraps the load-normal layout, which exposes nothing but its frame-layout root. inflate makes it
 * detached and adds it to parent when asked, and bind simply casts the root.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class SrlhLoadNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SrlhLoadNormalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlhLoadNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlhLoadNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srlh_load_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlhLoadNormalBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null view throws NullPointerException with message
    // rootView. A non-null view that is not a FrameLayout throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SrlhLoadNormalBinding((FrameLayout) rootView);
  }
}
