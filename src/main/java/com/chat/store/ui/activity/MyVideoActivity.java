/*
 * Shows the user's own videos in a two-column grid that is filled by getMyVideo on
 * pull-to-refresh; paging is disabled, so onLoad does nothing. Index 0 of the adapter is treated
 * as an entry that is not a real video: tapping an item with a non-positive id opens the video
 * picker, while real items open the player with index 0 removed. The adapter's check mode shows a
 * delete action in the action bar, and back leaves that mode. EventBus is registered in onCreate
 * and unregistered in onFinish; events insert new uploads at index 1 or delete a video.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.MyVideo;
import com.chat.store.databinding.ActivityMyVideoBinding;
import com.chat.store.event.MyVideoEvent;
import com.chat.store.ui.adapter.MyVideoAdapter;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.gallery.ChoiceVideo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的形象视频
 */
public class MyVideoActivity extends ActionBarActivity {
    private ActivityMyVideoBinding mVideoBinding;
    private MyVideoAdapter         mAdapter;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.my_video_desc);
        EventBus.getDefault().register(this);
        SwipeRefreshLoadHelper srlHelper;

        mVideoBinding = ActivityMyVideoBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mVideoBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        srlHelper = new SwipeRefreshLoadHelper(mVideoBinding.refreshLayout, this::onRefresh, this::onLoad);
        srlHelper.getListView().setLayoutManager(new GridLayoutManager(this, 2));
        srlHelper.getListView().setHasFixedSize(true);
        srlHelper.getListView().setAdapter(mAdapter = new MyVideoAdapter(this::onItemClick));
        srlHelper.getListView().addItemDecoration(new GridItemDecoration(2, dp2px(5)));
        // Load-more is turned off, which is why onLoad is left empty; create() must run after the
        // list view is set up.
        srlHelper.setEnabledLoad(false).create();
        srlHelper.autoRefresh(false);

        // In check mode the action bar shows the delete text; leaving check mode passes null to
        // clear it.
        mAdapter.setOnCheckChangeListener(check -> setActionbarSubRes(check ? StringUtil.getString(R.string.delete_desc)
                                                                             : null));
    }

    private void onRefresh(SwipeRefreshLoadHelper srlHelper) {
        // The helper feeds the parsed MyVideo list straight into the adapter and ends the refresh
        // state.
        Http.with(this).getMyVideo().into(srlHelper, mAdapter, MyVideo.class);
    }

    private void onLoad(SwipeRefreshLoadHelper srlHelper) {

    }

    @Override
    protected void onActionbarSubClick(final View view) {
        // After confirmation, a separate delete request is sent for each checked video with an
        // empty callback. The items are removed from the adapter right away without waiting for
        // the responses, and check mode is then turned off.
        if (mAdapter.isCheck()) {
            new DialogUtil.Alert(this).setMessage(R.string.hint_delete)
                                      .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                          List<MyVideo> videos =mAdapter.getCheckData();
                                          for (MyVideo data : videos) {
                                              Http.with(this).deleteVideo(data.getId()).into((call, response) -> {

                                              });

                                          }
                                          mAdapter.removeAll(videos);
                                          mAdapter.setCheck(false);
                                      })
                                      .show();
        }
    }

    private void onItemClick(final View view, int position, MyVideo data) {
        // A positive id marks a real video. The player gets the list without index 0 and a
        // position shifted down by one; e.g. tapping position 3 opens index 2 of the sublist.
        if (data.getId() > 0) {
            List<MyVideo> datas = new ArrayList<>(mAdapter.getData());
            ARouterUtil.startMyVideoPlayerActivity(datas.subList(1, datas.size()), position - 1);
        } else {
            // Any other item opens the picker for one video of up to 20 * 1024 * 1024 = 20971520
            // bytes, and the first chosen video is passed to the upload screen.
            new ChoiceVideo(this).setVideoSize(0, 20 * 1024 * 1024)
                                 .setMaxChoice(1)
                                 .setCallback(mediaVideos -> ARouterUtil.startLoadVideoActivity(mediaVideos.get(0)))
                                 .start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEventEvent(MyVideoEvent event) {
        // A newly loaded video is inserted at index 1, so it appears first while index 0 stays in
        // place.
        if (event.getCode() == MyVideoEvent.CODE_LOAD) {
            mAdapter.addDatum(1, event.getData());
        }
        if (event.getCode() == MyVideoEvent.CODE_DELETE) {
            MyVideo data  = event.getData();
            // Deletion from an event removes the item only once the request's callback runs,
            // unlike the bulk delete in onActionbarSubClick.
            Http.with(this).deleteVideo(data.getId()).into((call, response) -> mAdapter.remove(data));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves check mode; only a second press, outside check mode, closes the
        // screen.
        if (mAdapter != null && mAdapter.isCheck()) {
            mAdapter.setCheck(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unregisters from the bus that onCreate registered with, so events stop reaching this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
