/*
 * Login entry screen offering account, Facebook and quick login, each opened as a fragment on the
 * back stack. On creation it finishes tracked activities of other classes, deletes stored users,
 * logs out of RongIMClient and builds the agreement text with two clickable spans. onLoginRequest
 * takes the login HTTP result; on success it stores the parsed LoginInfo and starts
 * ConfigFragment. onCustomResult then shows the success message, opens the main screen on tab 0
 * and finishes. The progress dialog handed in is kept so that whichever path ends the flow can
 * dismiss it.
 */
package com.chat.store.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.HttpCall;
import com.chat.store.data.LoginInfo;
import com.chat.store.databinding.ActivityLoginBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.interfaces.Action0;
import com.chat.store.ui.fragment.ConfigFragment;
import com.chat.store.ui.fragment.LoginAccountFragment;
import com.chat.store.ui.fragment.LoginFacebookFragment;
import com.chat.store.ui.fragment.LoginQuickFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

public class LoginActivity extends FullScreenActivity {
    /**
     * Server message from a successful login, shown when onCustomResult runs.
     */
    private String mLoginSuccessMsg;
    /**
     * Dialog from the latest onLoginRequest; onCustomResult dismisses it, so it must be set before
     * that call.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarContent(false);
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ibAccount.setOnClickListener(this::onAccountLoginClick);
        binding.ibFb.setOnClickListener(this::onFacebookLoginClick);
        binding.btnQuick.setOnClickListener(this::onQuickLoginClick);

        for (BaseSuperActivity a : MainApplication.getLauncherActivityList()) {
            // Compares by class name, so other LoginActivity instances in the list stay open.
            if (!ObjUtil.equals(a.getClass().getCanonicalName(), LoginActivity.this.getClass().getCanonicalName())) {
                a.finish();
            }
        }
        UserDatabase.deleteAll();

        // Both link words are substituted into the full sentence and then located with indexOf.
        // Each must appear in the formatted text, because a missing one gives -1 and an invalid
        // span range.
        String agreement1 = getString(R.string.login_agreement_1), agreement2 = getString(R.string.login_agreement_2);
        StringBuilder agreementBuilder = new StringBuilder(getString(R.string.login_agreement, agreement1, agreement2));
        SpannableString spanAgreement = new SpannableString(agreementBuilder);
        ClickableSpanImp agreementSpan = new ClickableSpanImp(() -> ARouterUtil.startWebActivity("http://www.store-app.example/agreement.php"));
        int agreement1Index = agreementBuilder.indexOf(agreement1);
        spanAgreement.setSpan(agreementSpan, agreement1Index, agreement1Index + agreement1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpanImp privacySpan = new ClickableSpanImp(() -> ARouterUtil.startWebActivity("http://www.store-app.example/privacy.php"));
        int agreement2Index = agreementBuilder.indexOf(agreement2);
        spanAgreement.setSpan(privacySpan, agreement2Index, agreement2Index + agreement2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(spanAgreement);

        RongIMClient.getInstance().logout();
    }

    private void onAccountLoginClick(View v) {
        // Account login goes into fragment_container with slide animations, and back pops it.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right).addToBackStack("account").add(R.id.fragment_container, new LoginAccountFragment(), "account").commitAllowingStateLoss();
    }

    private void onFacebookLoginClick(View v) {
        // The Facebook and quick login fragments are added without a container, so they hold no
        // view in this layout.
        getSupportFragmentManager().beginTransaction().addToBackStack("fb").add(new LoginFacebookFragment(), "fb").commitAllowingStateLoss();
    }

    private void onQuickLoginClick(View v) {
        getSupportFragmentManager().beginTransaction().addToBackStack("quick").add(new LoginQuickFragment(), "quick").commitAllowingStateLoss();
    }

    public void onLoginRequest(@NonNull HttpCall call, @NonNull String httpResponse, @NonNull Dialog progressDialog) {
        mProgressDialog = progressDialog;
        if (call.isSuccessful()) {
            mLoginSuccessMsg = call.getMsg();
            LoginInfo info = GsonUtil.fromJson(httpResponse, LoginInfo.class);
            Glide.with(this).load(info.getUser().getAvatar()).preload();
            // Only a successful insert continues to ConfigFragment; a failed one closes the screen
            // and the dialog.
            if (UserDatabase.insert(info)) {
                ConfigFragment.start(this);

            } else {
                finish();
                mProgressDialog.dismiss();
            }
        } else {
            // On a failed call, the dialog is dismissed and the server message is shown as an
            // error toast.
            mProgressDialog.dismiss();
            ToastUtil.err(call.getMsg());
        }
    }

    @Override
    public void onCustomResult(int id, @Nullable Bundle args) {
        super.onCustomResult(id, args);
        ToastUtil.out(mLoginSuccessMsg);
        MainActivity.setCheckedTab(0);
        ARouterUtil.startMainActivity();
        mProgressDialog.dismiss();
        finish();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    private static class ClickableSpanImp extends ClickableSpan {
        private final Action0 mAction;

        public ClickableSpanImp(@NonNull Action0 action) {
            mAction = action;
        }

        @Override
        public void onClick(@NonNull View widget) {
            mAction.onAction();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the default link styling from super but overrides its colour with white.
            super.updateDrawState(ds);
            ds.setColor(Color.WHITE);
        }
    }
}
