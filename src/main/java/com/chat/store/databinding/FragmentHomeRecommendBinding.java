/*
 * Binds the fragment_home_recommend layout, whose root is a VpSwipeRefreshLayout holding an
 * AppBarLayout, a banner FrameLayout and a RecyclerView. inflate builds the tree and hands it to
 * bind, which finds the three children by id and stores them with the root. The refresh layout is
 * the root itself, so getRoot and refreshLayout return the same object.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final VpSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView; it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  private FragmentHomeRecommendBinding(@NonNull VpSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flBanner,
      @NonNull RecyclerView recyclerView, @NonNull VpSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flBanner = flBanner;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public VpSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Only the three child lookups can break out to the missing-view exception; a root of the
    // wrong type fails with a cast error instead.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the layout's root is this view. If the root is some other
      // type, this cast throws ClassCastException before any binding is built.
      VpSwipeRefreshLayout refreshLayout = (VpSwipeRefreshLayout) rootView;

      return new FragmentHomeRecommendBinding((VpSwipeRefreshLayout) rootView, appBarLayout,
          flBanner, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
