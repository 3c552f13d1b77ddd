/*
 * Holds typed references to fifteen views of the activity_video_call_answer layout, under a
 * ConstraintLayout root. The inflate overloads build the view tree and, if asked, add it to a
 * parent, then hand it to bind. bind looks up each view by id in a fixed order and passes them all
 * to the private constructor only when every one is found. getRoot returns the root view.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.CheckImageButton;
import com.chat.store.widget.VideoGroup;
import com.github.widget.SuperFrameLayout;

/**
 * Instances come only from bind, since the constructor is private, so every field below was
 * checked to be non-null before it was stored.
 */
public final class ActivityVideoCallAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChargeing;

  @NonNull
  public final AppCompatImageButton btnGift;

  @NonNull
  public final SuperFrameLayout chargeLayout;

  @NonNull
  public final CardView cvDesc;

  @NonNull
  public final AppCompatImageButton ibBeauty;

  @NonNull
  public final AppCompatImageButton ibCallClose;

  @NonNull
  public final CheckImageButton ibCallSwitch;

  @NonNull
  public final CheckImageButton ibCameraState;

  @NonNull
  public final CheckImageButton ibMicState;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final AppCompatTextView tvChargeHint;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final VideoGroup videoContainer;

  private ActivityVideoCallAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChargeing, @NonNull AppCompatImageButton btnGift,
      @NonNull SuperFrameLayout chargeLayout, @NonNull CardView cvDesc,
      @NonNull AppCompatImageButton ibBeauty, @NonNull AppCompatImageButton ibCallClose,
      @NonNull CheckImageButton ibCallSwitch, @NonNull CheckImageButton ibCameraState,
      @NonNull CheckImageButton ibMicState, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayout llTool, @NonNull AppCompatTextView tvChargeHint,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTimer,
      @NonNull VideoGroup videoContainer) {
    this.rootView = rootView;
    this.btnChargeing = btnChargeing;
    this.btnGift = btnGift;
    this.chargeLayout = chargeLayout;
    this.cvDesc = cvDesc;
    this.ibBeauty = ibBeauty;
    this.ibCallClose = ibCallClose;
    this.ibCallSwitch = ibCallSwitch;
    this.ibCameraState = ibCameraState;
    this.ibMicState = ibMicState;
    this.ivAvatar = ivAvatar;
    this.llTool = llTool;
    this.tvChargeHint = tvChargeHint;
    this.tvNickname = tvNickname;
    this.tvTimer = tvTimer;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. Attaching through inflate would
    // return the parent instead, and bind needs the layout's own root; parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.activity_video_call_answer, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that lookup's id.
    // For example, if btn_chargeing and btn_gift are found but charge_layout is not, id is left
    // equal to R.id.charge_layout and later views are never searched.
    missingId: {
      id = R.id.btn_chargeing;
      // findViewById searches rootView and its descendants only, so an id used in other layouts
      // too, such as tv_nickname, does not clash here.
      AppCompatButton btnChargeing = rootView.findViewById(id);
      if (btnChargeing == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatImageButton btnGift = rootView.findViewById(id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.charge_layout;
      SuperFrameLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.cv_desc;
      CardView cvDesc = rootView.findViewById(id);
      if (cvDesc == null) {
        break missingId;
      }

      id = R.id.ib_beauty;
      AppCompatImageButton ibBeauty = rootView.findViewById(id);
      if (ibBeauty == null) {
        break missingId;
      }

      id = R.id.ib_call_close;
      AppCompatImageButton ibCallClose = rootView.findViewById(id);
      if (ibCallClose == null) {
        break missingId;
      }

      id = R.id.ib_call_switch;
      CheckImageButton ibCallSwitch = rootView.findViewById(id);
      if (ibCallSwitch == null) {
        break missingId;
      }

      id = R.id.ib_camera_state;
      CheckImageButton ibCameraState = rootView.findViewById(id);
      if (ibCameraState == null) {
        break missingId;
      }

      id = R.id.ib_mic_state;
      CheckImageButton ibMicState = rootView.findViewById(id);
      if (ibMicState == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_tool;
      LinearLayout llTool = rootView.findViewById(id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.tv_charge_hint;
      AppCompatTextView tvChargeHint = rootView.findViewById(id);
      if (tvChargeHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoGroup videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what backs the @NonNull
      // on every field.
      return new ActivityVideoCallAnswerBinding((ConstraintLayout) rootView, btnChargeing, btnGift,
          chargeLayout, cvDesc, ibBeauty, ibCallClose, ibCallSwitch, ibCameraState, ibMicState,
          ivAvatar, llTool, tvChargeHint, tvNickname, tvTimer, videoContainer);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view
    // rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
