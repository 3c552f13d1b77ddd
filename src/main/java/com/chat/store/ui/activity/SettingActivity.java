/*
 * Builds the settings screen with clear cache, about, language (hidden in release builds) and a
 * logout button behind a confirmation dialog. Logout checks login and network first, then signs
 * out of Facebook when that was the login type and logs out of RongIMClient. It then calls the
 * logout endpoint; its callback deletes the local user, opens the login screen and finishes all
 * activities. The activity registers with EventBus in onCreate, unregisters in onFinish, and
 * closes itself on a DeveloperOptionsEvent.
 */
package com.chat.store.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.HttpCall;
import com.chat.store.databinding.ActivitySettingBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.DeveloperOptionsEvent;
import com.chat.store.preferences.Preferences;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.NetUtil;
import com.chat.store.utils.ToastUtil;
import com.facebook.login.LoginManager;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onFinish; without registration
        // onDeveloperOptionsEvent never fires.
        EventBus.getDefault().register(this);
        setTitle(R.string.setting_desc);
        ActivitySettingBinding binding = ActivitySettingBinding
                .inflate(getLayoutInflater(), getContentContainer(), true);
        binding.btnClearCache.setOnClickListener(this::onClearCacheClick);
        binding.btnAbout.setOnClickListener((v) -> ARouterUtil.startAboutActivity());
        binding.btnLanguage.setVisibility(MainApplication.isRelease() ? View.GONE : View.VISIBLE);
        binding.btnLanguage.setOnClickListener((v) -> ARouterUtil.startLanguageActivity());

        // The dialog is built once and the same instance is shown on each logout tap.
        Dialog dialog = new DialogUtil.Alert(this)
                .setMessage(R.string.logout_tip)
                .setDismissMode(DialogUtil.DismissMode.BACK_AND_OUTSIDE)
                .setPositiveButton(R.string.confirm, (__, v) -> onLogoutClick(v))
                .create();
        binding.btnLogout.setOnClickListener((v) -> dialog.show());
    }

    private void onClearCacheClick(View v) {
        // The user can cancel the progress dialog; either way, the delayed callback dismisses it
        // after 1600 ms and shows the cleared toast.
        Dialog dialog = new DialogUtil.Progress(this)
                .setDismissMode(DialogUtil.DismissMode.CANCELABLE).show();
        v.postDelayed(() -> {
            dialog.dismiss();
            ToastUtil.out(R.string.cleared_desc);
        }, 1600);
    }

    private void onLogoutClick(View v) {
        // Not logged in means there is nothing to log out, so the method returns without a toast.
        if (!UserDatabase.isLogin()) {
            return;
        } else if (!NetUtil.isNetWorkEnable()) {
            ToastUtil.err(R.string.net_not);
            return;
        }
        // Read before any logout step so the callback deletes this user's record.
        int userId = UserDatabase.getUserId();
        // The default is 0 when no login type was stored, which skips the Facebook logout.
        int loginType = Preferences.getInt("login_type", 0);
        // 2: logged in with Facebook
        if (loginType == 2) {
            LoginManager.getInstance().logOut();
        }
        // 单聊退出
        RongIMClient.getInstance().logout();
        // RongIMClient and Facebook are already logged out before this request starts.
        Http.with(getActivity())
                .logout()
                .showProgressDialog()
                .into((HttpCall call, String s) -> {
                    ToastUtil.makeHttp(call);
                    // Runs in the same callback as the toast, after the server responds.
                    UserDatabase.deleteById(userId);
                    ARouterUtil.startLoginActivity();
                    // Closing every activity leaves only the login screen started on the line
                    // above.
                    MainApplication.finishAllActivity();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeveloperOptionsEvent(DeveloperOptionsEvent event) {
        finish();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        EventBus.getDefault().unregister(this);
    }
}
