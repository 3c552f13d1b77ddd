/*
 * Binds the photo preview layout, R.layout.activity_user_photo_preview, whose root is a
 * FrameLayout, to typed references. These include an included dialog layout that gets its own
 * nested binding. inflate creates the tree and calls bind, which checks each id and throws a
 * NullPointerException naming the first one missing.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.github.widget.SuperButton;

public final class ActivityUserPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  /**
   * Holds a nested binding, not a view. bind finds the view with R.id.alert and wraps it with
   * DialogAlertCompatBinding.bind, so the dialog's children are reached through this field.
   */
  @NonNull
  public final DialogAlertCompatBinding alert;

  @NonNull
  public final SuperButton btnCoin;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarLayout actionBar, @NonNull DialogAlertCompatBinding alert,
      @NonNull SuperButton btnCoin, @NonNull Toolbar toolBar, @NonNull View viewLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.alert = alert;
    this.btnCoin = btnCoin;
    this.toolBar = toolBar;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives layout parameters to the inflater, and the root is added by hand
   * afterwards. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityUserPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order action_bar, alert, btn_coin, tool_bar, view_line, view_pager, and
   * the first missing one is reported. rootView must be a FrameLayout, or the final cast throws
   * ClassCastException once all the lookups have passed.
   */
  @NonNull
  public static ActivityUserPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.alert;
      View alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }
      // The included layout's root is bound here, right after its null check, so its own views are
      // resolved before btn_coin is searched.
      DialogAlertCompatBinding binding_alert = DialogAlertCompatBinding.bind(alert);

      id = R.id.btn_coin;
      SuperButton btnCoin = rootView.findViewById(id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserPhotoPreviewBinding((FrameLayout) rootView, actionBar, binding_alert,
          btnCoin, toolBar, viewLine, viewPager);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
