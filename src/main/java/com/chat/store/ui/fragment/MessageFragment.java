/*
 * Shows the user's private-chat conversations from the RongIM client as a paged list, using the
 * sent time of the last loaded conversation as the cursor for the next page. onRefresh loads the
 * newest page and replaces the list, and onLoad appends the page that follows mSentTime.
 * Message-received and message-sent events re-read one conversation and pass it to the adapter's
 * replaceTop, and chat events clear unread counts. Each conversation shown goes through
 * checkedUserInfo, which fetches and stores the peer's profile when it is missing locally and then
 * redraws that row.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Charge;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.FragmentMessageBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.event.ChatActivityEvent;
import com.chat.store.event.RCReceiveC2CMessageEvent;
import com.chat.store.event.RCSentMessageEvent;
import com.chat.store.ui.adapter.MessageAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.CollectionUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseSuperFragment {

    /**
     * Page size used in three places: the count asked of RongIM, the helper's page offset, and the
     * end-of-list test, where a page shorter than this means no older pages remain.
     */
    private static final int PAGE_COUNT = 20;

    private FrameLayout mHeaderTitle;
    private MessageAdapter mAdapter;
    private SwipeRefreshLoadHelper mSwipeRefreshLoadHelper;

    /**
     * Paging cursor: the sent time of the last conversation in the most recent non-empty page;
     * onLoad passes it to RongIM as the timestamp to continue from.
     */
    private long mSentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // exists; the handlers check mAdapter for null for that reason.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentMessageBinding viewBinding = FragmentMessageBinding.bind(view);
        mHeaderTitle = viewBinding.headerTitle;

        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new MessageAdapter(this::onItemClick);
        viewBinding.recyclerView.setAdapter(mAdapter);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Rows updated in place through replace or replaceTop are redrawn without the cross-fade
        // that change animations would add.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        viewBinding.recyclerView.setItemAnimator(defaultItemAnimator);

        // The helper drives pull-to-refresh and load-more on the refresh layout, calling onRefresh
        // and onLoad; it gets the same PAGE_COUNT used for the queries.
        mSwipeRefreshLoadHelper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout, this::onRefresh, this::onLoad);
        mSwipeRefreshLoadHelper
                .setPageOffset(PAGE_COUNT)
                .create();

        mSwipeRefreshLoadHelper.autoRefresh(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is shown only when this fragment stands alone; when nested in another
        // fragment it is hidden. mHeaderTitle is already set because onViewCreated runs before
        // this.
        mHeaderTitle.setVisibility(getParentFragment() == null ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(View item, int position, @NonNull Conversation data) {
        // RongIM target ids are strings, and the chat screen takes an int user id.
        final int userId = ObjUtil.parseInt(data.getTargetId());
        ARouterUtil.startChatActivity(userId);
    }

    private void onRefresh(SwipeRefreshLoadHelper helper) {

        // A timestamp of 0 asks RongIM for the newest private conversations, so a refresh always
        // restarts from the top and resets the cursor below.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Called first in both onSuccess and onError so the spinner stops whatever the
                // result.
                mSwipeRefreshLoadHelper.finishRefresh();
                if (conversations != null) {
                    final LinkedList<Conversation> dataList = new LinkedList<>(conversations);
                    mAdapter.setData(dataList);

                    // For example, 7 conversations against a page of 20 marks the list complete,
                    // so load-more stops; a null result is treated the same way in the else
                    // branch.
                    if (dataList.size() < PAGE_COUNT) {
                        mSwipeRefreshLoadHelper.loadComplete();
                    }

                    // An empty page leaves mSentTime unchanged; otherwise the last, oldest entry
                    // becomes the next cursor.
                    Conversation bottom = dataList.isEmpty() ? null : dataList.getLast();
                    if (bottom != null) mSentTime = bottom.getSentTime();

                    CollectionUtil.forEach(dataList, conversation -> checkedUserInfo(conversation));

                } else {
                    mSwipeRefreshLoadHelper.loadComplete();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                mSwipeRefreshLoadHelper.finishRefresh();
            }
        }, 0, PAGE_COUNT, Conversation.ConversationType.PRIVATE);

        // Runs alongside the conversation query on each refresh; it parses the charge rules and
        // stores the returned coin balance.
        Http.with(this)
                .getChargeRulesList()
                .into(s -> {
                    Charge charge = GsonUtil.fromJson(s, Charge.class);
                    UserDatabase.updateCoin(charge.getCoin());
                });

    }

    /**
     * Same flow as onRefresh, except that it queries from mSentTime and appends with addData
     * instead of replacing the list. For example, if the last row had sent time T, the next page
     * is fetched from T.
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mSwipeRefreshLoadHelper.finishRefresh();
                if (conversations != null) {
                    final LinkedList<Conversation> dataList = new LinkedList<>(conversations);
                    mAdapter.addData(dataList);

                    if (dataList.size() < PAGE_COUNT) {
                        mSwipeRefreshLoadHelper.loadComplete();
                    }

                    Conversation bottom = dataList.isEmpty() ? null : dataList.getLast();
                    if (bottom != null) mSentTime = bottom.getSentTime();

                    CollectionUtil.forEach(dataList, conversation -> checkedUserInfo(conversation));

                } else {
                    mSwipeRefreshLoadHelper.loadComplete();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                mSwipeRefreshLoadHelper.finishRefresh();
            }
        }, mSentTime, PAGE_COUNT, Conversation.ConversationType.PRIVATE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCReceiveC2CMessageEvent(RCReceiveC2CMessageEvent event) {
        final Message message = event.getMessage();

        // The conversation is looked up again so the row gets its current state; on error nothing
        // changes.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // Guards against events delivered before onViewCreated has created the adapter.
                if (null == mAdapter) return;
                mAdapter.replaceTop(conversation);
                checkedUserInfo(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCSentMessageEvent(RCSentMessageEvent event) {
        final Message message = event.getMessage();

        // Mirrors the received-message handler for messages this user sent, so the conversation
        // also moves through replaceTop.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (null == mAdapter) return;
                mAdapter.replaceTop(conversation);
                checkedUserInfo(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatActivityEvent(ChatActivityEvent event) {
        final int code = event.getCode();
        // Only code 10 clears the unread count for the event's user; any other code is ignored.
        if (code == 10) {
            if (null != mAdapter) {
                mAdapter.clearUnreadCount(event.getUserId());
            }
        }
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.main_msg);
    }

    /**
     * Skips the request when UserOtherDatabase already has the target user. Otherwise it fetches
     * the profile, inserts it, and calls mAdapter.replace so the row is bound again with the
     * stored data.
     */
    private void checkedUserInfo(Conversation conversation) {
        final String userId = conversation.getTargetId();
        if (!UserOtherDatabase.exists(userId)) {
            Http.with()
                    .getUserInfo(ObjUtil.parseInt(userId))
                    .into(s -> {
                        final UserOther userOther = GsonUtil.fromJson(s, UserOther.class);
                        UserOtherDatabase.insert(userOther);
                        mAdapter.replace(conversation);
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
