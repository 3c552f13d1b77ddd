/*
 * Binds the fragment_user_info_details layout. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up ll_lab and the three SuperTextView children by ID and hands
 * them, with the NestedScrollView root, to the private constructor. bind can also wrap a tree
 * inflated elsewhere, and the final fields then tie the instance to that one tree.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class FragmentUserInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llLab;

  @NonNull
  public final SuperTextView tvConstellation;

  @NonNull
  public final SuperTextView tvHeight;

  @NonNull
  public final SuperTextView tvWeight;

  private FragmentUserInfoDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llLab, @NonNull SuperTextView tvConstellation,
      @NonNull SuperTextView tvHeight, @NonNull SuperTextView tvWeight) {
    this.rootView = rootView;
    this.llLab = llLab;
    this.tvConstellation = tvConstellation;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attaching is always done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_info_details, parent, false);
    if (attachToParent) {
      // Reached with a null parent, this call throws NullPointerException, so attachToParent true
      // needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, with ll_lab found but tv_height absent, the message ends with the resource name of
    // tv_height.
    missingId: {
      id = R.id.ll_lab;
      LinearLayout llLab = rootView.findViewById(id);
      if (llLab == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      SuperTextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_height;
      SuperTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      SuperTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new FragmentUserInfoDetailsBinding((NestedScrollView) rootView, llLab,
          tvConstellation, tvHeight, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
