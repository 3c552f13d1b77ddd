/*
 * Holds the views of the fragment_banner_pager layout: a FrameLayout root, a LinearLayout and a
 * ViewPager. Both children are required. bind looks up linear_layout and then view_pager, and
 * inflate reaches the same holder by inflating first and binding after.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;

public final class FragmentBannerPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBannerPagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here rather than by the inflater, which is always told false.
   * Passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentBannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banner_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If both ids are absent, only linear_layout is reported, because it is checked first.
    missingId: {
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a FrameLayout.
      return new FragmentBannerPagerBinding((FrameLayout) rootView, linearLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resolved resource name rather than the
    // raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
