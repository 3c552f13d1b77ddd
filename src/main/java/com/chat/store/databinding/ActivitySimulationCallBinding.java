/*
 * Binds a FrameLayout root holding two included layouts, the video call screen and the waiting
 * screen. Each one is exposed as its own binding rather than as a plain view. bind finds each
 * include by its ID and passes that subtree to the nested binding's bind, so the nested fields
 * point into this same view tree. A missing include ends the lookup and throws with the include's
 * resource name.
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

public final class ActivitySimulationCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityVideoCallBinding layoutVideoCall;

  @NonNull
  public final ActivityVideoCallWaitBinding layoutVideoCallWait;

  private ActivitySimulationCallBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityVideoCallBinding layoutVideoCall,
      @NonNull ActivityVideoCallWaitBinding layoutVideoCallWait) {
    this.rootView = rootView;
    this.layoutVideoCall = layoutVideoCall;
    this.layoutVideoCallWait = layoutVideoCallWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulationCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simulation_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimulationCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_video_call;
      // The include is fetched as a plain View because the included layout decides its type; the
      // nested binding does its own typed lookups.
      View layoutVideoCall = rootView.findViewById(id);
      if (layoutVideoCall == null) {
        break missingId;
      }
      // This runs before layout_video_call_wait is looked up, so any failure inside this nested
      // bind surfaces before the second include is checked.
      ActivityVideoCallBinding binding_layoutVideoCall = ActivityVideoCallBinding.bind(layoutVideoCall);

      id = R.id.layout_video_call_wait;
      View layoutVideoCallWait = rootView.findViewById(id);
      if (layoutVideoCallWait == null) {
        break missingId;
      }
      ActivityVideoCallWaitBinding binding_layoutVideoCallWait = ActivityVideoCallWaitBinding.bind(layoutVideoCallWait);

      // The cast assumes the outer root is a FrameLayout; any other type throws ClassCastException
      // after both nested binds have run.
      return new ActivitySimulationCallBinding((FrameLayout) rootView, binding_layoutVideoCall,
          binding_layoutVideoCallWait);
    }
    // id still holds the include ID that was not found; for example, it is
    // R.id.layout_video_call_wait when only the first include exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
