/*
 * Binds the item_index layout to typed public fields: a CardView root holding a background image,
 * an OnLineStateView and four SuperTextView views. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the six children in a fixed order and throws at the first
 * one that is absent. The constructor is private and is reached only from bind, so a caller
 * holding an instance can use every field without null checks.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.OnLineStateView;
import com.github.widget.SuperTextView;

public final class ItemIndexBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final OnLineStateView stateView;

  @NonNull
  public final SuperTextView tvAnchorTrue;

  @NonNull
  public final SuperTextView tvId;

  @NonNull
  public final SuperTextView tvNickname;

  @NonNull
  public final SuperTextView tvPosition;

  private ItemIndexBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivBg,
      @NonNull OnLineStateView stateView, @NonNull SuperTextView tvAnchorTrue,
      @NonNull SuperTextView tvId, @NonNull SuperTextView tvNickname,
      @NonNull SuperTextView tvPosition) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.stateView = stateView;
    this.tvAnchorTrue = tvAnchorTrue;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is neither attached nor given layout params by a
   * container; the caller must add getRoot() to one itself.
   */
  @NonNull
  public static ItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexBinding bind(@NonNull View rootView) {
    // Look up each required view; the id of the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the id just looked up. For example, if tv_id is absent, the first three views
    // were found, id equals R.id.tv_id, and the last two lookups never run.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.state_view;
      OnLineStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_true;
      SuperTextView tvAnchorTrue = rootView.findViewById(id);
      if (tvAnchorTrue == null) {
        break missingId;
      }

      id = R.id.tv_id;
      SuperTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      SuperTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_position;
      SuperTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's CardView root; a root of another type raises
      // ClassCastException here, after all six lookups have succeeded.
      return new ItemIndexBinding((CardView) rootView, ivBg, stateView, tvAnchorTrue, tvId,
          tvNickname, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
