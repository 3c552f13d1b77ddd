/*
 * Lets the user pick the app language with radio buttons and applies it on confirm. onCreate
 * preselects the stored choice, and each radio change updates mLanguage and sets a change flag. On
 * confirm, the handler saves the code, passes it to the gallery settings and the resources, and
 * recreates the other tracked activities. This screen itself is not recreated, so its own texts
 * are reset by hand after a delay.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.databinding.ActivityLanguageBinding;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.ObjUtil;
import com.github.gallery.ChoiceGallerySetting;
import com.github.widget.SuperRadioButton;

public class LanguageActivity extends ActionBarActivity {
    private SuperRadioButton mRbtnSystem;
    private String mLanguage;
    /**
     * Set by the first radio change; until then confirm does nothing.
     */
    private boolean mLanguageChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.language_desc);

        ActivityLanguageBinding binding = ActivityLanguageBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        binding.btnConfirm.setBackgroundDrawable(DrawableUtil.getAppButtonShape(dp2px(23.0F)));

        mLanguage = MainApplication.getConfigLanguage();
        switch (mLanguage) {
            case "en":
                binding.rbtnEn.performClick();
                break;

            case "zh_TW":
                binding.rbtnZhTw.performClick();
                break;

            case "zh_CN":
                binding.rbtnZhCn.performClick();
                break;

            // Any stored value other than the three codes, including "system", selects the
            // follow-system button.
            default:
                binding.rbtnSystem.performClick();
                break;
        }

        // Attached after the preselecting click, so the initial selection does not count as a
        // change.
        binding.radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        mRbtnSystem = binding.rbtnSystem;
    }

    private void onCheckedChanged(@NonNull RadioGroup group, @IdRes int checkId) {
        if (checkId == R.id.rbtn_zh_cn) {
            mLanguage = "zh_CN";

        } else if (checkId == R.id.rbtn_zh_tw) {
            mLanguage = "zh_TW";

        } else if (checkId == R.id.rbtn_en) {
            mLanguage = "en";

        } else {
            // Any id other than the three language buttons means following the system.
            mLanguage = "system";
        }

        mLanguageChange = true;
    }

    private void onConfirmClick(@NonNull View v) {
        if (mLanguageChange && !TextUtils.isEmpty(mLanguage)) {
            showProgressDialog();
            // Five seconds later, this reloads the screen's visible strings in the new language
            // and re-enables the button; the button stays disabled until then to block repeated
            // confirms.
            v.postDelayed(() -> {
                setTitle(R.string.language_desc);
                mRbtnSystem.setText(R.string.follow_system);
                ((TextView) v).setText(R.string.confirm);
                dismissProgressDialog();
                v.setEnabled(true);
            }, 5000L);
            v.setEnabled(false);

            MainApplication.setConfigLanguage(mLanguage);
            // The gallery gets "en" when the choice is to follow the system.
            new ChoiceGallerySetting(this).setMilaChatTheme().setLanguage(ObjUtil.equals("system", mLanguage) ? "en" : mLanguage).setNavigationIcon(R.mipmap.ic_back_black).build();

            MainApplication.getApplication().getResources().updateLanguage(mLanguage);
            getResources().updateLanguage(mLanguage);

            // Every other activity in the launcher list is recreated to pick up the new resources;
            // this one is skipped and refreshed by the delayed runnable above.
            for (BaseSuperActivity activity : MainApplication.getLauncherActivityList()) {
                if (!(activity instanceof LanguageActivity)) {
                    activity.recreate();
                }
            }
        }
    }
}
