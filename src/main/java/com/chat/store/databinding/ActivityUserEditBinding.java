/*
 * Binds the user edit layout, a ConstraintLayout with a commit SuperButton, a CardView, a nickname
 * edit text and an image view. inflate builds the tree from R.layout.activity_user_edit,
 * optionally adds it to a parent, and hands the root to bind. bind fetches each of the four
 * children by ID and stops at the first one not found, throwing with its resource name. Callers
 * therefore get either a complete binding or an exception.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class ActivityUserEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnCommit;

  @NonNull
  public final CardView cvHeadParent;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final AppCompatImageView ivHead;

  private ActivityUserEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnCommit, @NonNull CardView cvHeadParent,
      @NonNull AppCompatEditText etNickname, @NonNull AppCompatImageView ivHead) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cvHeadParent = cvHeadParent;
    this.etNickname = etNickname;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case the caller must supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      SuperButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so cv_head_parent and iv_head are found wherever
      // they sit in the hierarchy, nested or not.
      id = R.id.cv_head_parent;
      CardView cvHeadParent = rootView.findViewById(id);
      if (cvHeadParent == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException after all four lookups pass.
      return new ActivityUserEditBinding((ConstraintLayout) rootView, btnCommit, cvHeadParent,
          etNickname, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though no null was dereferenced; its message is
    // "Missing required view with ID: " followed by the name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
