/*
 * Wraps the load-error layout, whose only bound view is its frame-layout root, so there are no
 * child ids to check. inflate creates it detached, adds it to parent on request, and binds it.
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

public final class SrlhLoadErrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SrlhLoadErrBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlhLoadErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlhLoadErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srlh_load_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlhLoadErrBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this null check is the only guard and throws with the message
    // rootView. Any non-null FrameLayout then succeeds, and any other view type throws
    // ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SrlhLoadErrBinding((FrameLayout) rootView);
  }
}
