/*
 * Binds the fragment_message_contaniner layout, a LinearLayout with an ActionBarLayout, a
 * TabLayout and a ViewPager. inflate turns the layout into a view tree and passes it to bind,
 * which resolves the three ids and stores the views next to the root. Callers reach the views
 * through the final fields and the root through getRoot.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageContaninerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout flHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMessageContaninerBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout flHead, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageContaninerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageContaninerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_contaniner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageContaninerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return with id left at that lookup. For example, with
    // fl_head and tab_layout found but view_pager absent, the message below names view_pager.
    missingId: {
      id = R.id.fl_head;
      ActionBarLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMessageContaninerBinding((LinearLayout) rootView, flHead, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
