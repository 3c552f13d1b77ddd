/*
 * Holds references to eleven views of the activity_video_call_wait layout under a ConstraintLayout
 * root. inflate builds the view tree, optionally adds it to a parent, and hands it to bind. bind
 * looks up each view by id in a fixed order and constructs the binding only when every one is
 * found. getRoot returns the root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

/**
 * Fields are final and set once in the constructor, so a binding keeps pointing at the same view
 * objects for its whole life.
 */
public final class ActivityVideoCallWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCallHead;

  @NonNull
  public final AppCompatImageButton ibCallAnswer;

  @NonNull
  public final AppCompatImageButton ibCallHangup;

  @NonNull
  public final AppCompatImageView ivCallHead;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final LinearLayout llCallParent;

  /**
   * spaceCall is an android.widget.Space, which draws nothing, so only its layout params and
   * visibility matter through this reference.
   */
  @NonNull
  public final Space spaceCall;

  /**
   * tvAge and tvCity are SuperTextView from com.github.widget rather than AppCompatTextView, so
   * code using them gets that class's members.
   */
  @NonNull
  public final SuperTextView tvAge;

  @NonNull
  public final SuperTextView tvCity;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ActivityVideoCallWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCallHead, @NonNull AppCompatImageButton ibCallAnswer,
      @NonNull AppCompatImageButton ibCallHangup, @NonNull AppCompatImageView ivCallHead,
      @NonNull LinearLayout llAuthInfo, @NonNull LinearLayout llCallParent,
      @NonNull Space spaceCall, @NonNull SuperTextView tvAge, @NonNull SuperTextView tvCity,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.cvCallHead = cvCallHead;
    this.ibCallAnswer = ibCallAnswer;
    this.ibCallHangup = ibCallHangup;
    this.ivCallHead = ivCallHead;
    this.llAuthInfo = llAuthInfo;
    this.llCallParent = llCallParent;
    this.spaceCall = spaceCall;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from parent
    // while still returning the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_video_call_wait, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallWaitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order, so when several views are missing, the first one listed is the
    // one reported; for example, cv_call_head is reported before tv_nickname.
    missingId: {
      id = R.id.cv_call_head;
      CardView cvCallHead = rootView.findViewById(id);
      if (cvCallHead == null) {
        break missingId;
      }

      id = R.id.ib_call_answer;
      AppCompatImageButton ibCallAnswer = rootView.findViewById(id);
      if (ibCallAnswer == null) {
        break missingId;
      }

      id = R.id.ib_call_hangup;
      AppCompatImageButton ibCallHangup = rootView.findViewById(id);
      if (ibCallHangup == null) {
        break missingId;
      }

      id = R.id.iv_call_head;
      AppCompatImageView ivCallHead = rootView.findViewById(id);
      if (ivCallHead == null) {
        break missingId;
      }

      id = R.id.ll_auth_info;
      LinearLayout llAuthInfo = rootView.findViewById(id);
      if (llAuthInfo == null) {
        break missingId;
      }

      id = R.id.ll_call_parent;
      LinearLayout llCallParent = rootView.findViewById(id);
      if (llCallParent == null) {
        break missingId;
      }

      id = R.id.space_call;
      Space spaceCall = rootView.findViewById(id);
      if (spaceCall == null) {
        break missingId;
      }

      id = R.id.tv_age;
      SuperTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      SuperTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // All eleven lookups succeeded here. The root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new ActivityVideoCallWaitBinding((ConstraintLayout) rootView, cvCallHead, ibCallAnswer,
          ibCallHangup, ivCallHead, llAuthInfo, llCallParent, spaceCall, tvAge, tvCity, tvDesc,
          tvNickname);
    }
    // id holds the value left by the failing lookup, and is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
