package com.chat.store.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.AnchorLabel;
import com.chat.store.data.SelfUserInfo;
import com.chat.store.databinding.ActivityAnchorAuthBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.impl.GsonType;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceGallery;
import com.github.gallery.MediaImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Anchor certification form: photo, sex, height, weight, city and labels, sent with commitAuth.
 * An application already on file (getAuthInfo) fills the form; one under review (getAuthStatus 0)
 * is announced and cannot be sent again.
 */
public class AnchorAuthActivity extends ActionBarActivity {
    private static final int LABEL_REQUEST_CODE = 66;
    private ActivityAnchorAuthBinding mViewBinding;
    private MediaImage mPhoto;
    /**
     * Photo URL of the application on file. Without a new pick no photo is uploaded, and the
     * server keeps this one.
     */
    private String mThumb;
    private int mSex = -1;
    private String mHeight, mWeight, mProvince, mCity;
    private List<AnchorLabel> mLabels = new ArrayList<>();
    private boolean mReviewing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.anchor_auth_desc);
        mViewBinding = ActivityAnchorAuthBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        mViewBinding.btnPhoto.setOnClickListener(v -> new ChoiceGallery(this).setShowCamera(true).setMaxChoice(1).setOnMediaImageCallback(images -> {
            mPhoto = images.get(0);
            GlideUtil.loadLocal(this, mPhoto).centerCrop().into(mViewBinding.ivPhoto);
            updateCommit();
        }).start());
        Dialog sexDialog = new DialogUtil.SexPicker(this).setListener(this::setSex).create();
        mViewBinding.btnSex.setOnClickListener(v -> sexDialog.show());
        mViewBinding.btnHeight.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mHeight)
                .setMaxLength(3)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHintText(R.string.input_hint_height)
                .setPositiveButton(R.string.confirm, this::onHeightEnd)
                .show());
        mViewBinding.btnWeight.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mWeight)
                .setMaxLength(3)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHintText(R.string.input_hint_weight)
                .setPositiveButton(R.string.confirm, this::onWeightEnd)
                .show());
        mViewBinding.btnCity.setOnClickListener(v -> new DialogUtil.AreaPicker(this).setTitle(R.string.city)
                .setOnAreaPickerListener(this::setCity)
                .show());
        mViewBinding.rlLabLayout.setOnClickListener(v -> ARouterUtil.startLabelMgrActivity(this, LABEL_REQUEST_CODE, mLabels));
        mViewBinding.btnCommit.setOnClickListener(this::onCommitClick);
        updateCommit();

        Http.with(this).getAuthStatus().into((call, json) -> {
            // 0: under review
            if (call.isSuccessful() && JsonUtil.optInt(json, "status") == 0) {
                mReviewing = true;
                updateCommit();
                new DialogUtil.Alert(this).setMessage(R.string.anchor_profile_authing).show();
            }
        });
        Http.with(this).getAuthInfo(UserDatabase.getUserId()).into((call, json) -> {
            // Only an application on file has a photo; otherwise the form stays empty.
            if (!call.isSuccessful() || TextUtils.isEmpty(JsonUtil.optString(json, "thumb"))) return;
            mThumb = JsonUtil.optString(json, "thumb");
            Glide.with(this).load(mThumb).centerCrop().into(mViewBinding.ivPhoto);
            // Same keys as the anchor's own profile, label and label_c included.
            SelfUserInfo info = GsonUtil.fromJson(json, SelfUserInfo.class);
            setSex(info.getSex());
            setHeight(info.getHeight());
            setWeight(info.getWeight());
            setCity(info.getProvince(), info.getCity());
            setLabels(info.getLabels());
        });
    }

    /**
     * Sending is possible once every field is filled and no application is under review.
     */
    private void updateCommit() {
        mViewBinding.btnCommit.setEnabled(!mReviewing && (mPhoto != null || !TextUtils.isEmpty(mThumb)) && mSex >= 0
                && !TextUtils.isEmpty(mHeight) && !TextUtils.isEmpty(mWeight) && !TextUtils.isEmpty(mCity) && !mLabels.isEmpty());
    }

    private void setSex(int sex) {
        mSex = sex;
        mViewBinding.tvSex.setText(StringUtil.getSexValue(sex));
        updateCommit();
    }

    private void setHeight(String height) {
        mHeight = height;
        mViewBinding.tvHeight.setText(height + "cm");
        updateCommit();
    }

    private void setWeight(String weight) {
        mWeight = weight;
        mViewBinding.tvWeight.setText(weight + "kg");
        updateCommit();
    }

    private void setCity(String province, String city) {
        mProvince = province;
        mCity = city;
        mViewBinding.tvCity.setText(province + "-" + city);
        updateCommit();
    }

    /**
     * Shows the labels as coloured chips, as the profile screen does.
     */
    private void setLabels(List<AnchorLabel> labels) {
        mLabels = labels;
        mViewBinding.flLab.removeAllViews();
        for (AnchorLabel label : labels) {
            TextView labName = new TextView(this);
            labName.setTextSize(12);
            labName.setTextColor(Color.WHITE);
            labName.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));
            labName.setGravity(Gravity.CENTER);
            labName.setText(label.getName());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(label.getColor()));
            drawable.setCornerRadius(dp2px(13));
            labName.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp2px(3), dp2px(3), dp2px(3), dp2px(3));
            mViewBinding.flLab.addView(labName, params);
        }
        updateCommit();
    }

    private void onHeightEnd(Dialog dialog, View v, String content) {
        // Digits only; invalid input keeps the dialog open.
        if (!content.matches("\\d+")) {
            ToastUtil.err(R.string.input_hint_height_err);
            return;
        }
        dialog.dismiss();
        setHeight(content);
    }

    private void onWeightEnd(Dialog dialog, View v, String content) {
        if (!content.matches("\\d+")) {
            ToastUtil.err(R.string.input_hint_weight_err);
            return;
        }
        dialog.dismiss();
        setWeight(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LABEL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            setLabels(GsonUtil.fromJson(data.getStringExtra("json_data"), new GsonType(AnchorLabel.class)));
        }
    }

    /**
     * The photo is uploaded first (Http's @ImageParam); label names go comma-joined, as in the
     * profile's label update.
     */
    private void onCommitClick(View v) {
        StringBuilder label = new StringBuilder();
        for (AnchorLabel anchorLabel : mLabels) {
            if (label.length() > 0) label.append(",");
            label.append(anchorLabel.getName());
        }
        Http.with(this).commitAuth(mPhoto, mSex, mHeight, mWeight, label.toString(), mProvince, mCity)
                .showProgressDialog()
                .into((call, response) -> {
                    ToastUtil.makeHttp(call);
                    if (call.isSuccessful()) {
                        finish();
                    }
                });
    }
}
