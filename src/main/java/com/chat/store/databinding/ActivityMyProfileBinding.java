/*
 * Wraps the view tree inflated from R.layout.activity_my_profile, whose root is a
 * NestedScrollView, and holds a typed reference to each of its 33 views with ids. Callers get an
 * instance through inflate, which inflates the layout and hands the root to bind, or through bind
 * directly with a tree that is already inflated. bind looks up every view by id in a fixed order
 * and fails with a NullPointerException naming the first id it cannot find, so a constructed
 * binding never holds a null field. All fields are final and are set once in the private
 * constructor.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;
import com.github.widget.SuperRelativeLayout;
import com.github.widget.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the value getRoot returns; it is the same object bind
   * received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The ten SuperButton fields that follow each come from the id of the same name in snake case,
   * for example btnVideoPrice from R.id.btn_video_price.
   */
  @NonNull
  public final SuperButton btnAvatar;

  @NonNull
  public final SuperButton btnBirthday;

  @NonNull
  public final SuperButton btnCity;

  @NonNull
  public final SuperButton btnHeight;

  @NonNull
  public final SuperButton btnNickname;

  @NonNull
  public final SuperButton btnOccupation;

  @NonNull
  public final SuperButton btnSex;

  @NonNull
  public final SuperButton btnSignature;

  @NonNull
  public final SuperButton btnVideoPrice;

  @NonNull
  public final SuperButton btnWeight;

  /**
   * Typed as FlexboxLayout, so if the layout puts another view class under fl_lab, bind fails with
   * a ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final FlexboxLayout flLab;

  /**
   * A ConstraintLayout Group draws nothing of its own; in that library, setting its visibility
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupAuthProfile;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLabGo;

  @NonNull
  public final SuperRelativeLayout rlLabLayout;

  @NonNull
  public final AppCompatTextView tvAuthTitle;

  @NonNull
  public final AppCompatTextView tvBaseTitle;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvHeight;

  /**
   * Unlike the other tv fields this one is a SuperTextView, matching the type bind assigns
   * R.id.tv_lab to.
   */
  @NonNull
  public final SuperTextView tvLab;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvOccupation;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvSignature;

  @NonNull
  public final AppCompatTextView tvVideoPrice;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * The six vLine fields are typed only as View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View vLineCity;

  @NonNull
  public final View vLineHeight;

  @NonNull
  public final View vLineLab;

  @NonNull
  public final View vLineOccupation;

  @NonNull
  public final View vLineVideoPrice;

  @NonNull
  public final View vLineWeight;

  /**
   * Takes the root plus all 33 views in field order; it is private so that instances come only
   * from bind, after every lookup has succeeded.
   */
  private ActivityMyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull SuperButton btnAvatar, @NonNull SuperButton btnBirthday,
      @NonNull SuperButton btnCity, @NonNull SuperButton btnHeight,
      @NonNull SuperButton btnNickname, @NonNull SuperButton btnOccupation,
      @NonNull SuperButton btnSex, @NonNull SuperButton btnSignature,
      @NonNull SuperButton btnVideoPrice, @NonNull SuperButton btnWeight,
      @NonNull FlexboxLayout flLab, @NonNull Group groupAuthProfile,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivLabGo,
      @NonNull SuperRelativeLayout rlLabLayout, @NonNull AppCompatTextView tvAuthTitle,
      @NonNull AppCompatTextView tvBaseTitle, @NonNull AppCompatTextView tvBirthday,
      @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvHeight,
      @NonNull SuperTextView tvLab, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvOccupation, @NonNull AppCompatTextView tvSex,
      @NonNull AppCompatTextView tvSignature, @NonNull AppCompatTextView tvVideoPrice,
      @NonNull AppCompatTextView tvWeight, @NonNull View vLineCity, @NonNull View vLineHeight,
      @NonNull View vLineLab, @NonNull View vLineOccupation, @NonNull View vLineVideoPrice,
      @NonNull View vLineWeight) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, which reaches this
    // constructor only when no lookup returned null.
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBirthday = btnBirthday;
    this.btnCity = btnCity;
    this.btnHeight = btnHeight;
    this.btnNickname = btnNickname;
    this.btnOccupation = btnOccupation;
    this.btnSex = btnSex;
    this.btnSignature = btnSignature;
    this.btnVideoPrice = btnVideoPrice;
    this.btnWeight = btnWeight;
    this.flLab = flLab;
    this.groupAuthProfile = groupAuthProfile;
    this.ivAvatar = ivAvatar;
    this.ivLabGo = ivLabGo;
    this.rlLabLayout = rlLabLayout;
    this.tvAuthTitle = tvAuthTitle;
    this.tvBaseTitle = tvBaseTitle;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvHeight = tvHeight;
    this.tvLab = tvLab;
    this.tvNickname = tvNickname;
    this.tvOccupation = tvOccupation;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
    this.tvVideoPrice = tvVideoPrice;
    this.tvWeight = tvWeight;
    this.vLineCity = vLineCity;
    this.vLineHeight = vLineHeight;
    this.vLineLab = vLineLab;
    this.vLineOccupation = vLineOccupation;
    this.vLineVideoPrice = vLineVideoPrice;
    this.vLineWeight = vLineWeight;
  }

  /**
   * Returns the tree root, typed as NestedScrollView so its own methods can be used without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams,
   * because there is no parent to build them from.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; when it is false, parent may be null and only shapes the root's layout params.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: with true, inflate would return
    // parent instead of the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation lets root keep the LayoutParams that were built from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated from activity_my_profile by any means; rootView must itself be a
   * NestedScrollView, since it is cast to one once all lookups pass.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // one that failed; control never falls off the end, because the block's last statement
    // returns.
    missingId: {
      id = R.id.btn_avatar;
      // findViewById searches rootView and all its descendants; if an id appears more than once,
      // the first match found is used.
      SuperButton btnAvatar = rootView.findViewById(id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_birthday;
      SuperButton btnBirthday = rootView.findViewById(id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btn_city;
      SuperButton btnCity = rootView.findViewById(id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_height;
      SuperButton btnHeight = rootView.findViewById(id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.btn_nickname;
      SuperButton btnNickname = rootView.findViewById(id);
      if (btnNickname == null) {
        break missingId;
      }

      id = R.id.btn_occupation;
      SuperButton btnOccupation = rootView.findViewById(id);
      if (btnOccupation == null) {
        break missingId;
      }

      id = R.id.btn_sex;
      SuperButton btnSex = rootView.findViewById(id);
      if (btnSex == null) {
        break missingId;
      }

      id = R.id.btn_signature;
      SuperButton btnSignature = rootView.findViewById(id);
      if (btnSignature == null) {
        break missingId;
      }

      id = R.id.btn_video_price;
      SuperButton btnVideoPrice = rootView.findViewById(id);
      if (btnVideoPrice == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      SuperButton btnWeight = rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.fl_lab;
      FlexboxLayout flLab = rootView.findViewById(id);
      if (flLab == null) {
        break missingId;
      }

      id = R.id.group_auth_profile;
      Group groupAuthProfile = rootView.findViewById(id);
      if (groupAuthProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lab_go;
      AppCompatImageView ivLabGo = rootView.findViewById(id);
      if (ivLabGo == null) {
        break missingId;
      }

      id = R.id.rl_lab_layout;
      SuperRelativeLayout rlLabLayout = rootView.findViewById(id);
      if (rlLabLayout == null) {
        break missingId;
      }

      id = R.id.tv_auth_title;
      AppCompatTextView tvAuthTitle = rootView.findViewById(id);
      if (tvAuthTitle == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      AppCompatTextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_height;
      AppCompatTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_lab;
      SuperTextView tvLab = rootView.findViewById(id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      AppCompatTextView tvOccupation = rootView.findViewById(id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      AppCompatTextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      AppCompatTextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.v_line_city;
      View vLineCity = rootView.findViewById(id);
      if (vLineCity == null) {
        break missingId;
      }

      id = R.id.v_line_height;
      View vLineHeight = rootView.findViewById(id);
      if (vLineHeight == null) {
        break missingId;
      }

      id = R.id.v_line_lab;
      View vLineLab = rootView.findViewById(id);
      if (vLineLab == null) {
        break missingId;
      }

      id = R.id.v_line_occupation;
      View vLineOccupation = rootView.findViewById(id);
      if (vLineOccupation == null) {
        break missingId;
      }

      id = R.id.v_line_video_price;
      View vLineVideoPrice = rootView.findViewById(id);
      if (vLineVideoPrice == null) {
        break missingId;
      }

      id = R.id.v_line_weight;
      View vLineWeight = rootView.findViewById(id);
      if (vLineWeight == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views; a root that is not a
      // NestedScrollView fails here with a ClassCastException instead of the missing-id message.
      return new ActivityMyProfileBinding((NestedScrollView) rootView, btnAvatar, btnBirthday,
          btnCity, btnHeight, btnNickname, btnOccupation, btnSex, btnSignature, btnVideoPrice,
          btnWeight, flLab, groupAuthProfile, ivAvatar, ivLabGo, rlLabLayout, tvAuthTitle,
          tvBaseTitle, tvBirthday, tvCity, tvHeight, tvLab, tvNickname, tvOccupation, tvSex,
          tvSignature, tvVideoPrice, tvWeight, vLineCity, vLineHeight, vLineLab, vLineOccupation,
          vLineVideoPrice, vLineWeight);
    }
    // Turns the numeric id into its full resource name for the message; for example, if tv_city
    // were absent, every lookup before it passes, id is R.id.tv_city at the break, and the name
    // reads in the form package:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing one are never attempted, so only one missing id is reported per
    // call, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
