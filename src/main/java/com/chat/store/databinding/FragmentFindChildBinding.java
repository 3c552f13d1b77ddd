/*
 * Wraps the fragment_find_child layout. inflate turns the layout into a view tree, and bind looks
 * up the FrameLayout and the RadioGroup by id and keeps them in final fields beside the
 * LinearLayout root, so callers reach them with no further lookups.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class FragmentFindChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentFindChildBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params; the view is added by
    // hand below only when asked, and a true flag with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.fragment_find_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindChildBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first missing view with id still holding that lookup's id, so
    // with fragment_container present and radio_group absent the message names radio_group.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFindChildBinding((LinearLayout) rootView, fragmentContainer, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
