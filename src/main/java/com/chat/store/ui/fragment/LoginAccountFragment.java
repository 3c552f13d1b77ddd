/*
 * Builds the account-and-password login screen: it prefills the last used account, styles both
 * inputs, makes two phrases of the agreement text clickable, and sends a login request from the
 * button or the keyboard's done key. Both triggers go through onLoginClicked, which validates
 * input, hides the keyboard and shows mProgressDialog before accountLogin sends the request. The
 * response goes to the hosting LoginActivity together with the dialog, and a successful login
 * stores the account that the next onViewCreated reads back.
 */
package com.chat.store.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.databinding.FragmentLoginAccountBinding;
import com.chat.store.interfaces.Action0;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.Md5Util;
import com.chat.store.utils.ToastUtil;

public class LoginAccountFragment extends BaseSuperFragment {

    /**
     * Bound in onViewCreated and null before that, so onLoginClicked and the editor listener may
     * only run once the view exists.
     */
    private FragmentLoginAccountBinding mLoginBinding;
    /**
     * Created once per view but shown only by onLoginClicked; it is handed to
     * LoginActivity.onLoginRequest with each response.
     */
    private Dialog mProgressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_account, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoginBinding = FragmentLoginAccountBinding.bind(view);
        mProgressDialog = new DialogUtil.Progress(this).create();
        String account = Preferences.getString("last_login_account", null);
        mLoginBinding.etAccount.setText(account);
        // Puts the cursor after the prefilled account; with no saved account the text is empty and
        // the selection is 0.
        mLoginBinding.etAccount.setSelection(mLoginBinding.etAccount.length());

        // One drawable instance is the background of both inputs, so changing it changes both.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.rgb(248, 248, 248));
        drawable.setCornerRadius(DpUtil.px(23));
        mLoginBinding.etAccount.setBackground(drawable);
        mLoginBinding.etPwd.setBackground(drawable);

        mLoginBinding.ibBack.setOnClickListener(v -> getBaseSuperActivity().onBackPressed());
        mLoginBinding.btnLogin.setOnClickListener(this::onLoginClicked);
        // Returning true only for the done action consumes that key; other actions fall through to
        // default handling.
        mLoginBinding.etPwd.setOnEditorActionListener((view1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 键盘完成键直接登录
                onLoginClicked(mLoginBinding.btnLogin);
                return true;
            }
            return false;
        });

        String title1 = getString(R.string.login_agreement_1);
        String title2 = getString(R.string.login_agreement_2);
        // The formatted agreement string must contain both titles, because the spans below are
        // placed by searching for them.
        StringBuilder str = new StringBuilder(getString(R.string.login_agreement, title1, title2));
        SpannableString spanString = new SpannableString(str);
        ClickableSpanImp clickableSpan1 = new ClickableSpanImp(() -> {
            ARouterUtil.startWebActivity("http://www.app-site.example/agreement.php");
        });
        // 标题1在整个str中的起始位置
        int start = str.indexOf(title1);
        spanString.setSpan(clickableSpan1, start, start + title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpanImp clickableSpan2 = new ClickableSpanImp(() -> {
            ARouterUtil.startWebActivity("http://www.app-site.example/privacy.php");
        });
        // 标题2在整个str中的起始位置
        start = str.indexOf(title2);
        spanString.setSpan(clickableSpan2, start, start + title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans are drawn but never receive taps.
        mLoginBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mLoginBinding.tvAgreement.setText(spanString);
    }

    /**
     * The account is checked before the password, so with both empty only the account hint shows;
     * either one empty stops before the dialog or any request.
     */
    public void onLoginClicked(View view) {
        String account = getEditText(mLoginBinding.etAccount);
        String pwd = getEditText(mLoginBinding.etPwd);
        if (TextUtils.isEmpty(account)) {
            ToastUtil.err(R.string.hint_account);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.err(R.string.hint_pwd);
            return;
        }

        getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
        mProgressDialog.show();
        accountLogin(account, pwd);
    }

    /**
     * The request carries Md5Util.getMd5value32(pwd) instead of the typed password, plus the fixed
     * platform string "android".
     */
    private void accountLogin(final String account, String pwd) {
        Http.with(this).login(account, Md5Util.getMd5value32(pwd), "android")
                .into((call, body) -> {
                    // Only a LoginActivity host gets the response; under another host nothing here
                    // dismisses mProgressDialog.
                    if (getBaseSuperActivity() instanceof LoginActivity) {
                        ((LoginActivity) getBaseSuperActivity()).onLoginRequest(call, body, mProgressDialog);
                    }
                    // Login type 1 marks account login; the Facebook screen writes 2 to the same
                    // key.
                    if (call.isSuccessful()) {
                        Preferences.put("last_login_account", account);
                        Preferences.put("login_type", 1);
                    }
                });
    }

    /**
     * Runs the given action on tap and draws the phrase in dark gray instead of the link color,
     * while super keeps the default underline.
     */
    private static class ClickableSpanImp extends ClickableSpan {
        private final Action0 mAction;

        public ClickableSpanImp(Action0 action) {
            this.mAction = action;
        }

        @Override
        public void onClick(@NonNull View widget) {
            mAction.onAction();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#222222"));
        }
    }


}
