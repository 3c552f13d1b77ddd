/*
 * Shows the signed-in user's profile and lets them edit each field through a dialog. Each edit is
 * sent to the server, and only after a successful response is the new value copied into the
 * in-memory user, the local user database (for basic fields) and the on-screen text. Users whose
 * isAuth is 1 also get a second group of fields, which is fetched with getSelfInfo into
 * mSelfUserInfo; initAuth wires those editors only after that request succeeds. Successful
 * nickname or avatar edits raise flags, and finish() reports them back to the caller as the
 * activity result.
 */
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
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.AnchorLabel;
import com.chat.store.data.SelfUserInfo;
import com.chat.store.data.User;
import com.chat.store.data.VideoPrice;
import com.chat.store.databinding.ActivityMyProfileBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.impl.GsonType;
import com.chat.store.ui.dialog.VideoPriceListDialog;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceGallery;
import com.github.gallery.MediaImage;

import java.util.List;

public class MyProfileActivity extends ActionBarActivity {
    private ActivityMyProfileBinding mViewBinding;
    /**
     * Cached user read from UserDatabase in onCreate; the edit handlers compare against it and
     * mutate it in place after each successful update.
     */
    private User                     mUser;
    /**
     * Null until getSelfInfo succeeds, and only fetched when isAuth is 1; initAuth, initLable and
     * every handler it wires read this object.
     */
    private SelfUserInfo             mSelfUserInfo;

