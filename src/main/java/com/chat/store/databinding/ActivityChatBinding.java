/*
 * Inflates or wraps the chat screen's layout and exposes twenty-seven of its child views as typed
 * fields next to the ConstraintLayout root. Both inflate overloads end in bind, and callers may
 * also call bind directly on a view tree that already exists. bind looks up each view by ID in a
 * fixed order and throws on the first lookup that returns null, naming that view. A binding object
 * therefore exists only when all twenty-seven views were found. The class keeps no state beyond
 * these final references.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.chat.store.widget.ActionBarLayout;
import com.chat.store.widget.CheckImageButton;
import com.chat.store.widget.VoiceView;
import com.github.widget.SuperButton;
import com.github.widget.SuperTextView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view whose layout ID is the field name in snake case, for example
   * btnBuyCoin for btn_buy_coin, and is set once in the constructor.
   */
  @NonNull
  public final SuperButton btnBuyCoin;

  @NonNull
  public final SuperButton btnBuyVip;

  @NonNull
  public final SuperButton btnCallVideo;

  @NonNull
  public final SuperButton btnSend;

  @NonNull
  public final CheckImageButton cibInput;

  @NonNull
  public final ConstraintLayout clHintOpenVip;

  @NonNull
  public final AppCompatEditText etInputMsg;

  @NonNull
  public final ActionBarLayout flActionBar;

  @NonNull
  public final FrameLayout flToolsParent;

  @NonNull
  public final AppCompatImageButton ibActionbarBack;

  @NonNull
  public final AppCompatImageButton ibActionbarSub;

  @NonNull
  public final AppCompatImageButton ibCallVideo;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageButton ibEmoji;

  @NonNull
  public final AppCompatImageButton ibPhoto;

  @NonNull
  public final AppCompatImageButton ibSendGift;

  @NonNull
  public final AppCompatImageButton ibTask;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout listParent;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvActionbarTitle;

  @NonNull
  public final AppCompatTextView tvOpenVip;

  @NonNull
  public final SuperTextView tvUnreadMsgCount;

  @NonNull
  public final VoiceView voiceView;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull SuperButton btnBuyCoin,
      @NonNull SuperButton btnBuyVip, @NonNull SuperButton btnCallVideo,
      @NonNull SuperButton btnSend, @NonNull CheckImageButton cibInput,
      @NonNull ConstraintLayout clHintOpenVip, @NonNull AppCompatEditText etInputMsg,
      @NonNull ActionBarLayout flActionBar, @NonNull FrameLayout flToolsParent,
      @NonNull AppCompatImageButton ibActionbarBack, @NonNull AppCompatImageButton ibActionbarSub,
      @NonNull AppCompatImageButton ibCallVideo, @NonNull AppCompatImageButton ibClose,
      @NonNull AppCompatImageButton ibEmoji, @NonNull AppCompatImageButton ibPhoto,
      @NonNull AppCompatImageButton ibSendGift, @NonNull AppCompatImageButton ibTask,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout listParent,
      @NonNull LinearLayout llFunction, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Space space,
      @NonNull AppCompatTextView tvActionbarTitle, @NonNull AppCompatTextView tvOpenVip,
      @NonNull SuperTextView tvUnreadMsgCount, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.btnBuyCoin = btnBuyCoin;
    this.btnBuyVip = btnBuyVip;
    this.btnCallVideo = btnCallVideo;
    this.btnSend = btnSend;
    this.cibInput = cibInput;
    this.clHintOpenVip = clHintOpenVip;
    this.etInputMsg = etInputMsg;
    this.flActionBar = flActionBar;
    this.flToolsParent = flToolsParent;
    this.ibActionbarBack = ibActionbarBack;
    this.ibActionbarSub = ibActionbarSub;
    this.ibCallVideo = ibCallVideo;
    this.ibClose = ibClose;
    this.ibEmoji = ibEmoji;
    this.ibPhoto = ibPhoto;
    this.ibSendGift = ibSendGift;
    this.ibTask = ibTask;
    this.inputLayout = inputLayout;
    this.listParent = listParent;
    this.llFunction = llFunction;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.space = space;
    this.tvActionbarTitle = tvActionbarTitle;
    this.tvOpenVip = tvOpenVip;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false. The root comes
    // back unattached, and because there is no parent to build LayoutParams from, the root's own
    // layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent is passed only so
    // the inflater can build matching LayoutParams, and this call returns the root view itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the code after the block reports.
    int id;
    // A labeled block used as a forward jump: every break missingId skips the return and lands on
    // the throw below. The label and the later String variable share a name, which Java allows
    // because labels and variables are separate namespaces.
    missingId: {
      // The ID is stored before each lookup, so a break leaves id naming exactly that view. Checks
      // run in this order, so if several views are missing, only the earliest is reported;
      // btn_buy_coin is reported before voice_view.
      id = R.id.btn_buy_coin;
      // findViewById searches rootView and all its descendants. A view with this ID but an
      // incompatible class fails here with ClassCastException rather than being reported as
      // missing.
      SuperButton btnBuyCoin = rootView.findViewById(id);
      if (btnBuyCoin == null) {
        break missingId;
      }

      id = R.id.btn_buy_vip;
      SuperButton btnBuyVip = rootView.findViewById(id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.btn_call_video;
      SuperButton btnCallVideo = rootView.findViewById(id);
      if (btnCallVideo == null) {
        break missingId;
      }

      id = R.id.btn_send;
      SuperButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cib_input;
      CheckImageButton cibInput = rootView.findViewById(id);
      if (cibInput == null) {
        break missingId;
      }

      id = R.id.cl_hint_open_vip;
      ConstraintLayout clHintOpenVip = rootView.findViewById(id);
      if (clHintOpenVip == null) {
        break missingId;
      }

      id = R.id.et_input_msg;
      AppCompatEditText etInputMsg = rootView.findViewById(id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      ActionBarLayout flActionBar = rootView.findViewById(id);
      if (flActionBar == null) {
        break missingId;
      }

      id = R.id.fl_tools_parent;
      FrameLayout flToolsParent = rootView.findViewById(id);
      if (flToolsParent == null) {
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

      id = R.id.ib_call_video;
      AppCompatImageButton ibCallVideo = rootView.findViewById(id);
      if (ibCallVideo == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_emoji;
      AppCompatImageButton ibEmoji = rootView.findViewById(id);
      if (ibEmoji == null) {
        break missingId;
      }

      id = R.id.ib_photo;
      AppCompatImageButton ibPhoto = rootView.findViewById(id);
      if (ibPhoto == null) {
        break missingId;
      }

      id = R.id.ib_send_gift;
      AppCompatImageButton ibSendGift = rootView.findViewById(id);
      if (ibSendGift == null) {
        break missingId;
      }

      id = R.id.ib_task;
      AppCompatImageButton ibTask = rootView.findViewById(id);
      if (ibTask == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list_parent;
      LinearLayout listParent = rootView.findViewById(id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      AppCompatTextView tvActionbarTitle = rootView.findViewById(id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      AppCompatTextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_count;
      SuperTextView tvUnreadMsgCount = rootView.findViewById(id);
      if (tvUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.voice_view;
      VoiceView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. rootView itself must be a ConstraintLayout, or
      // this cast throws ClassCastException even though every child was found.
      return new ActivityChatBinding((ConstraintLayout) rootView, btnBuyCoin, btnBuyVip,
          btnCallVideo, btnSend, cibInput, clHintOpenVip, etInputMsg, flActionBar, flToolsParent,
          ibActionbarBack, ibActionbarSub, ibCallVideo, ibClose, ibEmoji, ibPhoto, ibSendGift, ibTask,
          inputLayout, listParent, llFunction, recyclerView, refreshLayout, space, tvActionbarTitle,
          tvOpenVip, tvUnreadMsgCount, voiceView);
    }
    // Turns the numeric ID into its package:type/entry resource name. For example, if the
    // et_input_msg lookup failed, id equals R.id.et_input_msg and the name ends in
    // id/et_input_msg.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception, not a null return, means callers never hold a binding with an
    // unset field; the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
