/*
 * Runs start-up work from a fragment added without a container and reports the outcome to the host
 * activity. If the user is logged in, getConfig fires several requests plus the RongIM connection;
 * the awaited ones decrement mFlagCount and call onInitSuccess, which finishes with RESULT_OK once
 * the count reaches zero. No login, or a token failure on the config request, finishes with
 * RESULT_NEED_LOGIN instead. onComplete notifies RongIMClient, removes this fragment and passes
 * the result code to the activity's onCustomResult.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Config;
import com.chat.store.data.HttpCall;
import com.chat.store.data.SelfSendInfo;
import com.chat.store.data.Vip;
import com.chat.store.db.ImToastStateDatabase;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.utils.GsonUtil;

import io.rong.imlib.RongIMClient;

public class ConfigFragment extends BaseSuperFragment {

    /**
     * Result codes handed to the host's onCustomResult.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_NEED_LOGIN = 2;

    public static void start(BaseSuperActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(new ConfigFragment(), "launcher")
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserDatabase.isLogin()) {
            getConfig();
        } else {
            onComplete(RESULT_NEED_LOGIN);
        }
    }

    private void getConfig() {
        boolean isLoginActivity = getActivity() instanceof LoginActivity;
        // Counts the tasks to wait for: config and the RongIM connection always, plus the index
        // list and slides under LoginActivity, so 4 there and 2 elsewhere. The VIP and self-send
        // requests are not counted.
        mFlagCount = isLoginActivity ? 4 : 2;
        Http.with(this).getConfig().skipOperation().into((call, body) -> {
            if (call.getCode() == HttpCall.CODE_TOKEN_FAILURE) {
                onComplete(RESULT_NEED_LOGIN);
                return;
            }
            // A failed config request still counts as done, so start-up continues without newly
            // stored config.
            if (!call.isSuccessful()) {
                mFlagCount --;
                onInitSuccess();
                return;
            }
            Config.putLocal(body);
            mFlagCount --;
            onInitSuccess();
            // Requested only after config has been stored; Config.consumeImLimit runs once per
            // reported time, so times = 3 calls it three times.
            Http.with().getSelfSendInfo().skipOperation().into(selfSendJson -> {
                SelfSendInfo selfSendInfo = GsonUtil.fromJson(selfSendJson, SelfSendInfo.class);
                for (int i = 0; i < selfSendInfo.getTimes(); i++) {
                    Config.consumeImLimit();
                }
            });
        });
        Http.with(this).getIndexList(1).skipOperation().into((call, data) -> {
            if (isLoginActivity) {
                mFlagCount --;
                onInitSuccess();
            }
        });
        Http.with(this).getSlide().skipOperation().into((call, data) -> {
            if (isLoginActivity) {
                mFlagCount --;
                onInitSuccess();
            }
        });
        Http.with().getMyVip().skipOperation().into(vipJson -> {
            Vip vip = GsonUtil.fromJson(vipJson, Vip.class);
            VipDatabase.insert(vip);
        });
        ImToastStateDatabase.clearOverdue();
        RongIMClient.connect(UserDatabase.getRcToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                mFlagCount --;
                onInitSuccess();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // A connection error also counts as done, so a failed chat connection does not
                // hold up start-up.
                mFlagCount --;
                onInitSuccess();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    private int mFlagCount;

    private void onInitSuccess() {
        if (mFlagCount <= 0) {
            onComplete(RESULT_OK);
        }
    }

    private void onComplete(int resultCode) {
        RongIMClient.getInstance().appOnStart();
        // Without a host activity nothing is removed or reported, though appOnStart has already
        // run.
        if (getBaseSuperActivity() == null) {
            return;
        }
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
        getBaseSuperActivity().onCustomResult(resultCode, new Bundle());
    }
}
