/*
 * Binds the video player layout, R.layout.activity_user_video_player, whose root is a FrameLayout,
 * to typed references. It carries the same dialog include as a nested DialogAlertCompatBinding,
 * plus two text views. inflate creates the tree and delegates to bind. bind finds every required
 * id and throws a NullPointerException naming the first one absent. After binding, callers read
 * the views through the public final fields.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.github.widget.SuperButton;

public final class ActivityUserVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  /**
   * A nested binding for the included dialog layout, built in bind from the view with R.id.alert.
   */
  @NonNull
  public final DialogAlertCompatBinding alert;

  @NonNull
  public final SuperButton btnCoin;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ActivityUserVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarLayout actionBar, @NonNull DialogAlertCompatBinding alert,
      @NonNull SuperButton btnCoin, @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.alert = alert;
    this.btnCoin = btnCoin;
    this.toolBar = toolBar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places the returned root.
   */
  @NonNull
  public static ActivityUserVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls addView itself, so the inflater returns the
   * layout root that bind expects. A true flag needs a non-null parent.
   */
  @NonNull
  public static ActivityUserVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, action_bar first and view_pager last, and the first null
   * stops the search. For example, a tree missing both tv_num and view_line reports tv_num. A root
   * that is not a FrameLayout fails with ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityUserVideoPlayerBinding bind(@NonNull View rootView) {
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
      // Wraps the included dialog root in its own binding before the remaining lookups.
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

      id = R.id.tv_num;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // Reached only if all eight lookups succeeded.
      return new ActivityUserVideoPlayerBinding((FrameLayout) rootView, actionBar, binding_alert,
          btnCoin, toolBar, tvNum, tvTitle, viewLine, viewPager);
    }
    // Resource name of the failed id, used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
