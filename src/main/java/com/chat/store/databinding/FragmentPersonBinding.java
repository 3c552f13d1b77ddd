/*
 * Binds the fragment_person layout, a SwipeRefreshLayout root holding nine SuperButtons, four
 * SuperTextViews, two AppCompatTextViews, two AppCompatImageViews, an image button, a
 * LinearLayout, a Space and two plain Views. inflate turns the layout into a view tree and hands
 * it to bind. bind resolves these twenty-two ids one after another and stores the views, with the
 * root, in final fields. The refresh layout is the root itself, so refreshLayout and getRoot
 * return the same object, and a binding only exists once every lookup has succeeded.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;
import com.github.widget.SuperTextView;

public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SuperButton btnAnchorBill;

  @NonNull
  public final SuperButton btnAuth;

  @NonNull
  public final SuperButton btnCustomerService;

  @NonNull
  public final SuperButton btnDeveloper;

  @NonNull
  public final SuperButton btnPhoto;

  @NonNull
  public final SuperButton btnSetting;

  @NonNull
  public final SuperButton btnVideo;

  @NonNull
  public final SuperButton btnVip;

  @NonNull
  public final SuperButton btnWallet;

  @NonNull
  public final AppCompatImageButton ibInto;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * space1 and space2 are typed only as View, so any view class with these ids is accepted; only
   * space_avatar must be a Space.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final SuperTextView tvFans;

  @NonNull
  public final SuperTextView tvFansNum;

  @NonNull
  public final SuperTextView tvFollow;

  @NonNull
  public final SuperTextView tvFollowNum;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvUserId;

  /**
   * Parameter order must match the call at the end of bind. With this many SuperButton arguments
   * of the same type, reordering either side would swap fields silently rather than fail to
   * compile.
   */
  private FragmentPersonBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SuperButton btnAnchorBill, @NonNull SuperButton btnAuth,
      @NonNull SuperButton btnCustomerService, @NonNull SuperButton btnDeveloper,
      @NonNull SuperButton btnPhoto, @NonNull SuperButton btnSetting,
      @NonNull SuperButton btnVideo, @NonNull SuperButton btnVip, @NonNull SuperButton btnWallet,
      @NonNull AppCompatImageButton ibInto, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBg, @NonNull LinearLayout llMenu,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View space1, @NonNull View space2,
      @NonNull Space spaceAvatar, @NonNull SuperTextView tvFans, @NonNull SuperTextView tvFansNum,
      @NonNull SuperTextView tvFollow, @NonNull SuperTextView tvFollowNum,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvUserId) {
    this.rootView = rootView;
    this.btnAnchorBill = btnAnchorBill;
    this.btnAuth = btnAuth;
    this.btnCustomerService = btnCustomerService;
    this.btnDeveloper = btnDeveloper;
    this.btnPhoto = btnPhoto;
    this.btnSetting = btnSetting;
    this.btnVideo = btnVideo;
    this.btnVip = btnVip;
    this.btnWallet = btnWallet;
    this.ibInto = ibInto;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llMenu = llMenu;
    this.refreshLayout = refreshLayout;
    this.space1 = space1;
    this.space2 = space2;
    this.spaceAvatar = spaceAvatar;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first that returns null breaks out with id still
    // holding its id, so only the earliest missing view is reported.
    missingId: {
      id = R.id.btn_anchor_bill;
      // findViewById has a generic return type, so a view with this id of another class throws
      // ClassCastException on assignment rather than breaking out.
      SuperButton btnAnchorBill = rootView.findViewById(id);
      if (btnAnchorBill == null) {
        break missingId;
      }

      id = R.id.btn_auth;
      SuperButton btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_customer_service;
      SuperButton btnCustomerService = rootView.findViewById(id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_developer;
      SuperButton btnDeveloper = rootView.findViewById(id);
      if (btnDeveloper == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      SuperButton btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      SuperButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_video;
      SuperButton btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      SuperButton btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      SuperButton btnWallet = rootView.findViewById(id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.ib_into;
      AppCompatImageButton ibInto = rootView.findViewById(id);
      if (ibInto == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      // The cast sits between the ll_menu and space_1 lookups. If the root is not a
      // SwipeRefreshLayout, ClassCastException is thrown here even when later views are missing,
      // while views missing earlier are still reported first.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // id is reassigned before every lookup, including after the cast, so a later failure never
      // reports ll_menu.
      id = R.id.space_1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = rootView.findViewById(id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      SuperTextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      SuperTextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      SuperTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      SuperTextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      AppCompatTextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object already passed as
      // refreshLayout.
      return new FragmentPersonBinding((SwipeRefreshLayout) rootView, btnAnchorBill, btnAuth,
          btnCustomerService, btnDeveloper, btnPhoto, btnSetting, btnVideo, btnVip, btnWallet,
          ibInto, ivAvatar, ivBg, llMenu, refreshLayout, space1, space2, spaceAvatar, tvFans,
          tvFansNum, tvFollow, tvFollowNum, tvNickname, tvUserId);
    }
    // Example: with every view present except tv_nickname, the checks run through tv_follow_num
    // and break at tv_nickname. The message then reads Missing required view with ID: followed by
    // the full name, com.chat.store:id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
