/*
 * Shows a paged, pull-to-refresh list of active users and keeps rows current from chat-room
 * messages. SwipeRefreshLoadHelper calls onRefresh for page 1, with a cache preload, and onLoad
 * for each next page. mPage is shared by refresh, load and the error retry, so a retry re-requests
 * the last page asked for. The video button blocks self-calls, requests camera and microphone
 * permissions, then asks the server to launch a call and branches on the result code. While the
 * view exists the fragment listens on EventBus and turns each chat-room text message into a
 * UserChat for the adapter.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.UserChat;
import com.chat.store.databinding.FragmentAnchorMsgBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.RCReceiveChatRoomMsgEvent;
import com.chat.store.ui.adapter.AnchorMsgAdapter;
import com.chat.store.ui.dialog.RecommendAnchorDialog;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorMsgFragment extends BaseSuperFragment {

    /**
     * The last page requested, starting at 1. Refresh resets it, load increments it and error
     * retry reuses it.
     */
    private int mPage;
    private AnchorMsgAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anchor_msg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        FragmentAnchorMsgBinding viewBinding = FragmentAnchorMsgBinding.bind(view);

        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        // The helper owns the list and calls back into onRefresh and onLoad with itself, so
        // requests can report into it.
        SwipeRefreshLoadHelper helper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout, this::onRefresh, this::onLoad);
        helper.getListView().setLayoutManager(new LinearLayoutManager(requireContext()));
        helper.getListView().setHasFixedSize(true);
        helper.getListView().setAdapter(mAdapter = new AnchorMsgAdapter(this::onItemClick));
        // The adapter's error row retries through the same helper and adapter.
        mAdapter.setOnErrorClickListener((v, index, position) -> onErrorClick(helper));
        helper.create();
        helper.autoRefresh(false);
    }

    private void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;
        // Only the first page uses preloadCache.
        Http.with(this).getUserList("active", mPage).preloadCache().into(helper, mAdapter, UserChat.class);
    }

    private void onLoad(SwipeRefreshLoadHelper helper) {
        // Incremented before the request. If loading page 3 fails, mPage stays 3, and the error
        // retry asks for page 3 again.
        mPage++;
        Http.with(this).getUserList("active", mPage).into(helper, mAdapter, UserChat.class);
    }

    // Retries the current page
    private void onErrorClick(SwipeRefreshLoadHelper helper) {
        Http.with(this).getUserList("active", mPage).into(helper, mAdapter, UserChat.class);
    }

    private void onItemClick(View view, int index, UserChat data) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            ARouterUtil.startUserInfoActivity(data.getId());
        } else if (id == R.id.ib_call_video) {
            onVideoClicked(data.getId());
        } else {
            ARouterUtil.startUserInfoActivity(data.getId());
        }
    }

    private void onVideoClicked(int userId) {
        // The server is not asked to call the user's own id; a toast shows instead.
        if (userId == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_call_me);
            return;
        }
        // The call request is sent from the permission result listener, after both permissions are
        // requested.
        requestPermission("android.permission.CAMERA", "android.permission.RECORD_AUDIO").setResultListener(() -> {
            HttpUtil.callLaunch(this, userId, 1).showProgressDialog().into((call, data) -> {
                if (call.isSuccessful()) {
                    ARouterUtil.startCallSomeone(data, userId);
                } else if (call.getCode() == 2003) {
                    new RecommendAnchorDialog().show(this);
                } else if (call.getCode() == 1009) {
                    showChargeRuleDialog(call.getMsg(), userId);
                } else {
                    ToastUtil.err(call.getMsg());
                }
            });
        });
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCReceiveChatRoomMsgEvent(RCReceiveChatRoomMsgEvent event) {
        MessageContent content = event.getMessage().getContent();
        if (content instanceof TextMessage) {
            // The text body is parsed as JSON for a UserChat, not shown as text.
            String extra = ((TextMessage) content).getContent();
            // The adapter-null check guards events that arrive before the list is set up.
            if (mAdapter != null) {
                UserChat data = GsonUtil.fromJson(extra, UserChat.class);
                mAdapter.replace(data);
            }
        }
    }

    @Override
    public String getTitle() {
        // Used as this fragment's title, read from a string resource.
        return StringUtil.getString(R.string.user_desc);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
    }
}
