/*
 * Binds the activity_action_bar layout, with a LinearLayout root, to seven typed child views: an
 * ActionBarLayout, an ActionMenuView, a FrameLayout, two image buttons and two text views. inflate
 * builds the tree and hands its root to bind. bind resolves all seven children by ID before
 * constructing the binding, so a caller gets either every reference non-null or an exception.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;

public final class ActivityActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionBarContainer;

  @NonNull
  public final ActionMenuView actionMenuView;

  @NonNull
  public final FrameLayout flMainContentContainer;

  @NonNull
  public final AppCompatImageButton ibActionbarBack;

  @NonNull
  public final AppCompatImageButton ibActionbarSub;

  @NonNull
  public final AppCompatTextView tvActionbarSub;

  @NonNull
  public final AppCompatTextView tvActionbarTitle;

  /**
   * Only bind calls this, and the argument order must match the call that ends bind.
   */
  private ActivityActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionBarContainer, @NonNull ActionMenuView actionMenuView,
      @NonNull FrameLayout flMainContentContainer, @NonNull AppCompatImageButton ibActionbarBack,
      @NonNull AppCompatImageButton ibActionbarSub, @NonNull AppCompatTextView tvActionbarSub,
      @NonNull AppCompatTextView tvActionbarTitle) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.actionMenuView = actionMenuView;
    this.flMainContentContainer = flMainContentContainer;
    this.ibActionbarBack = ibActionbarBack;
    this.ibActionbarSub = ibActionbarSub;
    this.tvActionbarSub = tvActionbarSub;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add the returned root to a parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root receive layout parameters from
    // it. Attaching separately keeps a single addView path, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; because id is updated before each
    // search, the exception names that view. For example, a layout lacking ib_actionbar_sub
    // reports that ID, and tv_actionbar_sub and tv_actionbar_title are never checked.
    missingId: {
      id = R.id.action_bar_container;
      ActionBarLayout actionBarContainer = (ActionBarLayout) rootView.findViewById(id);
      if (actionBarContainer == null) {
        break missingId;
      }

      id = R.id.action_menu_view;
      ActionMenuView actionMenuView = (ActionMenuView) rootView.findViewById(id);
      if (actionMenuView == null) {
        break missingId;
      }

      id = R.id.fl_main_content_container;
      FrameLayout flMainContentContainer = (FrameLayout) rootView.findViewById(id);
      if (flMainContentContainer == null) {
        break missingId;
      }

      id = R.id.ib_actionbar_back;
      AppCompatImageButton ibActionbarBack = (AppCompatImageButton) rootView.findViewById(id);
      if (ibActionbarBack == null) {
        break missingId;
      }

      id = R.id.ib_actionbar_sub;
      AppCompatImageButton ibActionbarSub = (AppCompatImageButton) rootView.findViewById(id);
      if (ibActionbarSub == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_sub;
      AppCompatTextView tvActionbarSub = (AppCompatTextView) rootView.findViewById(id);
      if (tvActionbarSub == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      AppCompatTextView tvActionbarTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the tree's root is not a LinearLayout.
      return new ActivityActionBarBinding((LinearLayout) rootView, actionBarContainer,
          actionMenuView, flMainContentContainer, ibActionbarBack, ibActionbarSub, tvActionbarSub,
          tvActionbarTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, one ending in id/ and the
    // entry such as tv_actionbar_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
