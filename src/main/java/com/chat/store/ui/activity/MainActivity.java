package com.chat.store.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.Config;
import com.chat.store.data.User;
import com.chat.store.data.UserChat;
import com.chat.store.databinding.ActivityMainBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.ChatActivityEvent;
import com.chat.store.event.RCReceiveC2CMessageEvent;
import com.chat.store.interfaces.SimpleSendMessageCallback;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.adapter.MainMenuAdapter;
import com.chat.store.ui.fragment.MainCtrlFragment;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.RongIMUtil;
import com.chat.store.utils.ToastUtil;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It shows a 5-column menu that switches fragments, keeps the unread C2C count, and
 * joins the chat room to announce the user.
 */
public class MainActivity extends FullScreenActivity {
    private ActivityMainBinding mActivityMainBinding;
    private MainMenuAdapter mAdapter;
    private long mBackPressedTime;
    private int mUnreadMessageCount;
    /**
     * The tab is static so it survives recreation and can be preset, as LoginActivity does, before
     * this screen starts. It resets to 0 on back.
     */
    private static int sCheckedTab;
    private boolean mIsJoinChatRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        setStatusBarContent(false);
        mActivityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mActivityMainBinding.getRoot());
        mActivityMainBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Non-release builds restore the last tab from preferences. Release keeps the static
        // value.
        if (!MainApplication.isRelease()) {
            sCheckedTab = Preferences.getInt("main_tab_position", 0);
        }
        mActivityMainBinding.recyclerView.setAdapter(mAdapter = new MainMenuAdapter(this::onItemClick).setChecked(sCheckedTab));
        getSupportFragmentManager().beginTransaction().add(new MainCtrlFragment(), "main_ctrl").commitAllowingStateLoss();

        RongIMUtil.getC2CUnreadCount(i -> setUnreadMessageCount((int) i));

        //加入聊天室
        String chatRoomId = Config.getChatRoomId();
        RongIMClient.getInstance().joinChatRoom(chatRoomId, 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                mIsJoinChatRoom = true;
                // Only non-anchor users whose IM id has at least 7 characters broadcast their
                // profile to the room.
                if (!UserDatabase.isAnchor() && (UserDatabase.getImUserId().length() >= 7)) {
                    TextMessage timBaseMsg = TextMessage.obtain("anchor_online");
                    UserChat userChat = new UserChat();
                    User currentUser = UserDatabase.getUser();
                    userChat.setId(currentUser.getId());
                    userChat.setNickname(currentUser.getNickname());
                    userChat.setAvatar(currentUser.getAvatar());
                    userChat.setSex(currentUser.getSex());
                    userChat.setBirthday(currentUser.getBirthday());
                    userChat.setCoin(UserDatabase.getCoin());
                    userChat.setLastOnlineTime(System.currentTimeMillis());
                    userChat.setAvatarThumb(currentUser.getAvatar());

                    timBaseMsg.setUserInfo(new UserInfo(String.valueOf(currentUser.getId()), currentUser.getNickname(), Uri.parse(currentUser.getAccount())));
                    Message message = Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, timBaseMsg);
                    // This replaces the "anchor_online" text given to obtain, so the room receives
                    // the profile JSON as content.
                    timBaseMsg.setContent(GsonUtil.toJson(userChat));
                    message.setSentStatus(Message.SentStatus.SENDING);
                    RongIMClient.getInstance().sendMessage(message, null, null, new SimpleSendMessageCallback());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        showDebugHint();
    }

    // 测试环境提示
    private void showDebugHint() {
        TextView tvDebugTag = mActivityMainBinding.tvDebugTag;
        if (!MainApplication.isRelease()) {
            tvDebugTag.setPadding(0, DpUtil.getStatusBarSize(), 0, 0);
            tvDebugTag.setVisibility(View.VISIBLE);
            tvDebugTag.setText("测试版");
            tvDebugTag.append(MainApplication.getVersionName() + " (" + MainApplication.getVersionCode() + ")   ");
            tvDebugTag.append(ObjUtil.unequals("http://api.store-app.example/api/v2/", "http://api.store-app.example/api/v2/") ? "测试环境" : "生产环境");

            return;
        }
        if (ObjUtil.equals("https://test.store-app.example/api/v2/", "http://api.store-app.example/api/v2/")) {
            tvDebugTag.setPadding(0, DpUtil.getStatusBarSize(), 0, 0);
            tvDebugTag.setVisibility(View.VISIBLE);
            tvDebugTag.setText("当前处于测试环境，发正式版切记切回生产环境");

        } else tvDebugTag.setVisibility(View.GONE);
    }

    /**
     * Shows the tapped fragment and hides every other fragment in the manager, MainCtrlFragment
     * included. A fragment not yet added is attached to fragmentContainer. Each show or hide
     * commits separately.
     */
    private void onItemClick(@NonNull View v, int position, @NonNull BaseSuperFragment fragment) {
        sCheckedTab = position;
        if (!MainApplication.isRelease()) {
            Preferences.put("main_tab_position", position);
        }
        boolean isShown = false;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment f : fragmentList) {
            if (f.equals(fragment)) {
                isShown = true;
                getSupportFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }
        if (!isShown)
            getSupportFragmentManager().beginTransaction().add(mActivityMainBinding.fragmentContainer.getId(), fragment).commitAllowingStateLoss();
    }

    private void setUnreadMessageCount(int count) {
        // The stored count never goes below 0, so later increments start from at least 0.
        mUnreadMessageCount = Math.max(count, 0);
        mAdapter.setMessageCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCReceiveC2CMessageEvent(@NonNull RCReceiveC2CMessageEvent event) {
        // Messages sent by the current user do not raise the count.
        if (!ObjUtil.equals(event.getMessage().getSenderUserId(), UserDatabase.getImUserId()))
            setUnreadMessageCount(mUnreadMessageCount + 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatActivityEvent(@NonNull ChatActivityEvent event) {
        // Code 10 from the chat screen clears that user's unread state. The total is then reloaded
        // from the IM client instead of being decremented.
        if (event.getCode() == ChatActivityEvent.CODE_FINISH) {
            RongIMUtil.clearC2CMessagesUnreadStatus(event.getUserId(), success -> RongIMUtil.getC2CUnreadCount(i -> setUnreadMessageCount((int) i)));
        }
    }

    @Override
    public void onBackPressed() {
        // In release, a second press within 2000 ms sends the task to the back instead of
        // finishing. The first press only shows the hint. Other builds finish at once.
        if (MainApplication.isRelease()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mBackPressedTime > 2000) {
                ToastUtil.out(R.string.hint_exit);
                mBackPressedTime = currentTimeMillis;

            } else {
                ToastUtil.cancel();
                moveTaskToBack(true);
            }
        } else finish();
        // The tab resets on every back press, including a first press that only shows the hint.
        sCheckedTab = 0;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unregistering here matches the register in onCreate, so events stop reaching a finished
        // screen.
        EventBus.getDefault().unregister(this);
        RongIMClient.getInstance().disconnect(true);
    }

    public static void setCheckedTab(int checkedTab) {
        sCheckedTab = checkedTab;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
