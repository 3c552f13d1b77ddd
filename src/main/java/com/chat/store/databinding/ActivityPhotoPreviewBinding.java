/*
 * Holds direct references to the views of the photo preview layout so callers need not look them
 * up again. Both inflate overloads build the view tree from R.layout.activity_photo_preview and
 * pass its root to bind. bind finds each required child by ID and either returns a fully filled
 * binding or throws, naming the first view it could not find. The root view also serves as clRoot,
 * so getRoot and clRoot return the same ConstraintLayout.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarLayout actionBar, @NonNull ConstraintLayout clRoot,
      @NonNull Toolbar toolBar, @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clRoot = clRoot;
    this.toolBar = toolBar;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root; with true it
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // ID that failed.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      // clRoot is the root itself, cast rather than looked up, so it needs no null check; a root
      // of any other type fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      return new ActivityPhotoPreviewBinding((ConstraintLayout) rootView, actionBar, clRoot,
          toolBar, viewLine, viewPager);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; for example, a
    // missing tool_bar gives a message ending in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
