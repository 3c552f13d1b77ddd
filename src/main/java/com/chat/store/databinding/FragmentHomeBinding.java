/*
 * Holds direct references to the views of the fragment_home layout under its ConstraintLayout
 * root: an ActionBarLayout, an image button, a TabLayout and a ViewPager. Both inflate overloads
 * route through bind, which can also be used on a tree that is already inflated. bind resolves
 * each id once and either returns a complete binding or throws, so every public field is non-null
 * after construction.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarContainer;

  @NonNull
  public final AppCompatImageButton ibRank;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarLayout actionbarContainer, @NonNull AppCompatImageButton ibRank,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarContainer = actionbarContainer;
    this.ibRank = ibRank;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params at this step; attaching happens separately
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to it, so the
    // exception reports only the earliest missing view even when several are absent.
    missingId: {
      id = R.id.actionbar_container;
      ActionBarLayout actionbarContainer = rootView.findViewById(id);
      if (actionbarContainer == null) {
        break missingId;
      }

      id = R.id.ib_rank;
      AppCompatImageButton ibRank = rootView.findViewById(id);
      if (ibRank == null) {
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

      return new FragmentHomeBinding((ConstraintLayout) rootView, actionbarContainer, ibRank,
          tabLayout, viewPager);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.chat.store:id/ib_rank when the image button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
