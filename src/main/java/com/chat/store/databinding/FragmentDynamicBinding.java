/*
 * Collects the views of the fragment_dynamic layout into a single holder: a ConstraintLayout root
 * with a release button, an ActionBarLayout title bar, a RecyclerView and a SwipeRefreshLayout.
 * inflate inflates the layout and hands the root to bind. bind resolves all four children by id
 * before it constructs the holder, and otherwise throws with the first missing id. Every field is
 * final and set once, so the holder's references never change after bind returns it.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRelease;

  /**
   * Typed as ActionBarLayout, so the view with id fl_title must be of that class. Otherwise the
   * assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final ActionBarLayout flTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRelease, @NonNull ActionBarLayout flTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.flTitle = flTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters only. addView attaches the root when asked and needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order btn_release, fl_title, recycler_view, refresh_layout, and that
    // order decides which id is named when several are absent.
    missingId: {
      id = R.id.btn_release;
      AppCompatButton btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.fl_title;
      ActionBarLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here even though every lookup succeeded.
      return new FragmentDynamicBinding((ConstraintLayout) rootView, btnRelease, flTitle,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
