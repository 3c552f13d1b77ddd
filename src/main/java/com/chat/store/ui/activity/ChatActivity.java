/*
 * Runs a one-to-one RongIM private chat with another user: it loads history ten messages at a
 * time, receives live messages over EventBus, and sends text, emoji, quick phrases, images, voice
 * and gifts. Each outgoing message is added to ChatAdapter as SENDING and pushed onto
 * mMessagesQueue. pollLastMsgSend then sends the queued messages strictly one at a time. For users
 * who are not VIP, not anchors and not talking to customer service, it first settles a free quota
 * or a coin charge, then hands the message to sendC2CMessage. Each send callback updates the
 * adapter and polls the next message. A ConstraintSet cloned from the root layout sizes the bottom
 * tools panel to the measured keyboard height, so the emoji and phrase panels take the keyboard's
 * place.
 */
package com.chat.store.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.Config;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.LiveMessage;
import com.chat.store.data.RCPushMsg;
import com.chat.store.data.RongMessageExtra;
import com.chat.store.data.User;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.ActivityChatBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.ChatActivityEvent;
import com.chat.store.event.RCReceiveC2CMessageEvent;
import com.chat.store.event.RCSentMessageEvent;
import com.chat.store.handler.CountDownTimerHandler;
import com.chat.store.interfaces.SimpleTextWatcher;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.adapter.ChatAdapter;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.GiftListDialog;
import com.chat.store.ui.dialog.HeightProvider;
import com.chat.store.ui.dialog.RecommendAnchorDialog;
import com.chat.store.ui.fragment.ChatEmojiFragment;
import com.chat.store.ui.fragment.ChatWordsFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.EmojiUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.NotificationUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.RecyclerMarginClickHelper;
import com.chat.store.utils.RongIMUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.SvgaPlayerHelper;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceGallery;
import com.github.gallery.MediaImage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends FullScreenActivity {

    /**
     * Compared against mTargetUserId; a match switches the title to the customer service string,
     * hides the report menu and skips every charging check.
     */
    private static final int CUSTOMER_SERVICE_ID = 1000400;
    /**
     * A match shows the system message title, hides the input and function bars, and hides the
     * report menu.
     */
    private static final int SYSTEM_MSG_ID = 1000000;

    /**
     * mKeyboardHeight is the first non-zero keyboard height seen, persisted under
     * "keyboard_height". mUnreadMessageCount counts unread messages from conversations other than
     * this one. mShakeAnimCount only tells the first gift-button shake apart from later ones.
     */
    private int
            mTargetUserId,
            mKeyboardHeight,
            mUnreadMessageCount,
            mShakeAnimCount;

    /**
     * True while the emoji or phrase panel is open. The keyboard height listener ignores changes
     * while it is set, and setToolsParentHeight(0) clears it.
     */
    private boolean mBottomToolShow;

    /**
     * True from the moment a message is taken off the queue until the queue is found empty, so new
     * messages wait instead of starting a second send.
     */
    private boolean mMsgSending;

    private String
            mImTargetId,
            mImSelfUserId;

    /**
     * Holds the root layout's constraints; every height or visibility change goes through it and
     * only shows up when applyTo runs.
     */
    private ConstraintSet mConstraintSet;

    private ChatAdapter mAdapter;

    /**
     * New messages go in with addFirst and are taken out with pollLast, so they are sent oldest
     * first. For example, queueing A then B sends A, then B.
     */
    private final LinkedList<Message> mMessagesQueue = new LinkedList<>();

    private ActivityChatBinding mViewBinding;

    private ChatEmojiFragment mChatEmojiFragment;
    private ChatWordsFragment mChatWordsFragment;

    private UserInfo mRCUserInfo;
    private SvgaPlayerHelper mSvgaPlayerHelper;
    private ChargeRuleDialog mChargeRuleDialog;
    private UserOther mUserOther;

    private MediaPlayer mCurrentVoicePlayer;
    private CountDownTimerHandler mVoiceStopHandler;

    /**
     * The three send callbacks are created lazily on the first poll and reused for every later
     * message.
     */
    private IRongCallback.ISendMessageCallback mSendMsgCallback;
    private RongIMClient.SendImageMessageCallback mSendImgMsgCallback;
    private IRongCallback.ISendMediaMessageCallback mSendMediaMsgCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarContent(false);

        // Registered here and unregistered in onFinish; onRCReceiveC2CMessageEvent receives
        // incoming messages through this registration.
        EventBus.getDefault().register(this);

        // The window is not resized for the keyboard; instead, fl_tools_parent is given the
        // keyboard's height so the list and input bar sit above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mViewBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mConstraintSet = new ConstraintSet();
        // Takes a snapshot of the inflated layout, so later applyTo calls restore every captured
        // visibility unless it is overwritten first.
        mConstraintSet.clone(mViewBinding.getRoot());

        // A missing extra gives 0, which also becomes the RongIM target id "0".
        mTargetUserId = getIntent().getIntExtra("user_id", 0);
        mImTargetId = String.valueOf(mTargetUserId);

        mViewBinding.ibActionbarBack.setOnClickListener(v -> finish());

        mViewBinding.btnCallVideo.setBackground(DrawableUtil.getAppButtonShape(dp2px(20)));
        mViewBinding.btnCallVideo.setOnClickListener(v -> launchCall());

        mViewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        mViewBinding.refreshLayout.setOnRefreshListener(this::loadHistoryMessageList);

        RecyclerMarginClickHelper.setOnMarginClickListener(mViewBinding.recyclerView, v -> {
            setToolsParentHeight(0);
            getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
        });
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mViewBinding.recyclerView.setAdapter(mAdapter = new ChatAdapter(this::onItemClick));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mViewBinding.recyclerView.setItemAnimator(itemAnimator);
        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setToolsParentHeight(0);
                    getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
                }
            }
        });

        // Response is cached for one hour, 60 × 60 × 1000 = 3,600,000 ms. mUserOther stays null
        // until this succeeds, and later code checks for that.
        Http.with(this)
                .getUserInfo(mTargetUserId)
                .setCache(60 * 60 * 1000L)
                .into((call, json) -> {
            if (call.isSuccessful()) {
                mUserOther = GsonUtil.fromJson(json, UserOther.class);
                UserOtherDatabase.insert(mUserOther);
                mViewBinding.tvActionbarTitle.setText(mUserOther.getNickname());
                mAdapter.setTargetAvatar(mUserOther.getAvatar());
                mViewBinding.tvActionbarTitle.setText(mUserOther.getNickname());
            }
        });

        if (mTargetUserId == CUSTOMER_SERVICE_ID) {
            mViewBinding.tvActionbarTitle.setText(R.string.customer_service);
        }

        if (mTargetUserId == SYSTEM_MSG_ID) {
            mViewBinding.tvActionbarTitle.setText(R.string.system_msg);
            // Only recorded in the constraint set; the input bars disappear the next time
            // setToolsParentHeight applies it.
            mConstraintSet.setVisibility(R.id.ll_function, View.GONE);
            mConstraintSet.setVisibility(R.id.input_layout, View.GONE);
        }

        User user = UserDatabase.getUser();
        // Attached to each outgoing text and image message as the sender's display info.
        mRCUserInfo = new UserInfo(String.valueOf(user.getId()), user.getNickname(), Uri.parse(user.getAvatar()));

        loadHistoryMessageList();
        // Unread messages elsewhere = all unread minus this conversation's unread. For example, 7
        // in total with 3 here gives a badge of 4.
        RongIMUtil.getC2CUnreadCount(allUnread -> RongIMUtil.getC2CUnreadCount(mImTargetId, unread1 -> {
            mUnreadMessageCount = allUnread - unread1;
            setUnreadMessageCount(mUnreadMessageCount);
        }));

        mImSelfUserId = UserDatabase.getImUserId();

        mViewBinding.ibCallVideo.setOnClickListener(v -> launchCall());
        mViewBinding.ibPhoto.setOnClickListener(this::onSendImgClicked);

        mChatEmojiFragment = new ChatEmojiFragment();
        // Wraps the emoji text in an ImageSpan scaled to the input's line height, so the editor
        // shows the icon while the text still holds the emoji string.
        mChatEmojiFragment.setOnEmojiClickListener(emoji -> {
            AppCompatEditText view = mViewBinding.etInputMsg;
            view.requestFocus();
            SpannableString spanStr = new SpannableString(emoji);
            Drawable drawable = EmojiUtil.requireIconDrawable(emoji,view.getLineHeight());
            spanStr.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, spanStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            view.append(spanStr);
            view.setSelection(view.length());
        });
        mChatEmojiFragment.setOnDeleteClickListener(v -> {
            AppCompatEditText view = mViewBinding.etInputMsg;
            view.requestFocus();
            // Feeds a delete key down/up pair to the editor, so it removes the character before
            // the cursor as a keyboard backspace would.
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            view.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
            view.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
        });
        mViewBinding.ibEmoji.setOnClickListener(v -> {
            mViewBinding.cibInput.setChecked(false);
            mViewBinding.etInputMsg.requestFocus();
            // Must be set before resizing, so the height listener does not shrink the panel as the
            // keyboard hides. The panel reuses the stored keyboard height.
            mBottomToolShow = true;
            setToolsParentHeight(mKeyboardHeight);
            mViewBinding.etInputMsg.clearFocus();
            mViewBinding.etInputMsg.setFocusable(true);
            mViewBinding.etInputMsg.setFocusableInTouchMode(true);
            getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out)
                    .replace(R.id.fl_tools_parent, mChatEmojiFragment)
                    .commitAllowingStateLoss();
        });

        mChatWordsFragment = new ChatWordsFragment();
        // Puts the phrase into the input and sends it at once through the send button's click
        // handler.
        mChatWordsFragment.setOnWordClickListener(word -> {
            mViewBinding.etInputMsg.setText(word);
            mViewBinding.etInputMsg.setSelection(word.length());
            mViewBinding.btnSend.performClick();
        });
        mViewBinding.ibTask.setOnClickListener(v -> {
            mViewBinding.cibInput.setChecked(false);
            mViewBinding.etInputMsg.requestFocus();
            mBottomToolShow = true;
            setToolsParentHeight(mKeyboardHeight);
            mViewBinding.etInputMsg.clearFocus();
            mViewBinding.etInputMsg.setFocusable(true);
            mViewBinding.etInputMsg.setFocusableInTouchMode(true);
            getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out)
                    .replace(R.id.fl_tools_parent, mChatWordsFragment)
                    .commitAllowingStateLoss();
        });

        mViewBinding.btnSend.setOnClickListener(this::onSendMsgClick);
        mViewBinding.etInputMsg.addTextChangedListener(new SimpleTextWatcher.OnTextChanged(s ->
                mViewBinding.btnSend.setEnabled(s.length() > 0)));
        // Returns true only when the action is DONE, the send button is enabled (the input is not
        // empty) and the click ran.
        mViewBinding.etInputMsg.setOnEditorActionListener((v, actionId, event) ->
                actionId == EditorInfo.IME_ACTION_DONE && mViewBinding.btnSend.isEnabled() && mViewBinding.btnSend.performClick());

        String inputHint = null;
        // Uses the same condition as the charging branch in pollLastMsgSend. With a free quota
        // left, the hint shows the remaining count; otherwise it shows the coin price per message.
        if (mTargetUserId != CUSTOMER_SERVICE_ID && !VipDatabase.isVip() && !UserDatabase.isAnchor()) {
            if (Config.getImLimit() > 0) {
                inputHint = getString(R.string.hint_chat_input_not_vip, Config.getImLimit());
            } else {
                inputHint = getString(R.string.hint_im_chat_coin, Config.getImCoin());
            }
        }
        mViewBinding.etInputMsg.setHint(inputHint);

        HeightProvider heightProvider = new HeightProvider(this).init();
        // Records only the first non-zero height. Later heights, including 0 when the keyboard
        // hides, just resize the tools panel to follow the keyboard.
        heightProvider.setHeightListener(height -> {
            if (mBottomToolShow) {
                return;
            }
            if (mKeyboardHeight == 0 && height > 0) {
                mKeyboardHeight = height;
                Preferences.put("keyboard_height", height);
            }
            setToolsParentHeight(height);
        });

        mKeyboardHeight = Preferences.getInt("keyboard_height", 0);
        // With no stored height, the keyboard is opened once so the listener can measure it. The
        // 100 ms delay lets the focus request settle before show is called.
        if (mKeyboardHeight == 0) {
            mViewBinding.etInputMsg.requestFocus();
            mViewBinding.etInputMsg.setFocusable(true);
            mViewBinding.etInputMsg.setFocusableInTouchMode(true);
            mViewBinding.etInputMsg.postDelayed(() ->
                    getWindowInsetsController().show(WindowInsetsCompat.Type.ime()), 100);
        }

        mSvgaPlayerHelper = new SvgaPlayerHelper(this);
        GiftListDialog giftListDialog = new GiftListDialog();
        giftListDialog.setOnSendGiftClickListener(this::onSendGiftClicked);
        mViewBinding.ibSendGift.setOnClickListener(v -> giftListDialog.show(this));

        // After a successful charge, the gift dialog refreshes its displayed balance.
        mChargeRuleDialog = new ChargeRuleDialog().setTitle(R.string.no_money)
                .setOnChargeSuccessfulListener(charge -> giftListDialog.updateBalanceCoin());

        NotificationUtil.cancel(mTargetUserId);

        Dialog dialog = new DialogUtil.BottomMenu(this)
                .setMenu(new int[]{R.string.report_desc, R.string.block_desc})
                .setOnItemSelectListener(this::subMenuSelect)
                .create();
        mViewBinding.ibActionbarSub.setOnClickListener(v -> dialog.show());

        // INVISIBLE rather than GONE keeps the action bar layout in place for the two special
        // conversations.
        mViewBinding.ibActionbarSub.setVisibility(
                mTargetUserId == CUSTOMER_SERVICE_ID || mTargetUserId == SYSTEM_MSG_ID ? View.INVISIBLE : View.VISIBLE);

        mViewBinding.clHintOpenVip.setBackground(DrawableUtil.getRectangleDrawable(0xFFFFFFFF, DpUtil.px(20)));

        // The VIP banner only shows to a regular non-VIP user chatting with a normal user.
        mViewBinding.clHintOpenVip.setVisibility((UserDatabase.isAnchor() || mTargetUserId == CUSTOMER_SERVICE_ID ||
                mTargetUserId == SYSTEM_MSG_ID || VipDatabase.isVip()) ? View.GONE : View.VISIBLE);
        mViewBinding.ibClose.setOnClickListener(v -> mViewBinding.clHintOpenVip.setVisibility(View.GONE));
        mViewBinding.btnBuyCoin.setOnClickListener(v -> showChargeRuleDialog(R.string.buy_coin));
        mViewBinding.btnBuyVip.setOnClickListener(v -> showOpenVipDialog());

        // Keyed per conversation and per user, for example "input_42_7" for target 42 and user 7,
        // so voice mode is remembered separately for each chat.
        String cibKey = "input_" + mTargetUserId + "_" + UserDatabase.getUserId();
        // The listener is set before the stored state is restored below, so a restored checked
        // state also switches the views to voice mode.
        mViewBinding.cibInput.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewBinding.etInputMsg.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            mViewBinding.voiceView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mViewBinding.btnSend.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            Preferences.put(cibKey, isChecked);
            if (isChecked) {
                setToolsParentHeight(0);
                getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
            }
        });
        mViewBinding.cibInput.setChecked(Preferences.getBoolean(cibKey, false));
        mViewBinding.voiceView.setOnErrorListener(code -> {
            // Error code 1 asks for whatever permission the voice view reports it needs.
            if (code == 1) {
                requestPermission(mViewBinding.voiceView.getNeedPermission());
            }
        });
        // Returning true consumes the touch, so the first tap while a panel is open only closes
        // the panel.
        mViewBinding.voiceView.setOnClickListener(() -> {
            if (mBottomToolShow) {
                setToolsParentHeight(0);
                return true;
            }
            return false;
        });
        mViewBinding.voiceView.setOnVoicedListener((file, duration) -> {
            HQVoiceMessage voiceMessage = HQVoiceMessage.obtain(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                    Uri.fromFile(file) : FileProvider.getUriForFile(getActivity(),
                    MainApplication.getFileProvider(), file), duration);
            Message message = Message.obtain(mImTargetId, Conversation.ConversationType.PRIVATE, voiceMessage);
            message.setSentStatus(Message.SentStatus.SENDING);
            long sentTime = System.currentTimeMillis();
            message.setSentTime(sentTime);
            message.setExtra(GsonUtil.toJson(new RongMessageExtra(sentTime)));
            message.setSenderUserId(mImSelfUserId);
            mAdapter.addLast(message);
            mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            // Queued like text messages; the voice message goes through the same charging and
            // serial sending.
            mMessagesQueue.addFirst(message);
            if (!mMsgSending) pollLastMsgSend();
        });

        sendGiftButtonShakeAnim();
    }

    private void sendGiftButtonShakeAnim() {
        // The first shake comes after 2000 ms. Later delays are 0–9 whole seconds, since
        // nextInt(10) gives 0 to 9, multiplied by 1000.
        int delay = mShakeAnimCount == 0 ? 2000 : (new Random().nextInt(10) * 1000);
        mViewBinding.ibSendGift.postDelayed(() -> {
            PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("rotation",
                    10f, 20f, 30f, 45f, 35f, 20f, 10f, 0f, -10f, -20f, -30f, -45f,
                    -30f, -20f, -10f, 0f, 10f, 20f, 30f, 60f, 35f, 20f,
                    10f, 0f, -10f, -20f, -30f, -60f, -30f, -20f, -10f, 0f);
            ObjectAnimator.ofPropertyValuesHolder(mViewBinding.ibSendGift, pvh).setDuration(750).start();

            // Reschedules itself every time, so the shake repeats for as long as the button's
            // message queue runs these posts.
            sendGiftButtonShakeAnim();
            ++mShakeAnimCount;
        }, delay);
    }

    private void subMenuSelect(int which) {
        // Index 0 is the report entry. Any other index shows a confirmation whose positive button
        // only shows a toast.
        if (which == 0) {
            ARouterUtil.startReportActivity(mTargetUserId);
        } else {
            new DialogUtil.Alert(this).setMessage(R.string.block_ask_desc)
                    .setPositiveButton(R.string.confirm, (dialog, v)
                            -> ToastUtil.out(R.string.block_success_desc))
                    .show();
        }
    }

    private void setUnreadMessageCount(int numberOfUnRead) {
        // Negative counts are clamped to 0, and the badge is hidden when the count is 0.
        mUnreadMessageCount = Math.max(numberOfUnRead, 0);
        mViewBinding.tvUnreadMsgCount.setVisibility(mUnreadMessageCount > 0 ? View.VISIBLE : View.GONE);
        mViewBinding.tvUnreadMsgCount.setText(String.valueOf(mUnreadMessageCount));
    }

    private void onSendGiftClicked(GiftListDialog dialog, GiftListDialog.SendGiftData giftData) {
        Http.with(this)
                .sendGift(mTargetUserId, giftData.getGift().getId(), giftData.getNum())
                .showProgressDialog()
                .into((call, json) -> {
                    if (call.isSuccessful()) {
                        // Deducts the local coin balance as unit cost × quantity, for example 50 ×
                        // 3 = 150, then refreshes the dialog's balance.
                        UserDatabase.consumeCoin(giftData.getCoin() * giftData.getNum());
                        dialog.updateBalanceCoin();
                    } else if (call.getCode() == 1006) {
                        mChargeRuleDialog.setAvatar(ObjUtil.requireNonNull(() -> mUserOther.getAvatar(), null))
                                .show(this);
                    } else {
                        ToastUtil.makeHttp(call);
                    }
                });
    }

    private void loadHistoryMessageList() {
        // Pages backwards from the oldest loaded message. An id of 0 marks the first load.
        int messageId = mAdapter.getFirst() != null ? mAdapter.getFirst().getMessageId() : 0;
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mImTargetId,
                messageId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // An empty page means no older history, so pull-to-refresh is turned off
                        // for good.
                        if (messages.size() > 0) {
                            mAdapter.addAll(messages);
                        } else {
                            mViewBinding.refreshLayout.setEnabled(false);
                        }
                        // Only the first load jumps to the newest message; loading older pages
                        // leaves the scroll position alone.
                        if (messageId == 0) {
                            mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                        }
                        mViewBinding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        mViewBinding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void onItemClick(View view, int position, Message message) {
        int id = view.getId();
        if (id == R.id.iv_chat_target_avatar || id == R.id.iv_layout_chat_self_avatar) {
            if (mUserOther != null) {
                // Opens the profile of whichever side's avatar was clicked, using the message's
                // sender id, but only once the target's info has loaded.
                ARouterUtil.startUserInfoActivity(ObjUtil.parseInt(message.getSenderUserId()));
            }
        } else if (id == R.id.iv_layout_chat_self_error) {
            // A failed message is marked SENDING again and re-queued through the same serial path,
            // including any charging.
            message.setSentStatus(Message.SentStatus.SENDING);
            mAdapter.set(position, message);
            mMessagesQueue.addFirst(message);
            if (!mMsgSending) pollLastMsgSend();
        } else if (message.getContent() instanceof ImageMessage) {
            List<String> url = new ArrayList<>();
            List<ImageMessage> imgList = mAdapter.getImageMessages();
            int showImgIndex = 0;
            // Builds the preview list from images with a non-null media URL and finds the clicked
            // one's index in that filtered list. For images a, b (no URL) and c, clicking c gives
            // [a, c] with index 1.
            for (int i = 0; i < imgList.size(); i++) {
                ImageMessage imageMessage = imgList.get(i);
                Uri uri = imageMessage.getMediaUrl();
                if (uri != null) {
                    if (imageMessage.equals(message.getContent())) {
                        showImgIndex = url.size();
                    }
                    url.add(uri.toString());
                }
            }

            PhotoPreviewActivity.start(this, url, showImgIndex);
        } else if (message.getContent() instanceof GiftMessage) {
            GiftMessage giftMessage = ((GiftMessage) message.getContent());
            mSvgaPlayerHelper.play(giftMessage.getSwf());
        } else if (message.getContent() instanceof LiveMessage) {
            launchCall();
        } else if (message.getContent() instanceof HQVoiceMessage) {
            // Only one voice message plays at a time; the previous player and its countdown are
            // stopped before the new one starts.
            if (mCurrentVoicePlayer != null) {
                if (mCurrentVoicePlayer.isPlaying()) {
                    mCurrentVoicePlayer.stop();
                }
                mCurrentVoicePlayer.release();
                if (mVoiceStopHandler != null) {
                    mVoiceStopHandler.stop();
                }
            }
            mAdapter.startVoicePlayer(position);
            HQVoiceMessage voiceMessage = (HQVoiceMessage) message.getContent();
            mCurrentVoicePlayer = MediaPlayer.create(this, voiceMessage.getMediaUrl());
            mCurrentVoicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mCurrentVoicePlayer.setVolume(1, 1);
            mCurrentVoicePlayer.setLooping(false);
            mCurrentVoicePlayer.start();
            if (mVoiceStopHandler == null) {
                // The countdown clears the adapter's playing indicator when the message's duration
                // runs out; duration is in seconds, hence × 1000.
                mVoiceStopHandler = new CountDownTimerHandler(() -> mAdapter.stopCurrentVoicePlayer());
            }
            mVoiceStopHandler.startNewCountDown(voiceMessage.getDuration() * 1000);
        }
    }

    private void launchCall() {
        // The checks run in order: calling yourself, then a VIP requirement for non-anchors, then
        // the balance against the target's video price for verified targets. The first one that
        // fails returns.
        if (mTargetUserId == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_call_me);
            return;
        }

        if (UserDatabase.notAnchor() && VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        }

        if (mUserOther != null && mUserOther.isAuth() && UserDatabase.getCoin() < mUserOther.getVideoPrice()) {
            new ChargeRuleDialog().setTitle(R.string.call_answer_no_money)
                    .setAvatar(mUserOther.getAvatar())
                    .startWalletActivityPay()
                    .show(this);
            return;
        }

        // The call request is sent only after camera and microphone permissions are granted. Codes
        // 2003 and 1009 get their own dialogs; any other failure shows the server message.
        requestPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .setResultListener(() -> HttpUtil.callLaunch(this, mTargetUserId, 1).showProgressDialog()
                        .into((call, callInfo) -> {
                            if (call.isSuccessful()) {
                                ARouterUtil.startCallSomeone(callInfo, mTargetUserId);
                            } else if (call.getCode() == 2003) {
                                new RecommendAnchorDialog().show(this);
                            } else if (call.getCode() == 1009) {
                                mChargeRuleDialog.setTitle(call.getMsg())
                                        .setAvatar(ObjUtil.requireNonNull(() -> mUserOther.getAvatar(), null))
                                        .show(this);
                            } else {
                                ToastUtil.err(call.getMsg());
                            }
                        }));
    }

    private void onSendMsgClick(View v) {
        String textContent = getEditText(mViewBinding.etInputMsg);

        TextMessage textMessage = TextMessage.obtain(textContent);
        textMessage.setUserInfo(mRCUserInfo);
        Message message = Message.obtain(mImTargetId, Conversation.ConversationType.PRIVATE, textMessage);

        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSenderUserId(mImSelfUserId);
        long sentTime = System.currentTimeMillis();
        message.setSentTime(sentTime);
        message.setExtra(GsonUtil.toJson(new RongMessageExtra(sentTime)));

        mAdapter.addLast(message);
        // The input is cleared after the message is built from its text, so the queued message
        // keeps the text.
        mViewBinding.etInputMsg.setText(null);

        mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());

        mMessagesQueue.addFirst(message);
        if (!mMsgSending) pollLastMsgSend();
    }

    private void onSendImgClicked(View v) {
        new ChoiceGallery(this)
                .setShowCamera(true)
                .setMaxChoice(9)
                .setOnMediaImageCallback(mediaImages -> {
                    // Each picked image becomes its own queued message. At most 9 can be picked,
                    // and each is sent and charged separately.
                    for (MediaImage image : mediaImages) {
                        ImageMessage imageMessage = ImageMessage.obtain(image.getUri());
                        imageMessage.setUserInfo(mRCUserInfo);
                        Message message = Message.obtain(mImTargetId, Conversation.ConversationType.PRIVATE, imageMessage);
                        message.setSentStatus(Message.SentStatus.SENDING);
                        long sentTime = System.currentTimeMillis();
                        message.setSentTime(sentTime);
                        message.setExtra(GsonUtil.toJson(new RongMessageExtra(sentTime)));

                        message.setSenderUserId(mImSelfUserId);
                        mAdapter.addLast(message);
                        mMessagesQueue.addFirst(message);
                        if (!mMsgSending) pollLastMsgSend();
                    }
                    mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                })
                .start();
    }

    // 发送消息时一次只能发送一条
    private void pollLastMsgSend() {
        // pollLast takes the oldest queued message. An empty queue sets mMsgSending to false,
        // which lets the next new message start sending at once.
        Message msg = mMessagesQueue.pollLast();
        mMsgSending = msg != null;
        if (msg == null) {
            return;
        }

        if (mSendMsgCallback == null) {
            mSendMsgCallback = new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    mAdapter.notifySentState(message);
                }

                @Override
                public void onSuccess(Message message) {
                    // Every success and error path calls pollLastMsgSend again, which is what
                    // moves the queue along.
                    EventBus.getDefault().post(new RCSentMessageEvent(message));
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }
            };
        }

        if (mSendImgMsgCallback == null) {
            mSendImgMsgCallback = new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    mAdapter.notifySentState(message);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }

                @Override
                public void onSuccess(Message message) {
                    EventBus.getDefault().post(new RCSentMessageEvent(message));
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }

                @Override
                public void onProgress(Message message, int i) {
                }
            };
        }

        if (mSendMediaMsgCallback == null) {
            mSendMediaMsgCallback = new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    mAdapter.notifySentState(message);
                }

                @Override
                public void onSuccess(Message message) {
                    EventBus.getDefault().post(new RCSentMessageEvent(message));
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    mAdapter.notifySentState(message);
                    pollLastMsgSend();
                }

                @Override
                public void onCanceled(Message message) {
                }

                @Override
                public void onProgress(Message message, int i) {
                }
            };
        }

        // Charging for regular users: with a free quota left, imSendCheck uses up one unit;
        // otherwise imBuy charges coins per message. VIPs, anchors and customer service chats send
        // directly.
        if (mTargetUserId != CUSTOMER_SERVICE_ID && !VipDatabase.isVip() && !UserDatabase.isAnchor()) {
            if (Config.getImLimit() > 0) {
                Http.with(this)
                        .imSendCheck(mTargetUserId)
                        .into((call, json) -> {
                            // The quota is decremented locally only after the server accepts, and
                            // the hint is refreshed. For example, a limit of 3 becomes 2, and then
                            // the hint switches to the coin price once it reaches 0.
                            if (call.isSuccessful()) {
                                Config.consumeImLimit();
                                int limit = Config.getImLimit();
                                if (limit > 0) {
                                    mViewBinding.etInputMsg.setHint(getString(R.string.hint_chat_input_not_vip, limit));
                                } else {
                                    mViewBinding.etInputMsg.setHint(getString(R.string.hint_im_chat_coin, Config.getImCoin()));
                                }
                                sendC2CMessage(msg);
                            } else {
                                // Code 900 clears the local quota, so the next message takes the
                                // coin branch. Every failure marks the message FAILED and moves on
                                // to the next one.
                                if (call.getCode() == 900) {
                                    Config.clearImLimit();
                                    mViewBinding.etInputMsg.setHint(getString(R.string.hint_im_chat_coin, Config.getImCoin()));
                                }
                                msg.setSentStatus(Message.SentStatus.FAILED);
                                mAdapter.notifySentState(msg);
                                pollLastMsgSend();
                                ToastUtil.err(call.getMsg());
                            }
                        });
            } else {
                mViewBinding.etInputMsg.setHint(getString(R.string.hint_im_chat_coin, Config.getImCoin()));
                Http.with(getActivity())
                        .imBuy(mTargetUserId)
                        .into((call, json) -> {
                            // Coins are deducted locally by Config.getImCoin() only after the
                            // server accepts the purchase.
                            if (call.isSuccessful()) {
                                sendC2CMessage(msg);
                                UserDatabase.consumeCoin(Config.getImCoin());
                            } else {
                                msg.setSentStatus(Message.SentStatus.FAILED);
                                mAdapter.notifySentState(msg);
                                pollLastMsgSend();
                                // Code 1003 opens the charge dialog; other failures show the HTTP
                                // error toast.
                                if (call.getCode() == 1003) {
                                    mChargeRuleDialog.setAvatar(ObjUtil.requireNonNull(() -> mUserOther.getAvatar(), null)).show(this);
                                } else {
                                    ToastUtil.makeHttp(call);
                                }
                            }
                        });
            }
        } else {
            sendC2CMessage(msg);
        }
    }

    private void sendC2CMessage(Message message) {
        MessageContent content = message.getContent();
        // Push text comes from the message content, with the received_msg string as a fallback.
        // The push extra is built only when the push text is non-empty.
        String pushContent = StringUtil.formatRcMessageContent(content);
        if (TextUtils.isEmpty(pushContent)) {
            pushContent = StringUtil.getString(R.string.received_msg, "");
        }
        String pushExtra = null;
        if (!TextUtils.isEmpty(pushContent)) {
            RCPushMsg pushMsg = new RCPushMsg(1, mImSelfUserId);
            pushExtra = GsonUtil.toJson(pushMsg);
        }

        // ImageMessage is tested before MediaMessageContent so images take the image send call.
        // Other media, such as HQVoiceMessage, takes the media path; everything else takes
        // sendMessage.
        if (content instanceof ImageMessage) {
            RongIMClient.getInstance().sendImageMessage(message, pushContent, pushExtra, mSendImgMsgCallback);
        } else if (content instanceof MediaMessageContent) {
            RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushExtra, mSendMediaMsgCallback);
        } else {
            RongIMClient.getInstance().sendMessage(message, pushContent, pushExtra, mSendMsgCallback);
        }
    }

    private void setToolsParentHeight(int height) {
        // Caps the panel at 80% of the display width. For example, at 1080 px wide the cap is 864,
        // so a 900 px keyboard gives an 864 px panel.
        int h = (int) Math.min(height, DpUtil.displayWidth() * 0.8);
        mConstraintSet.constrainHeight(R.id.fl_tools_parent, h);
        // Copies the banner's current visibility into the set first, so applyTo does not bring
        // back a banner the user has closed.
        mConstraintSet.setVisibility(R.id.cl_hint_open_vip, mViewBinding.clHintOpenVip.getVisibility());
        mConstraintSet.applyTo(mViewBinding.getRoot());
        // Height 0 means the panel is closed: both fragments are removed and mBottomToolShow is
        // cleared. Any other height scrolls the list to the newest message.
        if (h == 0) {
            if (mChatEmojiFragment != null && mChatEmojiFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .remove(mChatEmojiFragment)
                        .commitAllowingStateLoss();
            }
            if (mChatWordsFragment != null && mChatWordsFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .remove(mChatWordsFragment)
                        .commitAllowingStateLoss();
            }
            mBottomToolShow = false;
        } else {
            mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCReceiveC2CMessageEvent(RCReceiveC2CMessageEvent event) {
        Message message = event.getMessage();
        // Messages from the target are always shown. Your own messages arriving here are shown
        // only if they are gifts or call messages. Messages from anyone else only raise the unread
        // badge.
        if (ObjUtil.equals(message.getSenderUserId(), mImTargetId)) {
            mAdapter.addLast(message);
            MessageContent content = message.getContent();
            if (content instanceof GiftMessage) {
                GiftMessage giftMessage = ((GiftMessage) content);
                mSvgaPlayerHelper.play(giftMessage.getSwf());
            }
            mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
        } else if (ObjUtil.equals(message.getSenderUserId(), mImSelfUserId)) {
            MessageContent content = message.getContent();
            if (content instanceof GiftMessage) {
                GiftMessage giftMessage = ((GiftMessage) content);
                mSvgaPlayerHelper.play(giftMessage.getSwf());
                mAdapter.addLast(message);
                mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }
            if (content instanceof LiveMessage) {
                mAdapter.addLast(message);
                mViewBinding.recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }
        } else {
            mUnreadMessageCount++;
            setUnreadMessageCount(mUnreadMessageCount);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoji or phrase panel first; only a second press leaves the screen.
        if (mBottomToolShow) {
            setToolsParentHeight(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();

        // Marks this conversation read and posts a finish event with the target id before
        // unregistering from EventBus.
        RongIMUtil.clearC2CMessagesUnreadStatus(mImTargetId, null);

        EventBus.getDefault().post(new ChatActivityEvent(ChatActivityEvent.CODE_FINISH, mImTargetId));
        EventBus.getDefault().unregister(this);

        // Releases the voice player and destroys the countdown so no playback or timer outlives
        // the screen.
        if (mCurrentVoicePlayer != null) {
            if (mCurrentVoicePlayer.isPlaying()) {
                mCurrentVoicePlayer.stop();
            }
            mCurrentVoicePlayer.release();
            mCurrentVoicePlayer = null;
        }

        if (mVoiceStopHandler != null) {
            mVoiceStopHandler.destroy();
        }
    }
}
