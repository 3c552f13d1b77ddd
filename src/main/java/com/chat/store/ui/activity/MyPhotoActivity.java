/*
 * Shows the user's photos in a three-column grid filled on refresh, where the first adapter item
 * is an entry for adding a photo. Tapping a stored photo opens the preview screen with every item
 * after the first, and tapping the add entry opens a single-choice gallery whose pick goes to
 * ARouterUtil.startLoadPhotoActivity. Photos added or deleted on other screens arrive as
 * MyPhotoEvent over EventBus and update the adapter; registration happens in onCreate and ends in
 * onFinish. A check mode in the adapter shows an action bar delete button that removes the checked
 * photos.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.MyPhoto;
import com.chat.store.databinding.ActivityMyPhotoBinding;
import com.chat.store.event.MyPhotoEvent;
import com.chat.store.ui.adapter.MyPhotoAdapter;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.gallery.ChoiceGallery;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoActivity extends ActionBarActivity {

    private ActivityMyPhotoBinding mPhotoBinding;

    private MyPhotoAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_photo);
        EventBus.getDefault().register(this);
        mPhotoBinding = ActivityMyPhotoBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mPhotoBinding.refreshLayout.setColorSchemeColors(getColorAccent());

        SwipeRefreshLoadHelper helper = new SwipeRefreshLoadHelper(mPhotoBinding.refreshLayout,
                this::onRefresh, this::onLoad);
        // The column count of three must match the span count given to GridItemDecoration below,
        // which spaces items 5 dp apart.
        helper.getListView().setLayoutManager(new GridLayoutManager(this, 3));
        helper.getListView().setHasFixedSize(true);
        helper.getListView().setAdapter(mAdapter = new MyPhotoAdapter(this::onItemClick));
        helper.getListView().addItemDecoration(new GridItemDecoration(3, dp2px(5)));
        // Paging is switched off, so the empty onLoad has no work to do and the list comes from
        // onRefresh alone.
        helper.setEnabledLoad(false).create();
        helper.autoRefresh(false);

        // While check mode is on, the action bar shows the delete text that leads to
        // onActionbarSubClick; passing null hides it again when check mode ends.
        mAdapter.setOnCheckChangeListener(open -> {
            setActionbarSubRes(open ? StringUtil.getString(R.string.delete_desc) : null);
        });
    }

    private void onItemClick(View view, int position, MyPhoto model) {
        // An id above zero marks a stored photo; the add entry has an id of zero or less and takes
        // the gallery branch.
        if (model.getId() > 0) {
            // The first item is the "add photo" entry, so it is left out of the preview
            List<MyPhoto> data = new ArrayList<>(mAdapter.getData());
            // Subtracting one keeps the index aligned with the shortened list: tapping adapter
            // position 3 opens sublist index 2, which is the same photo.
            ARouterUtil.startMyPhotoPreviewActivity(data.subList(1, data.size()), position-1);
        } else {
            new ChoiceGallery(this)
                    .setShowCamera(true)
                    .setMaxChoice(1)
                    .setOnMediaImageCallback(list -> {
                        // With a maximum choice of one, get(0) is the only selected image.
                        ARouterUtil.startLoadPhotoActivity(list.get(0));
                    })
                    .start();
        }
    }

    private void onRefresh(SwipeRefreshLoadHelper helper) {
        // The fetched MyPhoto list and the end of the refresh are handed to the helper and the
        // adapter through into.
        Http.with(this)
                .myPhoto()
                .into(helper, mAdapter, MyPhoto.class);
    }

    private void onLoad(SwipeRefreshLoadHelper helper) {

    }

    @Override
    protected void onActionbarSubClick(View view) {
        if (mAdapter.isCheck()) {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.hint_delete)
                    .setPositiveButton(R.string.confirm, (dialog, v) -> {
                        List<MyPhoto> data = mAdapter.getCheckData();
                        for (MyPhoto photo : data) {
                            Http.with(this)
                                    .deletePhoto(photo.getId())
                                    .into((call, result) -> {

                                    });
                        }
                        // The checked photos leave the grid as soon as the requests are sent,
                        // without waiting for their results.
                        mAdapter.removeAll(data);
                        mAdapter.setCheck(false);
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(final MyPhotoEvent event) {
        // 200: photo added, 201: photo deleted from the preview
        if (event.getCode() == MyPhotoEvent.CODE_LOAD) {
            // Index 1 places the new photo right after the add entry at index 0.
            mAdapter.addDatum(1, event.getData());
        }
        if (event.getCode() == MyPhotoEvent.CODE_DELETE) {
            final MyPhoto model = event.getData();
            // Unlike the add case, the row is removed only inside the request callback.
            Http.with(this)
                    .deletePhoto(model.getId())
                    .into((call, result) -> {
                        mAdapter.remove(model);
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves check mode; only a press outside check mode closes the screen.
        if (mAdapter != null && mAdapter.isCheck()) {
            mAdapter.setCheck(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Pairs with the register call in onCreate so no events reach the screen after it
        // finishes.
        EventBus.getDefault().unregister(this);
    }
}
