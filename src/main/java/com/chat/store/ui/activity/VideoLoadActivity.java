/*
 * Lets the user pick or receive one video, optionally mark it private with a coin price, and
 * upload it with a title. The video comes from the "media_video" intent extra or from the gallery
 * picker, and tapping it opens a preview player whose delete result clears the selection. The
 * privacy switch and the fee dialog share mCoin: choosing a fee sets the price and checks the
 * switch, while dismissing the dialog with no fee chosen unchecks it. The action bar's secondary
 * button sends the upload, posts the new video on the event bus and closes the screen.
 */
package com.chat.store.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.LoadFee;
import com.chat.store.data.MyVideo;
import com.chat.store.databinding.ActivityVideoLoadBinding;
import com.chat.store.event.MyVideoEvent;
import com.chat.store.ui.dialog.FeeListDialog;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceVideo;
import com.github.gallery.MediaVideo;

import org.greenrobot.eventbus.EventBus;

public class VideoLoadActivity extends ActionBarActivity {

    /**
     * Request code for the preview player; onActivityResult matches it to know the result came
     * from that screen.
     */
    private static final int PREVIEW_REQUEST_CODE = 26;

    private ActivityVideoLoadBinding mLoadPhotoBinding;
    private FeeListDialog mFeeListDialog;
    private MediaVideo mSelectMediaVide;
    /**
     * Price of the chosen fee in coins; 0 means no fee has been picked yet, which both the switch
     * listener and the dialog dismissal test.
     */
    private int mCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.load_video);
        mLoadPhotoBinding = ActivityVideoLoadBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mLoadPhotoBinding.ibSelectImage.setOnClickListener(this::onSelectVideoClicked);
        mLoadPhotoBinding.ivImage.setOnClickListener(this::onVideoClicked);
        mLoadPhotoBinding.ibPlayer.setOnClickListener(this::onVideoClicked);
        mLoadPhotoBinding.btnPrice.setOnClickListener(this::onPriceClicked);

        mFeeListDialog = FeeListDialog.video()
                .setItemClickListener(this::onFeeItemClick)
                .setOnDismissListener(dialog -> {
                    // Dismissing without a choice leaves mCoin at 0, so the switch is turned back
                    // off rather than left checked without a price.
                    if (mCoin == 0) {
                        mLoadPhotoBinding.switchPrivate.setChecked(false);
                    }
                });
        mSelectMediaVide = getIntent().getParcelableExtra("media_video");
        if (mSelectMediaVide != null) {
            Glide.with(getContext())
                    .load(mSelectMediaVide.getUri())
                    .into(mLoadPhotoBinding.ivImage);
            mLoadPhotoBinding.ibPlayer.setVisibility(View.VISIBLE);
        }
        // The picker button is hidden once a video is present, so only one video is chosen at a
        // time.
        mLoadPhotoBinding.ibSelectImage.setVisibility(mSelectMediaVide != null ? View.GONE : View.VISIBLE);
        setActionbarSubRes(StringUtil.getString(R.string.upload_desc));
        mLoadPhotoBinding.switchPrivate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Turning private on with no price opens the fee dialog first, and the chosen fee
                // then sets the text; e.g. mCoin 5 shows 5 followed by the coin suffix.
                if (mCoin == 0) {
                    onPriceClicked(buttonView);
                } else {
                    mLoadPhotoBinding.tvPrice.setText(mCoin + StringUtil.getString(R.string.coin_desc));
                }
            } else {
                mLoadPhotoBinding.tvPrice.setText(null);
            }
        });
    }

    private void onSelectVideoClicked(View v) {
        new ChoiceVideo(this)
                .setVideoSize(0, 20 * 1024 * 1024)
                .setMaxChoice(1)
                .setOnMediaVideoCallback(list -> {
                    mSelectMediaVide = list.get(0);
                    Glide.with(getContext())
                            .load(mSelectMediaVide.getUri())
                            .into(mLoadPhotoBinding.ivImage);
                    mLoadPhotoBinding.ibSelectImage.setVisibility(View.GONE);
                    mLoadPhotoBinding.ibPlayer.setVisibility(View.VISIBLE);
                })
                .start();
    }

    private void onVideoClicked(View view) {
        if (mSelectMediaVide == null) {
            return;
        }
        // Passes true so the player shows its delete button; confirming the delete there returns
        // RESULT_OK to onActivityResult.
        ARouterUtil.startVideoPlayerActivity(this, mSelectMediaVide, true, PREVIEW_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The previewed video was deleted there, so the selection is dropped, the thumbnail is
            // cleared with an empty drawable and the picker button comes back.
            mSelectMediaVide = null;
            Glide.with(getContext())
                    .load(new ColorDrawable())
                    .into(mLoadPhotoBinding.ivImage);
            mLoadPhotoBinding.ibSelectImage.setVisibility(View.VISIBLE);
            mLoadPhotoBinding.ibPlayer.setVisibility(View.GONE);
        }
    }

    private void onPriceClicked(View v) {
        mFeeListDialog.show(this);
    }

    private void onFeeItemClick(View view, int position, LoadFee.Fee itemData) {
        // mCoin must be set before checking the switch, because the switch listener reads it and
        // would reopen the dialog if it were still 0.
        mCoin = itemData.getCoin();
        // Set here as well, since setChecked(true) does not call the listener when the switch is
        // already on.
        mLoadPhotoBinding.tvPrice.setText(mCoin + StringUtil.getString(R.string.coin_desc));
        mLoadPhotoBinding.switchPrivate.setChecked(true);
    }

    @Override
    protected void onActionbarSubClick(View view) {
        // Uploading needs both a video and a non-empty title; otherwise it stops, with an error
        // toast only for the missing title.
        if (mSelectMediaVide == null) {
            return;
        }
        String descString = getEditText(mLoadPhotoBinding.etTitle);
        if (TextUtils.isEmpty(descString)) {
            ToastUtil.err(R.string.hint_title);
            return;
        }
        // Type 1 marks the upload private and 0 public; mCoin is sent as the price.
        int type = mLoadPhotoBinding.switchPrivate.isChecked() ? 1 : 0;
        Http.with(this)
                .postVideo(descString, mSelectMediaVide, type, mCoin)
                .showProgressDialog()
                .into((call, data) -> {
                    // The HTTP result toast is shown for success and failure alike; only success
                    // parses the returned video, posts it as a load event and closes this screen.
                    ToastUtil.makeHttp(call);
                    if (call.isSuccessful()) {
                        MyVideo myVideo = GsonUtil.fromJson(data, MyVideo.class);
                        EventBus.getDefault().post(new MyVideoEvent(MyVideoEvent.CODE_LOAD, myVideo));
                        finish();
                    }
                });
    }
}
