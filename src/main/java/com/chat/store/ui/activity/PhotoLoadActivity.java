/*
 * Lets the user take one photo, optionally mark it private with a coin price, and upload it. The
 * photo comes from the "media_image" extra or from the gallery picker, and removing it in the
 * preview brings back the picker button. mCoin ties the fee dialog to the privacy switch: turning
 * the switch on with no price opens the dialog, and closing the dialog while mCoin is still 0
 * turns the switch off again. The action bar's sub action uploads the photo with the private flag
 * and price, then posts a MyPhotoEvent and closes on success.
 */
package com.chat.store.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.LoadFee;
import com.chat.store.data.MyPhoto;
import com.chat.store.databinding.ActivityPhotoLoadBinding;
import com.chat.store.event.MyPhotoEvent;
import com.chat.store.ui.dialog.FeeListDialog;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceGallery;
import com.github.gallery.MediaImage;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class PhotoLoadActivity extends ActionBarActivity {

    private ActivityPhotoLoadBinding mLoadPhotoBinding;
    private FeeListDialog mFeeListDialog;

    /**
     * Null means no photo is chosen; the preview tap and the upload action both return early then.
     */
    private MediaImage mSelectPhoto;
    /**
     * 0 means no price picked yet. Unchecking the switch only clears the label and mCoin keeps the
     * last price, so checking it again shows that price without reopening the dialog.
     */
    private int mCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.load_photo);
        mLoadPhotoBinding = ActivityPhotoLoadBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mLoadPhotoBinding.ibSelectImage.setOnClickListener(this::onSelectImageClicked);
        mLoadPhotoBinding.ivImage.setOnClickListener(this::onImageClicked);
        mLoadPhotoBinding.btnPrice.setOnClickListener(this::onPriceClicked);
        // If the dialog closes while mCoin is still 0, no fee was ever chosen, so the switch is
        // turned back off.
        mFeeListDialog = FeeListDialog.photo().setItemClickListener(this::onFeeItemClick).setOnDismissListener(dialog -> {
            if (mCoin == 0) {
                mLoadPhotoBinding.switchPrivate.setChecked(false);
            }
        });
        mSelectPhoto = getIntent().getParcelableExtra("media_image");
        if (mSelectPhoto != null) {
            Uri uri = mSelectPhoto.getUri();
            mLoadPhotoBinding.ibSelectImage.setVisibility(View.GONE);
            Glide.with(getContext()).load(uri).into(mLoadPhotoBinding.ivImage);
        } else {
            mLoadPhotoBinding.ibSelectImage.setVisibility(View.VISIBLE);
        }
        setActionbarSubRes(StringUtil.getString(R.string.upload_desc));

        // Example: with mCoin 0, turning the switch on opens the fee dialog; picking a 50-coin fee
        // sets mCoin to 50 and the label to 50 followed by the coin text.
        mLoadPhotoBinding.switchPrivate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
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

    private void onSelectImageClicked(View view) {
        // With a maximum of one choice, the first image is the whole selection; it replaces any
        // earlier photo and hides the picker button.
        new ChoiceGallery(this).setShowCamera(true).setMaxChoice(1).setOnMediaImageCallback(images -> {
            mSelectPhoto = images.get(0);
            Uri uri = images.get(0).getUri();
            Glide.with(this).load(uri).into(mLoadPhotoBinding.ivImage);
            mLoadPhotoBinding.ibSelectImage.setVisibility(View.GONE);
        }).start();
    }

    private void onImageClicked(View view) {
        if (mSelectPhoto == null) {
            return;
        }
        PhotoPreviewActivity.start(this, Collections.singletonList(mSelectPhoto), 0, images -> {
            // An empty list back from the preview means the photo was deleted there, so the image
            // view is cleared with an empty ColorDrawable and the picker shown again.
            if (images.size() == 0) {
                mSelectPhoto = null;
                Glide.with(getContext()).load(new ColorDrawable()).into(mLoadPhotoBinding.ivImage);
                mLoadPhotoBinding.ibSelectImage.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onPriceClicked(View view) {
        mFeeListDialog.show(this);
    }

    private void onFeeItemClick(View view, int position, LoadFee.Fee fee) {
        mCoin = fee.getCoin();
        mLoadPhotoBinding.tvPrice.setText(mCoin + StringUtil.getString(R.string.coin_desc));
        // When the switch was off, this fires its listener, which sees a non-zero mCoin and sets
        // the same label again; when it was already on, nothing more happens.
        mLoadPhotoBinding.switchPrivate.setChecked(true);
    }

    @Override
    protected void onActionbarSubClick(View view) {
        if (mSelectPhoto == null) {
            return;
        }
        // The server gets 1 for private and 0 for public, and mCoin is sent in both cases.
        int isPrivate = mLoadPhotoBinding.switchPrivate.isChecked() ? 1 : 0;
        Http.with(this).postPhoto(mSelectPhoto, isPrivate, mCoin).showProgressDialog().into((call, data) -> {
            ToastUtil.makeHttp(call);
            // makeHttp toasts for any outcome; only a successful call parses the MyPhoto, posts it
            // with CODE_LOAD and closes the screen.
            if (call.isSuccessful()) {
                MyPhoto myPhoto = GsonUtil.fromJson(data, MyPhoto.class);
                EventBus.getDefault().post(new MyPhotoEvent(MyPhotoEvent.CODE_LOAD, myPhoto));
                finish();
            }
        });
    }

}
