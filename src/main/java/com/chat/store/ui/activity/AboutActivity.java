package com.chat.store.ui.activity;

import android.os.Bundle;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.constant.WebUrl;
import com.chat.store.databinding.ActivityAboutBinding;
import com.chat.store.utils.ARouterUtil;

/**
 * App name, version and release channel, with links to the user agreement and privacy policy.
 */
public class AboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_desc);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        binding.tvAppName.setText(R.string.app_name);
        binding.tvVersionDesc.setText("V" + MainApplication.getVersionName());
        binding.tvChannel.setText(MainApplication.getReleaseChannel());
        binding.loginAgreement1.setText(R.string.login_agreement_1);
        binding.loginAgreement1.setOnClickListener(v -> ARouterUtil.startWebActivity(WebUrl.AGREEMENT, getString(R.string.login_agreement_1)));
        binding.loginAgreement2.setText(R.string.login_agreement_2);
        binding.loginAgreement2.setOnClickListener(v -> ARouterUtil.startWebActivity(WebUrl.PRIVACY, getString(R.string.login_agreement_2)));
    }
}