    /**
     * mProfileChange is set only by successful nickname or avatar updates, and mAvatarChange only
     * by avatar updates; finish() turns them into the activity result.
     */
    private boolean    mProfileChange, mAvatarChange;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_profile);
        mViewBinding = ActivityMyProfileBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        // With no stored user the method returns here: the layout is inflated but no field is
        // filled and no click listener is attached.
        if ((mUser = UserDatabase.getUser()) == null) return;

        // Uses the same circle-crop transform as updateAvatar, so the avatar looks the same before
        // and after a change; the circle drawable covers both loading and load failure.
        Glide.with(this)
             .load(mUser.getAvatar())
             .placeholder(DrawableUtil.getCircleDrawable(dp2px(20)))
             .error(DrawableUtil.getCircleDrawable(dp2px(20)))
             .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.parseColor("#EDEDED"))))
             .into(mViewBinding.ivAvatar);
        // The menu is built once and reused on every avatar tap. Index 0 previews the current
        // avatar URL full-screen; any other index opens the gallery with single crop and camera
        // enabled, and the first picked image is uploaded by updateAvatar.
        Dialog dialog = new DialogUtil.BottomMenu(this).setMenu(new int[]{R.string.see_desc, R.string.update_desc})
                                                       .setOnItemSelectListener(view -> {
                                                           if (view == 0) {
                                                               PhotoPreviewActivity.start(getContext(),
                                                                                          mUser.getAvatar());
                                                           } else {
                                                               new ChoiceGallery(getContext()).setCropWhiteSingle()
                                                                                              .setShowCamera(true)
                                                                                              .setOnMediaImageCallback(
                                                                                                      data -> updateAvatar(
                                                                                                              data.get(
                                                                                                                      0)))
                                                                                              .start();
                                                           }
                                                       })
                                                       .create();

        mViewBinding.btnAvatar.setOnClickListener(v -> dialog.show());

        mViewBinding.tvNickname.setText(mUser.getNickname());
        // Opens a fresh input dialog on each tap, limited to 25 characters and prefilled with the
        // current nickname; the confirm handler receives the dialog so it can close it or show it
        // again.
        mViewBinding.btnNickname.setOnClickListener(v -> new DialogUtil.Input(this).setMaxLength(25)
                                                                                   .setInputText(mUser.getNickname())
                                                                                   .setHintText(R.string.hint_nickname)
                                                                                   .setPositiveButton(R.string.confirm,
                                                                                                      MyProfileActivity.this::onNicknameInputEnd)
                                                                                   .show());

        mViewBinding.tvSex.setText(StringUtil.getSexValue(mUser.getSex()));
        // The sex picker is created once and reused; the chosen value goes to onSexSelected.
        Dialog sexDialog = new DialogUtil.SexPicker(this)
                                                         .setListener(this::onSexSelected)
                                                         .create();
        mViewBinding.btnSex.setOnClickListener(v -> sexDialog.show());

        mViewBinding.tvBirthday.setText(StringUtil.formatDate(mUser.getBirthday()));
        // Years start at 1970 and the picker is preset to the stored birthday; the picked date
        // goes to onDatePicker.
        mViewBinding.btnBirthday.setOnClickListener(v -> new DialogUtil.DatePicker(this).setTitle(R.string.birthday)
                                                                                        .setYearStart(1970)
                                                                                        .setOnDatePickerListener(
                                                                                                this::onDatePicker)
                                                                                        .setTime(mUser.getBirthday())
                                                                                        .show());

        mViewBinding.tvSignature.setText(mUser.getSignature());
        // Same input pattern as the nickname but with a 120-character limit; the confirm handler
        // is onSignatureEnd.
        mViewBinding.btnSignature.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mUser.getSignature())
                                                                                    .setMaxLength(120)
                                                                                    .setHintText(R.string.hint_signature)
                                                                                    .setPositiveButton(R.string.confirm,
                                                                                                       this::onSignatureEnd)
                                                                                    .show());

        // initAuth runs only from the success branch of this request, so mSelfUserInfo is set
        // before any auth-only listener can fire. A failed request leaves those fields without
        // listeners.
        if (mUser.getIsAuth() == 1) {
            Http.with(this).getSelfInfo().preloadCache().showProgressDialog().into((call, response) -> {
                if (call.isSuccessful()) {
                    mViewBinding.groupAuthProfile.setVisibility(View.VISIBLE);
                    mSelfUserInfo = GsonUtil.fromJson(response, SelfUserInfo.class);
                    initAuth();
                }
            });
        } else {
            mViewBinding.groupAuthProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the auth-only fields from mSelfUserInfo and attaches their editors; it must only run
     * after mSelfUserInfo has been assigned.
     */
    private void initAuth() {
        // Height is kept as a string and shown with a unit suffix, e.g. "170" is shown as "170cm".
        mViewBinding.tvHeight.setText(mSelfUserInfo.getHeight() + "cm");
        // Numeric keyboard and at most 3 characters; onHeightEnd still checks the text is all
        // digits before sending.
        mViewBinding.btnHeight.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mSelfUserInfo.getHeight())
                                                                                 .setMaxLength(3)
                                                                                 .setInputType(
                                                                                         InputType.TYPE_CLASS_NUMBER)
                                                                                 .setHintText(R.string.input_hint_height)
                                                                                 .setPositiveButton(R.string.confirm,
                                                                                                    this::onHeightEnd)
                                                                                 .show());

        mViewBinding.tvWeight.setText(mSelfUserInfo.getWeight() + "kg");
        mViewBinding.btnWeight.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mSelfUserInfo.getWeight())
                                                                                 .setMaxLength(3)
                                                                                 .setInputType(
                                                                                         InputType.TYPE_CLASS_NUMBER)
                                                                                 .setHintText(R.string.input_hint_weight)
                                                                                 .setPositiveButton(R.string.confirm,
                                                                                                    this::onWeightEnd)
                                                                                 .show());

        // Province and city are joined with a hyphen, e.g. province "A" and city "B" show as
        // "A-B"; onAreaPicker uses the same format after an update.
        mViewBinding.tvCity.setText(mSelfUserInfo.getProvince() + "-" + mSelfUserInfo.getCity());
        mViewBinding.tvVideoPrice.setText(getString(R.string.video_price, mSelfUserInfo.getVideoPrice()));
        // The price list dialog is created once; a picked price is handled by onUpdateVideoPrice.
        VideoPriceListDialog dialog = new VideoPriceListDialog().setItemClickListener(this::onUpdateVideoPrice);
        mViewBinding.btnVideoPrice.setOnClickListener(v -> dialog.show(this));

        // Request code 66 must match the case in onActivityResult, which receives the edited label
        // list; the current labels are passed in as the starting selection.
        initLable();
        mViewBinding.rlLabLayout.setOnClickListener(v -> ARouterUtil.startLabelMgrActivity(this,
                                                                                           66,
                                                                                           mSelfUserInfo.getLabels()));

        // A new area picker is built per tap; the chosen province and city go to onAreaPicker.
        mViewBinding.btnCity.setOnClickListener(v -> new DialogUtil.AreaPicker(this).setTitle(R.string.city)
                                                                                    .setOnAreaPickerListener(
                                                                                            this::onAreaPicker)
                                                                                    .show());

        mViewBinding.tvOccupation.setText(mSelfUserInfo.getOccupation());
        // Occupation input allows up to 60 characters; unlike height and weight it uses the
        // default text keyboard.
        mViewBinding.btnOccupation.setOnClickListener(v -> new DialogUtil.Input(this).setInputText(mSelfUserInfo.getOccupation())
                                                                                     .setMaxLength(60)
                                                                                     .setHintText(R.string.input_hint_occupation)
                                                                                     .setPositiveButton(R.string.confirm,
                                                                                                        this::onOccupationEnd)
                                                                                     .show());
    }

    /**
     * Rebuilds the label chips from scratch: the container is cleared first, because this runs
     * both from initAuth and after every successful label update, and re-adding without clearing
     * would duplicate chips. Only the first three labels are shown, e.g. five labels give three
     * chips and one label gives one.
     */
    private void initLable() {
        mViewBinding.flLab.removeAllViews();
        for (int i = 0, len = Math.min(mSelfUserInfo.getLabels().size(), 3); i < len; i++) {
            AnchorLabel anchorLabel = mSelfUserInfo.getLabels().get(i);
            TextView    labName     = new TextView(this);
            labName.setTextSize(12);
            labName.setTextColor(Color.WHITE);
            labName.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));
            labName.setHintTextColor(Color.TRANSPARENT);
            labName.setGravity(Gravity.CENTER);
            labName.setText(anchorLabel.getName());
            GradientDrawable drawable = new GradientDrawable();
            // The chip background is a rounded rectangle (13dp corners) filled with the label's
            // color string, parsed by Color.parseColor.
            drawable.setColor(Color.parseColor(anchorLabel.getColor()));
            drawable.setCornerRadius(dp2px(13));
            labName.setBackground(drawable);

            // Each chip wraps its text and gets an equal 3dp margin on all four sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
            int                       margin = dp2px(3);
            params.leftMargin   = margin;
            params.rightMargin  = margin;
            params.topMargin    = margin;
            params.bottomMargin = margin;
            mViewBinding.flLab.addView(labName, params);
        }
    }

    /**
     * Uploads the chosen image. On success, the "avatar" URL from the response is saved to the
     * database and to mUser. The view shows the local image at once rather than waiting for a
     * download, and the remote URL is preloaded into Glide's cache for later loads. On failure
     * only a toast for the call is shown.
     */
    private void updateAvatar(MediaImage media) {
        Http.with(this).updateSelfAvatar(media).showProgressDialog(0).into((call, response) -> {
            if (call.isSuccessful()) {
                String avatar = JsonUtil.optString(response, "avatar");
                UserDatabase.updateAvatar(avatar);
                mUser.setAvatar(avatar);
                GlideUtil.loadLocal(this, media)
                         .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.parseColor("#EDEDED"))))
                         .into(mViewBinding.ivAvatar);
                Glide.with(getContext()).load(avatar).preload();
                // Both flags are raised, so the caller learns on finish() that the avatar in
                // particular changed.
                mProfileChange = mAvatarChange = true;
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    /**
     * 修改昵称
     */
    private void onNicknameInputEnd(Dialog dialog, View v, String content) {
        // Empty input does nothing and leaves the dialog open.
        if (TextUtils.isEmpty(content)) return;
        dialog.dismiss();
        // An unchanged nickname closes the dialog without sending a request.
        if (ObjUtil.equals(content, mUser.getNickname())) return; // 里面值一样就直接返回
        // On failure the same dialog is shown again so the user can retry; a toast for the call
        // appears in both cases.
        Http.with(this).updateSelfNickname(content).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                // Unlike the other field handlers, a nickname change also raises mProfileChange,
                // so finish() returns RESULT_OK to the caller.
                mProfileChange = true;
                mUser.setNickname(content);
                mViewBinding.tvNickname.setText(content);
                UserDatabase.updateNickname(content);
            } else {
                dialog.show();
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 修改签名
     */
    private void onSignatureEnd(Dialog dialog, View v, String content) {
        // Same flow as the nickname handler: empty input keeps the dialog open, and unchanged text
        // closes it with no request. A successful change does not set mProfileChange.
        if (TextUtils.isEmpty(content)) return;
        dialog.dismiss();
        if (ObjUtil.equals(content, mUser.getSignature())) return;
        Http.with(this).updateSelfSignature(content).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mViewBinding.tvSignature.setText(content);
                mUser.setSignature(content);
                UserDatabase.updateSignature(content);
            } else {
                dialog.show();
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 修改性别
     */
    private void onSexSelected(int sex) {
        // Picking the current sex sends nothing; there is no dialog to reopen, so a failure only
        // shows the toast.
        if (mUser.getSex() == sex) return;
        Http.with(this).updateSelfSex(sex).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mViewBinding.tvSex.setText(StringUtil.getSexValue(sex));
                mUser.setSex(sex);
                UserDatabase.updateSex(sex);
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 修改生日
     */
    private void onDatePicker(long time, int year, int month, int day) {
        // time is compared in seconds: it is multiplied by 1000 before comparing with
        // System.currentTimeMillis(). For example, time 1000000000 becomes 1000000000000 ms. Any
        // date at or after the current moment is rejected with an error toast.
        if (time == mUser.getBirthday()) return;
        if (time * 1000 >= System.currentTimeMillis()) {
            ToastUtil.err(R.string.hint_birthday_err);
            return;
        }

        // On success the birthday is written to the database and mUser before the label is
        // reformatted.
        Http.with(this).updateSelfBirthday(time).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                UserDatabase.updateBirthday(time);
                mUser.setBirthday(time);
                mViewBinding.tvBirthday.setText(StringUtil.formatDate(time));
            }
            ToastUtil.makeHttp(call);
        });
    }

    /*----------认证主播的信息修改----------*/
    /**
     * 认证信息-身高修改
     */
    private void onHeightEnd(Dialog dialog, View v, String content) {
        // Empty input is ignored silently with the dialog still open.
        if (TextUtils.isEmpty(content)) return;

        // matches requires the whole string to be digits, so "170" passes and "17.5" or "-5" fail;
        // the error toast leaves the dialog open.
        if (!content.matches("\\d+")) {
            ToastUtil.err(R.string.input_hint_height_err);
            return;
        }

        dialog.dismiss();
        // Equality is on the raw strings, so "0170" counts as a change from "170".
        if (ObjUtil.equals(content, mSelfUserInfo.getHeight())) return;
        // Auth fields are stored only in mSelfUserInfo and the view, not in UserDatabase; on
        // failure the dialog is shown again.
        Http.with(getActivity()).updateAnchorHeight(content).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mSelfUserInfo.setHeight(content);
                mViewBinding.tvHeight.setText(content + "cm");
            } else {
                dialog.show();
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 认证信息-体重修改
     */
    private void onWeightEnd(Dialog dialog, View v, String content) {
        // Same validation and flow as onHeightEnd, using the weight error text and the "kg"
        // suffix.
        if (TextUtils.isEmpty(content)) return;

        if (!content.matches("\\d+")) {
            ToastUtil.err(R.string.input_hint_weight_err);
            return;
        }

        dialog.dismiss();
        if (ObjUtil.equals(content, mSelfUserInfo.getWeight())) return;
        Http.with(getActivity()).updateAnchorWeight(content).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mSelfUserInfo.setWeight(content);
                mViewBinding.tvWeight.setText(content + "kg");
            } else {
                dialog.show();
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 认证信息-职业修改
     */
    private void onOccupationEnd(Dialog dialog, View v, String content) {
        // Unlike height and weight, empty occupation input shows the hint text as an error toast
        // instead of being ignored silently.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.err(R.string.input_hint_occupation);
            return;
        }

        dialog.dismiss();
        if (ObjUtil.equals(content, mSelfUserInfo.getOccupation())) return;
        Http.with(getActivity()).updateAnchorOccupation(content).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mSelfUserInfo.setOccupation(content);
                mViewBinding.tvOccupation.setText(content);
            } else {
                dialog.show();
            }
            ToastUtil.makeHttp(call);
        });
    }

    /**
     * 认证信息-标签修改
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 66, sent by the label row in initAuth, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 66:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The label screen returns its list as JSON under "json_data", parsed into
                    // AnchorLabel objects.
                    List<AnchorLabel> labels = GsonUtil.fromJson(data.getStringExtra("json_data"),
                                                                 new GsonType(AnchorLabel.class));

                    // An unchanged list sends nothing; the return exits the whole method, not just
                    // the switch.
                    if (ObjUtil.equals(mSelfUserInfo.getLabels(), labels)) return;

                    // Joins label names with commas and no trailing separator, e.g. names a, b, c
                    // give "a,b,c" and an empty list gives "".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < labels.size(); i++) {
                        AnchorLabel label = labels.get(i);
                        builder.append(label.getName());
                        if (i != labels.size() - 1) builder.append(",");
                    }

                    Http.with(this).updateAnchorLabel(builder.toString()).showProgressDialog().into((call, response) -> {
                        if (call.isSuccessful()) {
                            // The local list and the chips change only after the server accepts
                            // the new labels.
                            mSelfUserInfo.setLabels(labels);
                            initLable();
                        }
                        ToastUtil.makeHttp(call);
                    });
                }
                break;
        }
    }

    private void onAreaPicker(String province, String city) {
        // A request is sent if either the province or the city differs; both must match to skip
        // it.
        if (ObjUtil.equals(mSelfUserInfo.getProvince(), province) && ObjUtil.equals(mSelfUserInfo.getCity(),
                                                                                    city)) return;
        Http.with(this).updateAnchorCity(province, city).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                // setProvince returns an object whose setCity is then called, so both fields are
                // updated in one chain.
                mSelfUserInfo.setProvince(province).setCity(city);
                mViewBinding.tvCity.setText(province + "-" + city);
            }
            ToastUtil.makeHttp(call);
        });
    }

    private void onUpdateVideoPrice(View view, int which, VideoPrice data) {
        // Picking the price already set sends nothing; prices are compared as coin numbers.
        if (data.getCoin() == mSelfUserInfo.getVideoPrice()) return;

        Http.with(this).updateAnchorVideoPrice(data.getCoin()).showProgressDialog().into((call, response) -> {
            if (call.isSuccessful()) {
                mSelfUserInfo.setVideoPrice(data.getCoin());
                // Re-reads the price from mSelfUserInfo so the text matches the stored value,
                // using the same format string as initAuth.
                mViewBinding.tvVideoPrice.setText(getString(R.string.video_price, mSelfUserInfo.getVideoPrice()));
            }
            ToastUtil.makeHttp(call);
        });
    }

    @Override
    public void finish() {
        // RESULT_OK with the "avatar_change" extra is set only when a nickname or avatar update
        // succeeded during this visit.
        if (mProfileChange) {
            Intent data = new Intent();
            data.putExtra("avatar_change", mAvatarChange);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }
}
