/*
 * Wraps the views of the user-info screen in one object of typed, non-null references, so callers
 * need no lookups of their own. The two inflate overloads create the layout from
 * R.layout.activity_user_info and pass its root to bind. bind searches the tree for each required
 * id and hands the results to the private constructor. bind can also be used on a tree inflated
 * elsewhere, as long as its root is a VpSwipeRefreshLayout and every id is present. A missing id
 * ends binding with a NullPointerException that names it, so a partly filled binding is never
 * returned.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.VpSwipeRefreshLayout;
import com.github.widget.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each instance keeps only references to one inflated tree. The fields are final, so a new tree
 * needs a new binding from bind or inflate.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as refreshLayout, because
   * bind casts the root instead of searching for a child.
   */
  @NonNull
  private final VpSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flActionBar;

  @NonNull
  public final FrameLayout flDynamic;

  @NonNull
  public final FlexboxLayout flInfo;

  @NonNull
  public final FlexboxLayout flLabParent;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * A ConstraintLayout Group holds no children of its own. Changing its visibility changes that of
   * every view it references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group groupAuthInfo;

  @NonNull
  public final AppCompatImageButton ibActionbarBack;

  @NonNull
  public final AppCompatImageButton ibActionbarSub;

  @NonNull
  public final AppCompatImageButton ibFollow;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayout llButtonParent;

  @NonNull
  public final LinearLayout llCallVideo;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llPrivateMsg;

  @NonNull
  public final LinearLayout llSeeLine;

  /**
   * bind does not find this by id; it fills it by casting the root view. So this field and getRoot
   * always point to the same swipe-refresh layout.
   */
  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Space spaceBottom;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast. bind accepts
   * whatever view carries R.id.toolbar.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final SuperTextView tvAnchorTrue;

  @NonNull
  public final SuperTextView tvCity;

  @NonNull
  public final AppCompatTextView tvFansNum;

  @NonNull
  public final AppCompatTextView tvFollowNum;

  @NonNull
  public final SuperTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvLabTitle;

  @NonNull
  public final AppCompatTextView tvLinePrice;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNickname2;

  @NonNull
  public final SuperTextView tvOccupation;

  @NonNull
  public final AppCompatTextView tvSignature;

  @NonNull
  public final SuperTextView tvSingleInfo;

  @NonNull
  public final AppCompatTextView tvVideoPrice;

  @NonNull
  public final SuperTextView tvWeight;

  /**
   * Private, so only bind can create instances, and every argument has already been found and
   * checked non-null.
   */
  private ActivityUserInfoBinding(@NonNull VpSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flActionBar,
      @NonNull FrameLayout flDynamic, @NonNull FlexboxLayout flInfo,
      @NonNull FlexboxLayout flLabParent, @NonNull FrameLayout flPhoto,
      @NonNull FrameLayout flVideo, @NonNull Group groupAuthInfo,
      @NonNull AppCompatImageButton ibActionbarBack, @NonNull AppCompatImageButton ibActionbarSub,
      @NonNull AppCompatImageButton ibFollow, @NonNull AppCompatImageView ivThumb,
      @NonNull LinearLayout llButtonParent, @NonNull LinearLayout llCallVideo,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llPrivateMsg,
      @NonNull LinearLayout llSeeLine, @NonNull VpSwipeRefreshLayout refreshLayout,
      @NonNull Space spaceBottom, @NonNull View toolbar, @NonNull SuperTextView tvAnchorTrue,
      @NonNull SuperTextView tvCity, @NonNull AppCompatTextView tvFansNum,
      @NonNull AppCompatTextView tvFollowNum, @NonNull SuperTextView tvHeight,
      @NonNull AppCompatTextView tvLabTitle, @NonNull AppCompatTextView tvLinePrice,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvNickname2,
      @NonNull SuperTextView tvOccupation, @NonNull AppCompatTextView tvSignature,
      @NonNull SuperTextView tvSingleInfo, @NonNull AppCompatTextView tvVideoPrice,
      @NonNull SuperTextView tvWeight) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flActionBar = flActionBar;
    this.flDynamic = flDynamic;
    this.flInfo = flInfo;
    this.flLabParent = flLabParent;
    this.flPhoto = flPhoto;
    this.flVideo = flVideo;
    this.groupAuthInfo = groupAuthInfo;
    this.ibActionbarBack = ibActionbarBack;
    this.ibActionbarSub = ibActionbarSub;
    this.ibFollow = ibFollow;
    this.ivThumb = ivThumb;
    this.llButtonParent = llButtonParent;
    this.llCallVideo = llCallVideo;
    this.llFollow = llFollow;
    this.llPrivateMsg = llPrivateMsg;
    this.llSeeLine = llSeeLine;
    this.refreshLayout = refreshLayout;
    this.spaceBottom = spaceBottom;
    this.toolbar = toolbar;
    this.tvAnchorTrue = tvAnchorTrue;
    this.tvCity = tvCity;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvHeight = tvHeight;
    this.tvLabTitle = tvLabTitle;
    this.tvLinePrice = tvLinePrice;
    this.tvNickname = tvNickname;
    this.tvNickname2 = tvNickname2;
    this.tvOccupation = tvOccupation;
    this.tvSignature = tvSignature;
    this.tvSingleInfo = tvSingleInfo;
    this.tvVideoPrice = tvVideoPrice;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the layout root given to bind. For inflate, this is the freshly inflated view, ready
   * to pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public VpSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller places it.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. A true attachToParent needs a
   * non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps root as the inflated
    // layout itself, which bind needs. An attaching inflate call returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in alphabetical order of the id names; findViewById
   * matches rootView itself as well as any descendant. When several ids are missing, only the
   * first in that order is reported. For example, with both fl_photo and tv_city absent, the
   * message names fl_photo. rootView must be a VpSwipeRefreshLayout or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed check jump past the return with id still holding the
    // failed lookup, so one throw site serves all the checks.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      FrameLayout flActionBar = rootView.findViewById(id);
      if (flActionBar == null) {
        break missingId;
      }

      id = R.id.fl_dynamic;
      FrameLayout flDynamic = rootView.findViewById(id);
      if (flDynamic == null) {
        break missingId;
      }

      id = R.id.fl_info;
      FlexboxLayout flInfo = rootView.findViewById(id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.fl_lab_parent;
      FlexboxLayout flLabParent = rootView.findViewById(id);
      if (flLabParent == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout flPhoto = rootView.findViewById(id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.group_auth_info;
      Group groupAuthInfo = rootView.findViewById(id);
      if (groupAuthInfo == null) {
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

      id = R.id.ib_follow;
      AppCompatImageButton ibFollow = rootView.findViewById(id);
      if (ibFollow == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_button_parent;
      LinearLayout llButtonParent = rootView.findViewById(id);
      if (llButtonParent == null) {
        break missingId;
      }

      id = R.id.ll_call_video;
      LinearLayout llCallVideo = rootView.findViewById(id);
      if (llCallVideo == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_private_msg;
      LinearLayout llPrivateMsg = rootView.findViewById(id);
      if (llPrivateMsg == null) {
        break missingId;
      }

      id = R.id.ll_see_line;
      LinearLayout llSeeLine = rootView.findViewById(id);
      if (llSeeLine == null) {
        break missingId;
      }

      // This is the root itself, not a descendant, so no lookup or null check is needed. A root of
      // another type fails here with ClassCastException, before the lookups from space_bottom on
      // have run.
      VpSwipeRefreshLayout refreshLayout = (VpSwipeRefreshLayout) rootView;

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_anchor_true;
      SuperTextView tvAnchorTrue = rootView.findViewById(id);
      if (tvAnchorTrue == null) {
        break missingId;
      }

      id = R.id.tv_city;
      SuperTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      AppCompatTextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_height;
      SuperTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_lab_title;
      AppCompatTextView tvLabTitle = rootView.findViewById(id);
      if (tvLabTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      AppCompatTextView tvLinePrice = rootView.findViewById(id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView tvNickname2 = rootView.findViewById(id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      SuperTextView tvOccupation = rootView.findViewById(id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      AppCompatTextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_single_info;
      SuperTextView tvSingleInfo = rootView.findViewById(id);
      if (tvSingleInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      AppCompatTextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      SuperTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice: once as the root and
      // once as refreshLayout.
      return new ActivityUserInfoBinding((VpSwipeRefreshLayout) rootView, appBarLayout, flActionBar,
          flDynamic, flInfo, flLabParent, flPhoto, flVideo, groupAuthInfo, ibActionbarBack,
          ibActionbarSub, ibFollow, ivThumb, llButtonParent, llCallVideo, llFollow, llPrivateMsg,
          llSeeLine, refreshLayout, spaceBottom, toolbar, tvAnchorTrue, tvCity, tvFansNum,
          tvFollowNum, tvHeight, tvLabTitle, tvLinePrice, tvNickname, tvNickname2, tvOccupation,
          tvSignature, tvSingleInfo, tvVideoPrice, tvWeight);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the absent element rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing right at binding means a layout that lacks a required view is caught here, rather
    // than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
