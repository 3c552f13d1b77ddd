/*
 * Performs a one-tap login as soon as the fragment is created: it shows a progress dialog, sends
 * oneClickLogin, and hands the response with the dialog to a LoginActivity host; dismissing the
 * dialog pops the fragment.
 */
package com.chat.store.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.utils.DialogUtil;

public class LoginQuickFragment extends BaseSuperFragment {

    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new DialogUtil.Progress(this).show();
        mProgressDialog.setOnDismissListener(dialog -> {
            if (isAdded())
                getBaseSuperActivity().onBackPressed();
        });
        Http.with(this).oneClickLogin(5, "android")
                .into((call, body) -> {
                    // Under any other host the response is dropped and the dialog stays shown.
                    if (getBaseSuperActivity() instanceof LoginActivity) {
                        ((LoginActivity) getBaseSuperActivity()).onLoginRequest(call, body, mProgressDialog);
                    }
                });
    }
}
