/*
 * Signs in through the Facebook SDK, then logs in to the app's server with the Facebook id, first
 * name, avatar and token. onCreate shows a progress dialog whose dismissal pops the fragment, sets
 * up the SDK callback and profile tracker, and then either starts the SDK login or reuses the
 * current token. The profile can arrive after the token, so both onCreate and onSuccess fall back
 * to mProfileTracker, and each path ends in faceBookLogin and loginBuyThird. The SDK result
 * reaches the callback only because onActivityResult forwards it to mCallbackManager.
 */
package com.chat.store.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/*fb登录public_profile*/
public class LoginFacebookFragment extends BaseSuperFragment {

    /**
     * Created once in faceBookInit; it must be non-null for onActivityResult to deliver the login
     * result.
     */
    private CallbackManager mCallbackManager;
    private ProfileTracker mProfileTracker;
    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any dismissal, whether from cancel, error or the response handler, also leaves this
        // screen; isAdded keeps a detached fragment from touching its activity.
        mProgressDialog = new DialogUtil.Progress(this).show();
        mProgressDialog.setOnDismissListener(dialog -> {
            if (isAdded())
                getBaseSuperActivity().onBackPressed();
        });
        // Must run before the branch below, since both branches rely on the callback and tracker
        // it creates.
        faceBookInit();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token that is null, expired or has empty text counts as absent and starts a fresh
        // login asking only for public_profile.
        if (accessToken == null || accessToken.isExpired() || TextUtils.isEmpty(accessToken.getToken())) {
            LoginManager.getInstance().logInWithReadPermissions(
                    this, Collections.singletonList("public_profile"));
        } else {
            Profile profile = Profile.getCurrentProfile();
            if (profile == null) {
                //异步线程获取到的,启动监听器,并从监听器回调中进行操作.
                mProfileTracker.startTracking();
            } else {
                faceBookLogin(accessToken, profile);
            }
        }
    }

    private void faceBookInit() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // Making the new token current lets the tracker callback read it back
                            // through AccessToken.getCurrentAccessToken.
                            AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                            Profile profile = Profile.getCurrentProfile();
                            if (profile != null) {
                                faceBookLogin(loginResult.getAccessToken(), profile);
                            } else {
                                //异步线程获取到的,启动监听器,并从监听器回调中进行操作.
                                mProfileTracker.startTracking();
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.err(R.string.login_auth_cancel);
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            ToastUtil.err(getString(R.string.login_auth_failure) + exception.toString());
                            mProgressDialog.dismiss();
                        }
                    });
        }
        if (mProfileTracker == null) {
            mProfileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    // A change to a null profile is ignored, so the dialog stays up until a
                    // non-null profile arrives or the user dismisses it.
                    if (currentProfile != null) {
                        //把监听器获取到的currentProfile设置进去
                        Profile.setCurrentProfile(currentProfile);
                        //并且可进行相应的操作
                        faceBookLogin(AccessToken.getCurrentAccessToken(), currentProfile);
                    }
                }
            };
        }
    }

    private void faceBookLogin(AccessToken accessToken, Profile profile) {
        // Invalid input returns silently and leaves mProgressDialog showing.
        if (accessToken == null || accessToken.isExpired() || TextUtils.isEmpty(accessToken.getToken()) || profile == null) {
            return;
        }
        String avatar = "http://graph.facebook.com/" + profile.getId() + "/picture?type=large";
        loginBuyThird(profile.getId(), profile.getFirstName(), avatar, accessToken.getToken());
    }

    private void loginBuyThird(String openId, String name, String avatar, String token) {
        // The host is cast to LoginActivity without a check, so this fragment needs a
        // LoginActivity host; a successful response stores login type 2.
        Http.with(this).loginByThird(openId, 1, token, "android", openId, 1, name, avatar)
                .into((call, body) -> {
                    ((LoginActivity) getBaseSuperActivity()).onLoginRequest(call, body, mProgressDialog);
                    // 记录登录方式为Facebook
                    if (call.isSuccessful()) {
                        Preferences.put("login_type", 2);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallbackManager != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregistering and stopping here keeps SDK callbacks from reaching a destroyed fragment.
        super.onDestroy();
        if (mCallbackManager != null)
            LoginManager.getInstance().unregisterCallback(mCallbackManager);
        if (mProfileTracker != null)
            mProfileTracker.stopTracking();
    }
}
