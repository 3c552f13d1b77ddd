/*
 * Lets the user write a post, attach up to nine images and optionally tag a city, then submits it.
 * On creation it requests the device location and then a translated city name for the position
 * switch. If either request fails, the position row is hidden. The action-bar button uploads each
 * selected image and collects the resulting URLs. Once every URL has arrived, or at once when no
 * images are selected, it calls releaseThumb, which builds the request fields and posts a
 * DynamicReleaseEvent on success.
 */
package com.chat.store.ui.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.databinding.ActivityDynamicReleaseBinding;
import com.chat.store.event.DynamicReleaseEvent;
import com.chat.store.ui.adapter.PhotoSelectAdapter;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.UCloudUtil;
import com.github.gallery.ChoiceGallery;
import com.github.gallery.MediaImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态
 */

public class DynamicReleaseActivity extends ActionBarActivity {

    /**
     * Limits both the adapter's grid and the gallery picker.
     */
    private static final int PHOTO_MAX_LENGTH = 9;

    private ActivityDynamicReleaseBinding mViewBinding;
    private PhotoSelectAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.release_desc);
        setActionbarSubRes(StringUtil.getString(R.string.confirm));

        // Inflates the layout into the base activity's content container and attaches it there.
        mViewBinding = ActivityDynamicReleaseBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Sets up a three-column grid whose cell clicks go to onItemClick.
        mViewBinding.recyclerView.setAdapter(mAdapter = new PhotoSelectAdapter(PHOTO_MAX_LENGTH, this::onItemClick));

        // The area-picker button gets its click listener only when this location lookup succeeds.
        // Until then, and after a failure, it has none.
        Http.with(this)
                .getCity("zh-CN")
                .setHeader(null)
                .into((call, response) -> {
                    if(call.isSuccessful()){
                        mViewBinding.btnSelectArea.setOnClickListener(v ->
                                new DialogUtil.AreaPicker(DynamicReleaseActivity.this)
                                        .setTitle(R.string.city)
                                        .setOnAreaPickerListener((province, city) -> {
                                            mViewBinding.switchPosition.setText(city);
                                            mViewBinding.switchPosition.setChecked(true);
                                        })
                                        .show());
                        String country = JsonUtil.optString(response, "country");
                        String countryCode = JsonUtil.optString(response, "countryCode");
                        String city = JsonUtil.optString(response, "city");
                        // This second request turns the raw country and city into the name to
                        // display. Its response is cached for 86400000 ms, which is 24 hours.
                        Http.with(this)
                                .positionTranslate(country, countryCode, city)
                                .setCache(86400_000L)
                                .into((call1, response1) -> {
                                    if(call1.isSuccessful()){
                                        String city1 = JsonUtil.optString(response1, "city");
                                        mViewBinding.switchPosition.setVisibility(View.VISIBLE);
                                        mViewBinding.switchPosition.setText(city1);
                                        mViewBinding.switchPosition.setChecked(true);
                                    }else{
                                        // A failure of either request hides the position row with
                                        // INVISIBLE, so the row still takes up its space in the
                                        // layout.
                                        mViewBinding.flPosition.setVisibility(View.INVISIBLE);
                                    }
                                });
                    }else{
                        mViewBinding.flPosition.setVisibility(View.INVISIBLE);
                    }
                });

    }

    private void onItemClick(View view, int position, MediaImage item) {
        // A null item means the add cell was tapped, so the picker opens seeded with the current
        // selection. A real item opens the preview at that position. Both callbacks replace the
        // adapter's list.
        if (item == null) {
            new ChoiceGallery(this).setShowCamera(true)
                    .setMaxChoice(PHOTO_MAX_LENGTH)
                    .setChoiceList(mAdapter.getData())
                    .setOnMediaImageCallback(list -> mAdapter.setData(list))
                    .start();
        } else {
            PhotoPreviewActivity.start(this, mAdapter.getData(), position, list -> mAdapter.setData(list));
        }
    }

    @Override
    protected void onActionbarSubClick(View view) {
        // The text is required, and the field's hint is reused as the error message.
        String string = getEditText(mViewBinding.etContent);
        if (TextUtils.isEmpty(string)) {
            ToastUtil.err(mViewBinding.etContent.getHint().toString());
            return;
        }
        showProgressDialog();
        // URLs are added in the order the uploads finish, not the order the images were selected.
        List<String> urlList = new ArrayList<>();
        for (MediaImage image : mAdapter.getData()) {
            UCloudUtil.ImageUploader imageUploader = new UCloudUtil.ImageUploader(this, image, "image/dynamic");
            imageUploader.execute(url -> {
                urlList.add(url);
                // Completion is detected by comparing counts. With 3 images, releaseThumb runs on
                // the third upload callback.
                if (urlList.size() == mAdapter.getData().size()) {
                    releaseThumb(string, urlList);
                }
            });
        }
        // With no images, no upload callback ever fires, so the post is submitted here directly.
        if (mAdapter.getData().size() == 0) {
            releaseThumb(string, urlList);
        }

    }

    private void releaseThumb(String content, List<String> urlList) {
        // Joins the URLs with ';' and drops the trailing separator, so [a, b] becomes 'a;b'.
        StringBuilder sb = new StringBuilder();
        for (String url : urlList) {
            sb.append(url).append(";");
        }
        String thumb = "";
        if (sb.length() > 0) {
            thumb = sb.substring(0, sb.length() - 1);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", content);
        // type 0 marks a text-only post, and type 1 marks a post with images listed in thumb.
        if (TextUtils.isEmpty(thumb)) {
            contentValues.put("type", 0);
        } else {
            contentValues.put("type", 1);
            contentValues.put("thumb", thumb);
        }
        // The city is sent only when the switch is on. Its text is either the detected city or the
        // one picked by hand.
        if(mViewBinding.switchPosition.isChecked()){
            contentValues.put("city", mViewBinding.switchPosition.getText().toString());
        }
        Http.with(this)
                .releaseDynamic(contentValues)
                .into((call, response) -> {
                    // The progress dialog is dismissed and the result toast shown whatever the
                    // outcome. Only a success notifies listeners and closes the screen.
                    dismissProgressDialog();
                    ToastUtil.makeHttp(call);
                    if (call.isSuccessful()) {
                        EventBus.getDefault().post(new DynamicReleaseEvent(DynamicReleaseEvent.CODE_LOAD));
                        finish();
                    }
                });
    }

}
