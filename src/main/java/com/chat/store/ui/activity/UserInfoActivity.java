/*
 * Shows another user's profile. onCreate requests the user record, hosts photo, video and dynamic
 * fragments for the same user id, and lets pull-to-refresh reload both the record and each
 * fragment. onGetDataResult is the single render path: it stores the parsed UserOther in
 * mUserOther and in UserOtherDatabase, and only then attaches the message, video, follow and menu
 * handlers, so those handlers can rely on mUserOther being set. Anchor-only details, buying the
 * paid contact line, and VIP or coin checks decide what is shown and which actions go ahead.
 */
package com.chat.store.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.AnchorLabel;
import com.chat.store.data.HttpCall;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.ActivityUserInfoBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.FollowEvent;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.RecommendAnchorDialog;
import com.chat.store.ui.fragment.UserInfoDynamicFragment;
import com.chat.store.ui.fragment.UserInfoPhotoFragment;
import com.chat.store.ui.fragment.UserInfoVideoFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.widget.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends FullScreenActivity {

    private ActivityUserInfoBinding mViewBinding;
    /**
     * Target user id from the "user_id" extra, 0 if absent; it is compared with
     * UserDatabase.getUserId() to detect that the viewer is looking at their own profile.
     */
    private int mUserId;
    private UserOther mUserOther;
    /**
     * Contact line returned by a purchase; once it is non-empty, later taps show it directly
     * instead of buying again. It lives only as long as this activity instance.
     */
    private String mUserLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mViewBinding.ibActionbarBack.setOnClickListener(v -> onBackPressed());
        mUserId = getIntent().getIntExtra("user_id", 0);

        // The same onGetDataResult callback handles this initial response and every refresh
        // response.
        Http.with(this).getUserInfo(mUserId).preloadCache().into(this::onGetDataResult);

        mViewBinding.refreshLayout.setProgressViewOffset(false, dp2px(30), dp2px(120));
        mViewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        mViewBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        mViewBinding.refreshLayout.setNestedScrollingEnabled(false);

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once the
        // header collapses the offset goes negative, e.g. -120, and the swipe is disabled so the
        // gesture scrolls the header instead of refreshing.
        mViewBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
                mViewBinding.refreshLayout.setEnabled(verticalOffset >= 0));

        // Each fragment gets the same user id; replace means a recreated activity swaps in fresh
        // instances rather than stacking new ones over old ones.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_photo, UserInfoPhotoFragment.newInstance(mUserId)).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video, UserInfoVideoFragment.newInstance(mUserId)).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_dynamic, UserInfoDynamicFragment.newInstance(mUserId)).commitAllowingStateLoss();
    }

    /**
     * Refetches the profile without the cache preload and asks each attached child fragment to
     * reload its own list.
     */
    private void onRefresh() {
        Http.with(this).getUserInfo(mUserId).into(this::onGetDataResult);

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof UserInfoPhotoFragment) {
                ((UserInfoPhotoFragment) fragment).refresh();
            }
            if (fragment instanceof UserInfoVideoFragment) {
                ((UserInfoVideoFragment) fragment).refresh();
            }
            if (fragment instanceof UserInfoDynamicFragment) {
                ((UserInfoDynamicFragment) fragment).refresh();
            }
        }
    }

    /**
     * The spinner is stopped before the result is checked, so it is cleared even when the request
     * fails.
     */
    private void onGetDataResult(HttpCall httpCall, String json) {
        mViewBinding.refreshLayout.setRefreshing(false);

        if (httpCall.isSuccessful()) {
            mUserOther = GsonUtil.fromJson(json, UserOther.class);
        } else {
            ToastUtil.err(httpCall.getMsg());
        }

        if (mUserOther == null) {
            return;
        }

        // Click listeners are attached here rather than in onCreate, so no handler can run before
        // mUserOther exists.
        UserOtherDatabase.insert(mUserOther);
        mViewBinding.llPrivateMsg.setOnClickListener(this::onMsgClicked);
        mViewBinding.llCallVideo.setOnClickListener(this::onVideoClicked);
        Glide.with(this).load(mUserOther.getAvatar()).into(mViewBinding.ivThumb);
        mViewBinding.ivThumb.setOnClickListener(v ->
                PhotoPreviewActivity.start(getContext(), Collections.singletonList(mUserOther.getAvatar()), 0));

        mViewBinding.tvNickname.setText(mUserOther.getNickname());
        mViewBinding.tvNickname2.setText(mUserOther.getNickname());
        // Non-release builds append the numeric id, e.g. "nickname(ID: 42)".
        if (!MainApplication.isRelease()) {
            mViewBinding.tvNickname2.append("(ID: " + mUserId + ")");
        }
        mViewBinding.tvSignature.setText(mUserOther.getSignature());
        mViewBinding.tvFollowNum.setText(String.valueOf(mUserOther.getFollowNum()));
        mViewBinding.tvFansNum.setText(String.valueOf(mUserOther.getFansNum()));

        // 关注
        mViewBinding.ibFollow.setVisibility(mUserId == UserDatabase.getUserId() ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.ibFollow.setImageResource(mUserOther.isAttent() ? R.mipmap.ic_follow_1 : R.mipmap.ic_follow_0);
        mViewBinding.ibFollow.setOnClickListener(this::onFollowClicked);

        // 我和对方都是用户 或者都是主播 或者是自己的情况下 隐藏按钮
        boolean isHidden = UserDatabase.isAnchor() == mUserOther.isAuth() || UserDatabase.getUserId() == mUserId;
        // 隐藏私聊和视频按钮
        mViewBinding.llButtonParent.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        // 隐藏底部padding
        mViewBinding.spaceBottom.setVisibility(isHidden ? View.GONE : View.VISIBLE);

        // The menu dialog is rebuilt on every render; its item order defines the positions that
        // subMenuSelect receives.
        Dialog bottomMenuDialog = new DialogUtil.BottomMenu(this)
                .setMenu(new int[]{R.string.report_desc, R.string.block_desc})
                .setOnItemSelectListener(this::subMenuSelect).create();
        mViewBinding.ibActionbarSub.setOnClickListener(v -> bottomMenuDialog.show());
        mViewBinding.ibActionbarSub.setVisibility(mUserId == UserDatabase.getUserId() ? View.INVISIBLE : View.VISIBLE);

        // 不是主播
        if (!mUserOther.isAuth()) {
            mViewBinding.groupAuthInfo.setVisibility(View.GONE);
            mViewBinding.tvVideoPrice.setVisibility(View.GONE);
            mViewBinding.llSeeLine.setVisibility(View.GONE);
            mViewBinding.tvAnchorTrue.setVisibility(View.GONE);
            return;
        } else {
            mViewBinding.tvAnchorTrue.setVisibility(View.VISIBLE);
        }

        mViewBinding.groupAuthInfo.setVisibility(View.VISIBLE);
        // Forced visible here, but the VIP check further down decides its final visibility.
        mViewBinding.tvVideoPrice.setVisibility(View.VISIBLE);

        mViewBinding.tvCity.setText(StringUtil.firstNotEmpty(mUserOther.getCity(), StringUtil.getString(R.string.mars)));
        // Builds text such as age, age unit, "·" and constellation, with both age and
        // constellation derived from the same birthday.
        mViewBinding.tvSingleInfo.setText(StringUtil.getAge(mUserOther.getBirthday()));
        mViewBinding.tvSingleInfo.append(StringUtil.getString(R.string.age_unit));
        mViewBinding.tvSingleInfo.append("·");
        mViewBinding.tvSingleInfo.append(StringUtil.formatConstellation(mUserOther.getBirthday()));
        mViewBinding.tvHeight.setText(getString(R.string.input_height, mUserOther.getHeight()));
        mViewBinding.tvWeight.setText(getString(R.string.input_weight, mUserOther.getWeight()));

        // Cleared first because this method runs again on every refresh; without it the labels
        // would be added a second time.
        mViewBinding.flLabParent.removeAllViews();
        for (int i = 0; i < mUserOther.getLabels().size(); i++) {
            AnchorLabel anchorLabel = mUserOther.getLabels().get(i);
            SuperTextView labelView = new SuperTextView(this);
            labelView.setTextSize(14);
            labelView.setTextColor(Color.WHITE);
            labelView.setPadding(dp2px(14), dp2px(6), dp2px(14), dp2px(6));
            labelView.setText(anchorLabel.getName());
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The label color must be a string Color.parseColor accepts, such as "#FF6A88";
            // anything else throws IllegalArgumentException and stops rendering.
            gradientDrawable.setColor(Color.parseColor(anchorLabel.getColor()));
            // A radius far larger than any label height gives fully rounded pill-shaped ends.
            gradientDrawable.setCornerRadius(1000F);
            labelView.setBackground(gradientDrawable);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = layoutParams.bottomMargin = dp2px(10);
            mViewBinding.flLabParent.addView(labelView, layoutParams);
        }

        mViewBinding.tvVideoPrice.setText(getString(R.string.video_price, mUserOther.getVideoPrice()));
        // Both prices are revealed only to VIP viewers.
        mViewBinding.tvVideoPrice.setVisibility(VipDatabase.isVip() ? View.VISIBLE : View.GONE);
        mViewBinding.llSeeLine.setVisibility(mUserOther.isLine() ? View.VISIBLE : View.GONE);
        // The price number is followed by the coin unit string, e.g. 50 and then the unit.
        mViewBinding.tvLinePrice.setText(mUserOther.getLinePrice() + StringUtil.getString(R.string.coin_desc));
        mViewBinding.tvLinePrice.setVisibility(VipDatabase.isVip() ? View.VISIBLE : View.GONE);
        mViewBinding.llSeeLine.setOnClickListener(this::onBuyLineClick);
        mViewBinding.tvOccupation.setText(getString(R.string.input_occupation, mUserOther.getOccupation()));
    }

    /**
     * The checks run in order: non-VIP viewers get the VIP dialog, an already known line is shown
     * with a copy button, and otherwise the line is bought from the server.
     */
    private void onBuyLineClick(View view) {
        if (VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        }

        if (StringUtil.notEmpty(mUserLine)) {
            new DialogUtil.Alert(this)
                    .setMessage(mUserLine)
                    .setPositiveButton(R.string.copy, (dialog, which) -> {
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", mUserLine));
                        ToastUtil.out(R.string.copyed);
                    }).show();
            return;
        }

        // Success stores the line and deducts the line price from the locally tracked coins. Code
        // 2000 also yields the line but deducts nothing, code 1005 opens the charge dialog with
        // the server message, and anything else is toasted.
        Http.with(this).buyLine(mUserId).showProgressDialog().into((HttpCall httpCall, String json) -> {
            if (httpCall.isSuccessful()) {
                mUserLine = JsonUtil.optString(json, "user_line");
                UserDatabase.consumeCoin(mUserOther.getLinePrice());
            } else if (httpCall.getCode() == 2000) {
                mUserLine = JsonUtil.optString(json, "user_line");
            } else if (httpCall.getCode() == 1005) {
                showChargeRuleDialog(httpCall.getMsg(), mUserOther.getAvatar());
            } else {
                ToastUtil.makeHttp(httpCall);
            }

            // This dialog appears after success or code 2000; on other outcomes mUserLine stays
            // empty and no dialog is shown.
            if (StringUtil.notEmpty(mUserLine)) {
                new DialogUtil.Alert(this)
                        .setMessage(mUserLine)
                        .setPositiveButton(R.string.copy, (dialog, which) -> {
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", mUserLine));
                            ToastUtil.out(R.string.copyed);
                        }).show();
            }
        });
    }

    /**
     * Following is one-way: an already followed user is ignored, so this handler has no unfollow
     * path.
     */
    private void onFollowClicked(View view) {
        if (mUserOther.isAttent()) {
            return;
        }

        Http.with(this).setAttent(mUserOther.getId()).showProgressDialog().into((httpCall, json) -> {
            ToastUtil.makeHttp(httpCall);
            if (httpCall.isSuccessful()) {
                // After success the local record is marked followed and the fan count is bumped
                // locally, e.g. 10 becomes 11, before a FollowEvent carrying the user id is
                // posted.
                mUserOther.setAttent(true);
                mUserOther.setFansNum(mUserOther.getFansNum() + 1);
                mViewBinding.tvFansNum.setText(String.valueOf(mUserOther.getFansNum()));
                mViewBinding.ibFollow.setImageResource(R.mipmap.ic_follow_1);
                EventBus.getDefault().post(new FollowEvent("action_follow", mUserId));
            }
        });
    }

    private void onMsgClicked(View view) {
        // Messaging oneself is blocked by comparing the record's id with the logged-in id.
        if (mUserOther.getId() == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_send_msg);
            return;
        }

        ARouterUtil.startChatActivity(mUserOther.getId());
    }

    private void onVoiceClicked(View view) {
        if (mUserOther.getId() == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_call_me);
            return;
        }

        if (VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        }

        requestPermission(Manifest.permission.RECORD_AUDIO).setResultListener(() -> {

        });
    }

    /**
     * The checks run in order: a call to oneself, then a viewer who is neither anchor nor VIP,
     * then too few coins for an anchor target; only after these come the permission request and
     * the call request.
     */
    private void onVideoClicked(View view) {
        if (mUserId == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_call_me);
            return;
        }

        if (UserDatabase.notAnchor() && VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        }

        // Example: 30 coins against a video price of 50 blocks the call and opens the charge
        // dialog that leads to the wallet.
        if (mUserOther != null && mUserOther.isAuth() && UserDatabase.getCoin() < mUserOther.getVideoPrice()) {
            new ChargeRuleDialog()
                    .setTitle(R.string.call_answer_no_money)
                    .setAvatar(mUserOther.getAvatar())
                    .startWalletActivityPay()
                    .show(this);
            return;
        }

        // The call request is sent only from the permission result listener, after camera and
        // microphone permissions have been requested.
        requestPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).setResultListener(() ->
                HttpUtil.callLaunch(this, mUserId, 1).showProgressDialog().into((httpCall, json) -> {
                    if (httpCall.isSuccessful()) {
                        ARouterUtil.startCallSomeone(json, mUserId);
                    } else if (httpCall.getCode() == 2003) {
                        new RecommendAnchorDialog().show(this);
                    } else if (httpCall.getCode() == 1009) {
                        showChargeRuleDialog(httpCall.getMsg(), mUserId);
                    } else {
                        ToastUtil.err(httpCall.getMsg());
                    }
                }));
    }

    /**
     * Position indexes the menu array built in onGetDataResult: 0 is report, and any other value
     * is treated as block.
     */
    private void subMenuSelect(int position) {
        if (position == 0) {
            ARouterUtil.startReportActivity(mUserId);
        } else {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.block_ask_desc)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> ToastUtil.out(R.string.block_success_desc))
                    .show();
        }
    }
}
