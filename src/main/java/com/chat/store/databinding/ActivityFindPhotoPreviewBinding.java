/*
 * Binds the photo preview layout, whose ConstraintLayout root holds ten required views: a buy
 * button, four image buttons, an avatar image, a LinearLayout, two text views and a ViewPager.
 * Either inflate overload creates the tree and hands it to bind. bind also accepts a tree the
 * caller already has. It looks each view up by ID in field order, then either builds the binding
 * through the private constructor or throws a NullPointerException naming the first ID not found.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.github.widget.SuperButton;

/**
 * Immutable after construction: every field is final and holds a reference checked for null in
 * bind.
 */
public final class ActivityFindPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnBuy;

  @NonNull
  public final AppCompatImageButton ibActionbarBack;

  @NonNull
  public final AppCompatImageButton ibActionbarSub;

  @NonNull
  public final AppCompatImageButton ibAdd;

  @NonNull
  public final AppCompatImageButton ibHi;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind, once all ten lookups have returned non-null views.
   */
  private ActivityFindPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnBuy, @NonNull AppCompatImageButton ibActionbarBack,
      @NonNull AppCompatImageButton ibActionbarSub, @NonNull AppCompatImageButton ibAdd,
      @NonNull AppCompatImageButton ibHi, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayout llPrivate, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvNickname, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ibActionbarBack = ibActionbarBack;
    this.ibActionbarSub = ibActionbarSub;
    this.ibAdd = ibAdd;
    this.ibHi = ibHi;
    this.ivAvatar = ivAvatar;
    this.llPrivate = llPrivate;
    this.tvCoin = tvCoin;
    this.tvNickname = tvNickname;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached, and its layout_width and
    // layout_height attributes have no parent to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if given, only supplies LayoutParams, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_find_photo_preview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and reaches the throw, with id naming the view
    // whose lookup returned null.
    missingId: {
      // The ID is assigned before each lookup. If both btn_buy and view_pager are absent, the
      // break happens here and only btn_buy is reported.
      id = R.id.btn_buy;
      SuperButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ib_actionbar_back;
      AppCompatImageButton ibActionbarBack = rootView.findViewById(id);
      if (ibActionbarBack == null) {
        break missingId;
      }

      id = R.id.ib_actionbar_sub;
      AppCompatImageButton ibActionbarSub = rootView.findViewById(id);
      if (ibActionbarSub == null) {
        break missingId;
      }

      id = R.id.ib_add;
      AppCompatImageButton ibAdd = rootView.findViewById(id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.ib_hi;
      AppCompatImageButton ibHi = rootView.findViewById(id);
      if (ibHi == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = rootView.findViewById(id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Last check in the chain; reaching it means the nine earlier views were all found.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child lookup has succeeded.
      return new ActivityFindPhotoPreviewBinding((ConstraintLayout) rootView, btnBuy,
          ibActionbarBack, ibActionbarSub, ibAdd, ibHi, ivAvatar, llPrivate, tvCoin, tvNickname,
          viewPager);
    }
    // Resolves id to its package:type/entry name. For example, a failed iv_avatar lookup leaves id
    // equal to R.id.iv_avatar, and the message ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
