/*
 * Wraps the tree of R.layout.activity_my_video_player, a FrameLayout root holding six views found
 * by id: an ActionBarLayout, a Toolbar, two text views, a plain View and a ViewPager. inflate
 * builds the tree and passes the root to bind, which looks up each view in a fixed order and
 * throws a NullPointerException naming the first missing id, so a returned binding never holds
 * null.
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

public final class ActivityMyVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ActionBarLayout comes from com.chat.store.widget, and bind assigns R.id.action_bar to that
   * type.
   */
  @NonNull
  public final ActionBarLayout actionBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view class under R.id.view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarLayout actionBar, @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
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

  @NonNull
  public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which bind
    // needs; parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_video_player, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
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

      // Reached only once all six lookups succeed; the root must be a FrameLayout, or the cast
      // throws a ClassCastException.
      return new ActivityMyVideoPlayerBinding((FrameLayout) rootView, actionBar, toolBar, tvNum,
          tvTitle, viewLine, viewPager);
    }
    // After a break, id holds the failed lookup, for example R.id.tool_bar if only the Toolbar is
    // missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
