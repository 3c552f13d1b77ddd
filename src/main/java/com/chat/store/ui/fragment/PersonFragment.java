/*
 * Builds the current user's own page: avatar, nickname and ID from the locally stored user, entry
 * buttons whose visibility depends on anchor status and a developer preference, and follow and fan
 * counts fetched from the server. onRefresh runs once at view creation and again on every
 * pull-to-refresh; it loads the user's info and the charge rules that update the stored coin
 * balance. Coming back from the profile screen with RESULT_OK reloads nickname and ID, and also
 * the avatar when the result says it changed. EventBus events, registered in onViewCreated and
 * unregistered in onActivityFinish, toggle the developer entry and adjust the follow count.
 */
package com.chat.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Charge;
import com.chat.store.data.User;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.FragmentPersonBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.DeveloperOptionsEvent;
import com.chat.store.event.FollowEvent;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.DeveloperOptionsActivity;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.ObjUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class PersonFragment extends BaseSuperFragment {

    /**
     * Request code for the profile screen; onActivityResult reacts only to results that carry it.
     */
    private static final int START_MY_PROFILE_CODE = 54;

    private FragmentPersonBinding mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration is paired with onActivityFinish, not with a view callback.
        EventBus.getDefault().register(this);

        mViewBinding = FragmentPersonBinding.bind(view);

        // With no stored user, the avatar, nickname and ID keep their layout defaults. The
        // settings button becomes INVISIBLE, so it keeps its space in the layout.
        final User user = UserDatabase.getUser();
        if (user != null) {

            // Loads the avatar at 70 dp, with a circle drawable of the same size as placeholder
            // and error image, and crops it with GlideCircleCropTransform.
            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(user.getAvatar())
                    .override(DpUtil.px(70));

            builder
                    .error(DrawableUtil.getCircleDrawable(DpUtil.px(70)))
                    .placeholder(DrawableUtil.getCircleDrawable(DpUtil.px(70)))
                    .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.WHITE)))
                    .into(mViewBinding.ivAvatar);

            mViewBinding.tvNickname.setText(user.getNickname());
            mViewBinding.btnSetting.setVisibility(View.VISIBLE);
            mViewBinding.tvUserId.setText("ID  " + user.getId());

        } else {
            mViewBinding.btnSetting.setVisibility(View.INVISIBLE);
        }

        //设置
        mViewBinding.btnSetting.setOnClickListener(v -> ARouterUtil.startSettingActivity());
        //个人信息
        mViewBinding.ibInto.setOnClickListener(v -> ARouterUtil.startMyProfileActivity(this, START_MY_PROFILE_CODE));
        //钱包
        mViewBinding.btnWallet.setOnClickListener(v -> ARouterUtil.startWalletActivity());
        //主播认证
        mViewBinding.btnAuth.setVisibility(UserDatabase.isAnchor() ? View.GONE : View.VISIBLE);
        // The auth entry is shown only to non-anchors, while photo, video and anchor bill are
        // shown only to anchors; onRefresh can switch these once the server reports auth.
        mViewBinding.btnAuth.setOnClickListener(this::onAnchorAuthClick);
        //照片
        mViewBinding.btnPhoto.setVisibility(UserDatabase.isAnchor() ? View.VISIBLE : View.GONE);
        mViewBinding.btnPhoto.setOnClickListener(v -> ARouterUtil.startMyPhotoActivity());
        //视频
        mViewBinding.btnVideo.setVisibility(mViewBinding.btnPhoto.getVisibility());
        mViewBinding.btnVideo.setOnClickListener(v -> ARouterUtil.startMyVideoActivity());
        //VIP
        mViewBinding.btnVip.setOnClickListener(v -> ARouterUtil.startVipCenterActivity());

        //关注列表
        mViewBinding.tvFollow.setOnClickListener(v -> ARouterUtil.startFollowListActivity());
        mViewBinding.tvFollowNum.setOnClickListener(v -> ARouterUtil.startFollowListActivity());

        //粉丝列表
        mViewBinding.tvFans.setOnClickListener(v -> ARouterUtil.startFansListActivity());
        mViewBinding.tvFansNum.setOnClickListener(v -> ARouterUtil.startFansListActivity());

        mViewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        mViewBinding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // Places the refresh spinner between 30 dp and 120 dp from the top.
        mViewBinding.refreshLayout.setProgressViewOffset(false, DpUtil.px(30), DpUtil.px(120));

        // Reads the user again at click time, so an avatar changed on the profile screen is the
        // one previewed.
        mViewBinding.ivAvatar.setOnClickListener(v -> {
            User current = UserDatabase.getUser();
            if (current != null) {
                PhotoPreviewActivity.start(requireContext(), current.getAvatar());
            }
        });

        mViewBinding.btnCustomerService.setOnClickListener(v -> ARouterUtil.startChatActivity(1000400));

        //主播账单
        mViewBinding.btnAnchorBill.setVisibility(UserDatabase.isAnchor() ? View.VISIBLE : View.GONE);
        mViewBinding.btnAnchorBill.setOnClickListener(v -> {
            ARouterUtil.startWebActivity("http://api.app.example/api/web/income/index");
        });

        //开发者选项
        mViewBinding.btnDeveloper.setVisibility(Preferences.getBoolean("show_developer", false) ? View.VISIBLE : View.GONE);
        // Visibility comes from the "show_developer" preference, hidden by default, and
        // DeveloperOptionsEvent can change it later.
        mViewBinding.btnDeveloper.setOnClickListener(v -> startActivity(DeveloperOptionsActivity.class));

        // Fills the counts when the page is first built, without waiting for a pull.
        onRefresh();
    }

    private void onRefresh() {

        // The callback gets the call and the body. Counts and auth state change only when
        // call.isSuccessful, but the spinner is stopped in every case.
        Http.with(this)
                .getUserInfo(UserDatabase.getUserId())
                .preloadCache()
                .into((call, s) -> {
                    if (call.isSuccessful()) {
                        UserOther userOther = GsonUtil.fromJson(s, UserOther.class);
                        mViewBinding.tvFollowNum.setText(String.valueOf(userOther.getFollowNum()));
                        mViewBinding.tvFansNum.setText(String.valueOf(userOther.getFansNum()));

                        //认证成功 隐藏认证入口 显示照片/视频入口
                        if (userOther.isAuth()) {
                            // Once the server reports auth, the stored auth flag is set to 1 and
                            // the entries switch to the anchor layout; a later false value does
                            // not switch them back.
                            UserDatabase.setAuth(1);
                            mViewBinding.btnAuth.setVisibility(View.GONE);
                            mViewBinding.btnPhoto.setVisibility(View.VISIBLE);
                            mViewBinding.btnVideo.setVisibility(View.VISIBLE);
                        }
                    }
                    mViewBinding.refreshLayout.setRefreshing(false);
                });

        // Same charge-rules request as in the message list; it keeps the stored coin balance
        // current on each refresh.
        Http.with(this)
                .getChargeRulesList()
                .into(s -> {
                    Charge charge = GsonUtil.fromJson(s, Charge.class);
                    UserDatabase.updateCoin(charge.getCoin());
                });
    }

    /**
     * The button stays disabled while the status request runs, so repeated taps don't start
     * parallel requests; the callback enables it again whatever the outcome. Statuses other than 0
     * and 2 do nothing.
     */
    private void onAnchorAuthClick(View v) {
        v.setEnabled(false);
        Http.with(this)
                .getAuthStatus()
                .showProgressDialog()
                .into((call, s) -> {

                    v.setEnabled(true);

                    if (call.isSuccessful()) {
                        final int status = JsonUtil.optInt(s, "status");
                        //审核中
                        if (status == 0) {
                            new DialogUtil.Alert(this)
                                    .setMessage(R.string.anchor_profile_authing)
                                    .show();
                        }

                        //跳转到认证页
                        if (status == 2) {
                            ARouterUtil.startAnchorAuthActivity();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nickname and ID are always reloaded after a successful profile edit. The avatar is
        // reloaded only when the result intent has avatar_change set to true; otherwise the
        // current image stays.
        if (requestCode == START_MY_PROFILE_CODE && resultCode == Activity.RESULT_OK) {
            User user = UserDatabase.getUser();
            if (user != null) {

                mViewBinding.tvNickname.setText(user.getNickname());
                mViewBinding.btnSetting.setVisibility(View.VISIBLE);
                mViewBinding.tvUserId.setText("ID  " + user.getId());

                if (data != null) {
                    final boolean avatarChange = data.getBooleanExtra("avatar_change", false);
                    if (avatarChange) {
                        RequestBuilder<Drawable> builder = Glide.with(this)
                                .load(user.getAvatar())
                                .override(DpUtil.px(70));

                        builder
                                .error(DrawableUtil.getCircleDrawable(DpUtil.px(70)))
                                .placeholder(DrawableUtil.getCircleDrawable(DpUtil.px(70)))
                                .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.WHITE)))
                                .into(mViewBinding.ivAvatar);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeveloperOptionsEvent(DeveloperOptionsEvent event) {
        // Keeps the developer entry in step with the switch on the developer options screen.
        mViewBinding.btnDeveloper.setVisibility(event.isShowDeveloperOptions() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // The count is read back from the text view and adjusted by one, e.g. "12" becomes 13 on
        // follow and 11 on cancel; any other action leaves it unchanged.
        if (event.getAction().equals("action_follow")) {
            mViewBinding.tvFollowNum.setText(String.valueOf(ObjUtil.parseInt(mViewBinding.tvFollowNum.getText().toString().trim()) + 1));
        }
        if (event.getAction().equals("action_follow_cancel")) {
            mViewBinding.tvFollowNum.setText(String.valueOf(ObjUtil.parseInt(mViewBinding.tvFollowNum.getText().toString().trim()) - 1));
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

}
