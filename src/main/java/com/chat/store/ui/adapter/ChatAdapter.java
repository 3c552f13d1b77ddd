/*
 * Renders a one-to-one conversation of RongIM Message objects, choosing a layout by sender (self
 * or target) and content type (text, image, gift, live, voice or unknown). Messages sit in mData
 * from index 0 upward: addAll prepends a page, and addLast appends one message.
 * mShowDateMessageIds records which rows show a time header, keyed either by server message id or
 * by the local id stored in the message extra. set and notifySentState copy a header from the
 * local id to the server id once a sent message is replaced. mVoicePlayerPosition marks the row
 * whose voice animation runs, and it is shifted whenever rows are inserted or removed before it.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.LiveMessage;
import com.chat.store.data.RongMessageExtra;
import com.chat.store.db.UserDatabase;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.CastUtils;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.EmojiUtil;
import com.chat.store.utils.FileUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.RongIMUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.ChatSelfLayout;
import com.chat.store.widget.ChatTargetLayout;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Self types are 1–6 and target types are 1001–1006, and onBindViewHolder splits the two
     * groups by the 1000 boundary.
     */
    private static final int TYPE_SELF_UNKNOWN = 1;
    private static final int TYPE_SELF_TXT = 2;
    private static final int TYPE_SELF_IMG = 3;
    private static final int TYPE_SELF_GIFT = 4;
    private static final int TYPE_SELF_LIVE = 5;
    private static final int TYPE_SELF_VOICE = 6;

    private static final int TYPE_TARGET_UNKNOWN = 1001;
    private static final int TYPE_TARGET_TXT = 1002;
    private static final int TYPE_TARGET_IMG = 1003;
    private static final int TYPE_TARGET_GIFT = 1004;
    private static final int TYPE_TARGET_LIVE = 1005;
    private static final int TYPE_TARGET_VOICE = 1006;
    /**
     * One listener receives every click; the View argument tells which part of the row was tapped.
     */
    private final OnItemClickListener<Message> mOnItemClickListener;
    private final List<Message> mData;
    private final String mSenderAvatar;
    private final String mImSelfUserId;
    /**
     * Holds both server message ids and local ids from the extra, because a message being sent has
     * no server id yet.
     */
    private final Set<Integer> mShowDateMessageIds;
    private final int mImageSize;
    private final GradientDrawable mImgPlaceholderDrawable;
    /**
     * When this is empty, target avatars come from each message's embedded UserInfo instead.
     */
    private String mTargetAvatar;

    public ChatAdapter(OnItemClickListener<Message> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        mData = new ArrayList<>();
        mSenderAvatar = UserDatabase.getUser().getAvatar();
        mImSelfUserId = UserDatabase.getImUserId();
        mShowDateMessageIds = new HashSet<>();
        mImageSize = DpUtil.px(150);
        mImgPlaceholderDrawable = new GradientDrawable();
        mImgPlaceholderDrawable.setSize(mImageSize, DpUtil.px(150));
        mImgPlaceholderDrawable.setColor(Color.parseColor("#EDEDED"));
    }

    public ChatAdapter setTargetAvatar(String targetAvatar) {
        mTargetAvatar = targetAvatar;
        // Rebinds every row so that target avatars pick up the new value.
        notifyDataSetChanged();
        return this;
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    public Message get(int position) {
        try {
            return mData.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prepends a page of messages after reversing the caller's list in place.
     */
    public void addAll(List<Message> data) {
        Collections.reverse(data);
        long lastDate = 0;
        if (data.size() > 0) {
            // The first message of the page always gets a header and becomes the reference time.
            Message message = data.get(0);
            mShowDateMessageIds.add(message.getMessageId());
            lastDate = message.getSentTime();
            // Show a date above each message sent more than five minutes after the last dated one
            int currentIndex = 1;
            // This is one forward pass: after each header, the scan resumes at j + 1, and it ends
            // when no later message is more than 5 minutes (300000 ms) away. For example, times of
            // 0, 2, 6, 8 and 12 minutes give headers at 0, 6 and 12, because 8−6=2 is too close
            // but 12−6=6 is far enough.
            while (currentIndex != -1) {
                if (currentIndex < data.size()) {
                    int start = currentIndex;
                    currentIndex = -1;
                    for (int j = start; j < data.size(); j++) {
                        // abs makes the gap the same whichever order the two times come in.
                        long m = Math.abs(lastDate - data.get(j).getSentTime());
                        if (m > 1000L * 60 * 5) {
                            mShowDateMessageIds.add(data.get(j).getMessageId());
                            lastDate = data.get(j).getSentTime();
                            currentIndex = j + 1;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        mData.addAll(0, data);
        // Rows already present move down by data.size(). They are rebound so that the positions
        // captured in their click lambdas and the voice-row check match again.
        notifyItemRangeInserted(0, data.size());
        notifyItemRangeChanged(data.size(), getItemCount() - data.size());
        // Keeps the playing row on the same message by moving its index forward by the number of
        // rows inserted.
        if (mVoicePlayerPosition >= 0) {
            startVoicePlayer(mVoicePlayerPosition + data.size());
        }
    }

    /**
     * Collects the image contents in adapter order and skips every other message type.
     */
    public List<ImageMessage> getImageMessages() {
        List<ImageMessage> list = new ArrayList<>();
        for (Message message : mData) {
            if (message.getContent()instanceof ImageMessage) {
                list.add((ImageMessage) message.getContent());
            }
        }
        return list;
    }

    /**
     * Appends one message and gives it a header if it comes more than 5 minutes after the latest
     * row that has a header.
     */
    public void addLast(Message message) {
        Message lastMessage = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            RongMessageExtra extra = RongIMUtil.getMessageExtra(mData.get(i));
            // A header row can be found by its server id or by its local id, because either one
            // may have been stored.
            if (mShowDateMessageIds.contains(mData.get(i).getMessageId()) || mShowDateMessageIds.contains(extra.getLocalMsgId())) {
                lastMessage = mData.get(i);
                break;
            }
        }
        // If no row has a header yet, the new message always gets one. The difference is not taken
        // as an absolute value, so an older sent time never adds a header.
        if (null == lastMessage || (message.getSentTime() - lastMessage.getSentTime()) > 1000L * 60 * 5) {
            // A message with no server id (0 or less) is keyed by its local id. set or
            // notifySentState later copies the header to the server id.
            if (message.getMessageId() > 0) {
                mShowDateMessageIds.add(message.getMessageId());
            } else {
                RongMessageExtra extra = RongIMUtil.getMessageExtra(message);
                mShowDateMessageIds.add(extra.getLocalMsgId());
            }
        }
        int position = mData.size();
        mData.add(message);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Removes a row and moves the playing index back when the removed row came before it.
     */
    public Message remove(int position) {
        Message remove = mData.remove(position);
        if (mVoicePlayerPosition > position) {
            mVoicePlayerPosition--;
        }
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so that their captured positions drop by one.
        notifyItemRangeChanged(position, getItemCount() - position);
        return remove;
    }

    /**
     * Marks the message as failed, and the rebind shows the error icon and hides the progress bar.
     */
    public void setMsgSendErr(int position) {
        mData.get(position).setSentStatus(Message.SentStatus.FAILED);
        notifyItemChanged(position);
    }

    /**
     * Replaces a row. If its local id had a header, the new server id gets one too, so the header
     * stays after the swap.
     */
    public void set(int position, Message message) {
        RongMessageExtra extra = GsonUtil.fromJson(message.getExtra(), RongMessageExtra.class);
        if (mShowDateMessageIds.contains(extra.getLocalMsgId())) {
            mShowDateMessageIds.add(message.getMessageId());
        }
        mData.set(position, message);
        notifyItemChanged(position);
    }

    /**
     * Finds the newest self-sent row whose extra has the same local id and puts the updated
     * message in its place. If no row matches, only the header copy happens.
     */
    public void notifySentState(Message message) {
        RongMessageExtra extra = GsonUtil.fromJson(message.getExtra(), RongMessageExtra.class);
        if (mShowDateMessageIds.contains(extra.getLocalMsgId())) {
            mShowDateMessageIds.add(message.getMessageId());
        }
        for (int i = mData.size() - 1; i >= 0; i--) {
            // Only the user's own messages are checked, since only they carry a local id from this
            // device.
            if (ObjUtil.equals(mData.get(i).getSenderUserId(), mImSelfUserId)) {
                if (RongIMUtil.getMessageExtra(mData.get(i)).getLocalMsgId() == extra.getLocalMsgId()) {
                    mData.set(i, message);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public Message getFirst() {
        if (mData.size() > 0) {
            return mData.get(0);
        }
        return null;
    }

    /**
     * The unknown types use the text layouts, and any other type (such as -1 from getItemViewType)
     * gets an empty View with no bound content.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SELF_UNKNOWN) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_txt, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_SELF_TXT) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_txt, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_SELF_IMG) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_img, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_SELF_GIFT) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_gift, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_SELF_LIVE) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_live, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_SELF_VOICE) {
            View view = ViewUtil.inflate(R.layout.item_chat_self_voice, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_UNKNOWN) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_txt, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_TXT) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_txt, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_IMG) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_img, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_GIFT) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_gift, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_LIVE) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_live, parent);
            return new ViewHolder(view, viewType);
        } else if (viewType == TYPE_TARGET_VOICE) {
            View view = ViewUtil.inflate(R.layout.item_chat_target_voice, parent);
            return new ViewHolder(view, viewType);
        } else {
            return new ViewHolder(new View(parent.getContext()), viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = mData.get(position);
        MessageContent content = message.getContent();
        // Only self types reach this branch; -1 fails both range checks, so the empty View is left
        // untouched.
        if (holder.getViewType() > 0 && holder.getViewType() < 1000) {
            ChatSelfLayout chatSelfLayout = holder.findViewById(R.id.chat_self_layout);
            chatSelfLayout.setAvatar(mSenderAvatar);

            Message.SentStatus sentStatus = message.getSentStatus();
            // SENDING shows the progress bar and FAILED shows the error icon; any other status
            // hides both.
            chatSelfLayout.setProgressBarVisibility(ObjUtil.equals(sentStatus, Message.SentStatus.SENDING) ? View.VISIBLE : View.GONE);
            chatSelfLayout.setErrorIconVisibility(ObjUtil.equals(sentStatus, Message.SentStatus.FAILED) ? View.VISIBLE : View.GONE);

            // The message is read from mData when the click happens, at the position captured
            // during this bind.
            chatSelfLayout.setOnErrorClickListener(v -> mOnItemClickListener.onItemClick(v, position, mData.get(position)));
            chatSelfLayout.setOnContentClickListener(v -> mOnItemClickListener.onItemClick(v, position, mData.get(position)));
            chatSelfLayout.setOnAvatarClickListener(v -> mOnItemClickListener.onItemClick(v, position, mData.get(position)));

            // A header is shown if either the server id (when positive) or the local id from the
            // extra is in the set.
            if (message.getMessageId() > 0 && mShowDateMessageIds.contains(message.getMessageId())) {
                chatSelfLayout.setTvTimeText(StringUtil.formatCleverDateByMillis(message.getSentTime())).setTvTimeVisibility(View.VISIBLE);
            } else {
                RongMessageExtra extra = RongIMUtil.getMessageExtra(message);
                if (mShowDateMessageIds.contains(extra.getLocalMsgId())) {
                    chatSelfLayout.setTvTimeText(StringUtil.formatCleverDateByMillis(message.getSentTime())).setTvTimeVisibility(View.VISIBLE);
                } else {
                    chatSelfLayout.setTvTimeVisibility(View.GONE);
                }
            }
        }
        if (holder.getViewType() > 1000) {
            ChatTargetLayout chatTargetLayout = holder.findViewById(R.id.chat_target_layout);
            // mTargetAvatar wins when it is set. Otherwise the portrait from the message's
            // UserInfo is used, and if there is none the avatar view is left as it was.
            if (StringUtil.notEmpty(mTargetAvatar)) {
                chatTargetLayout.setAvatar(mTargetAvatar);
            } else {
                Uri avatar = null;
                UserInfo userInfo = content.getUserInfo();
                if (userInfo != null) {
                    avatar = userInfo.getPortraitUri();
                }
                if (avatar != null) {
                    chatTargetLayout.setAvatar(avatar);
                }
            }

            chatTargetLayout.setOnContentClickListener(v -> mOnItemClickListener.onItemClick(v, position, mData.get(position)));
            chatTargetLayout.setOnAvatarClickListener(v -> mOnItemClickListener.onItemClick(v, position, mData.get(position)));

            // Target rows check only the server id, because local ids are added for the user's own
            // messages only.
            if (message.getMessageId() > 0 && mShowDateMessageIds.contains(message.getMessageId())) {
                chatTargetLayout.setTvTimeText(StringUtil.formatCleverDateByMillis(message.getSentTime())).setTvTimeVisibility(View.VISIBLE);
            } else {
                chatTargetLayout.setTvTimeVisibility(View.GONE);
            }
        }
        if (holder.getViewType() == TYPE_SELF_UNKNOWN) {
            holder.setText(R.id.tv_content, R.string.msg_unknown);
        } else if (holder.getViewType() == TYPE_SELF_TXT) {
            TextMessage textMessage = (TextMessage) content;
            TextView textView = holder.findViewById(R.id.tv_content);
            textView.setText(EmojiUtil.pattern(textView, textMessage.getContent()));
        } else if (holder.getViewType() == TYPE_SELF_IMG) {
            ImageMessage imageMessage = (ImageMessage) content;
            ImageView imageView = holder.findViewById(R.id.iv_image);

            Uri uri = imageMessage.getLocalUri();

            // A local file is used while it still exists, and otherwise the remote media URL. Both
            // are capped at the 150dp size, and the grey box fills in while loading and on error.
            Glide.with(holder.mContext).load(FileUtil.exists(uri) ? uri : imageMessage.getMediaUrl())
                    .override(mImageSize)
                    .placeholder(mImgPlaceholderDrawable)
                    .error(mImgPlaceholderDrawable)
                    .into(imageView);
        } else if (holder.getViewType() == TYPE_SELF_GIFT) {
            GiftMessage giftMessage = (GiftMessage) content;
            holder.setText(R.id.tv_content, giftMessage.getGiftName());
            holder.setText(R.id.tv_count, "×" + giftMessage.getGiftCount());
            ImageView imageView = holder.findViewById(R.id.iv_gift_ic);
            Glide.with(holder.mContext).load(giftMessage.getGiftIcon()).into(imageView);
        } else if (holder.getViewType() == TYPE_SELF_LIVE) {
            LiveMessage liveMessage = (LiveMessage) content;
            holder.setText(R.id.tv_content, liveMessage.getMsg());
        } else if (holder.getViewType() == TYPE_SELF_VOICE) {
            HQVoiceMessage voiceMessage = (HQVoiceMessage) content;
            // The duration is shown followed by two single quotes.
            holder.setText(R.id.tv_content, voiceMessage.getDuration() + "''");
            ImageView imageView = holder.findViewById(R.id.iv_voice);

            // Only the row at mVoicePlayerPosition animates. Every other voice row is reset to
            // frame 0 and stopped, because a recycled holder may still be running an animation.
            if (mVoicePlayerPosition == position) {
                if (!((AnimationDrawable) imageView.getDrawable()).isRunning()) {
                    ((AnimationDrawable) imageView.getDrawable()).start();
                }
            } else {
                ((AnimationDrawable) imageView.getDrawable()).selectDrawable(0);
                ((AnimationDrawable) imageView.getDrawable()).stop();
            }
        } else if (holder.getViewType() == TYPE_TARGET_UNKNOWN) {
            holder.setText(R.id.tv_content, R.string.msg_unknown);
        } else if (holder.getViewType() == TYPE_TARGET_TXT) {
            TextMessage textMessage = (TextMessage) content;
            TextView textView = holder.findViewById(R.id.tv_content);
            textView.setText(EmojiUtil.pattern(textView, textMessage.getContent()));
        } else if (holder.getViewType() == TYPE_TARGET_IMG) {
            ImageMessage imageMessage = (ImageMessage) content;
            ImageView imageView = holder.findViewById(R.id.iv_image);
            Glide.with(holder.mContext).load(imageMessage.getMediaUrl())
                    .override(mImageSize)
                    .placeholder(mImgPlaceholderDrawable)
                    .error(mImgPlaceholderDrawable)
                    .into(imageView);
        } else if (holder.getViewType() == TYPE_TARGET_GIFT) {
            GiftMessage giftMessage = (GiftMessage) content;
            holder.setText(R.id.tv_content, giftMessage.getGiftName());
            holder.setText(R.id.tv_count, "×" + giftMessage.getGiftCount());
            ImageView imageView = holder.findViewById(R.id.iv_gift_ic);
            Glide.with(holder.mContext).load(giftMessage.getGiftIcon()).into(imageView);
        } else if (holder.getViewType() == TYPE_TARGET_LIVE) {
            LiveMessage liveMessage = (LiveMessage) content;
            holder.setText(R.id.tv_content, liveMessage.getMsg());
        } else if (holder.getViewType() == TYPE_TARGET_VOICE) {
            HQVoiceMessage voiceMessage = (HQVoiceMessage) content;
            holder.setText(R.id.tv_content, voiceMessage.getDuration() + "''");
            ImageView imageView = holder.findViewById(R.id.iv_voice);

            if (mVoicePlayerPosition == position) {
                if (!((AnimationDrawable) imageView.getDrawable()).isRunning()) {
                    ((AnimationDrawable) imageView.getDrawable()).start();
                }
            } else {
                ((AnimationDrawable) imageView.getDrawable()).selectDrawable(0);
                ((AnimationDrawable) imageView.getDrawable()).stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            MessageContent content = mData.get(position).getContent();
            if (ObjUtil.equals(mImSelfUserId, mData.get(position).getSenderUserId())) {
                if (content instanceof TextMessage) {
                    return TYPE_SELF_TXT;
                } else if (content instanceof ImageMessage) {
                    return TYPE_SELF_IMG;
                } else if (content instanceof GiftMessage) {
                    return TYPE_SELF_GIFT;
                } else if (content instanceof LiveMessage) {
                    return TYPE_SELF_LIVE;
                } else if (content instanceof HQVoiceMessage) {
                    return TYPE_SELF_VOICE;
                }
                return TYPE_SELF_UNKNOWN;
            } else {
                if (content instanceof TextMessage) {
                    return TYPE_TARGET_TXT;
                } else if (content instanceof ImageMessage) {
                    return TYPE_TARGET_IMG;
                } else if (content instanceof GiftMessage) {
                    return TYPE_TARGET_GIFT;
                } else if (content instanceof LiveMessage) {
                    return TYPE_TARGET_LIVE;
                } else if (content instanceof HQVoiceMessage) {
                    return TYPE_TARGET_VOICE;
                }
                return TYPE_TARGET_UNKNOWN;
            }
        } catch (NullPointerException e) {
            // A null anywhere in the lookup maps to -1, which onCreateViewHolder handles with an
            // empty View.
            return -1;
        }
    }

    /**
     * A holder that remembers its view type and caches the results of view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mSparseArray;
        private final Context mContext;
        private final int mViewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mContext = itemView.getContext();
            mViewType = viewType;
            mSparseArray = new SparseArray<>();
        }

        public Context getContext() {
            return mContext;
        }

        public int getViewType() {
            return mViewType;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int id) {
            View pointer = mSparseArray.get(id);
            pointer = CastUtils.cast(pointer);
            if (pointer == null) {
                pointer = itemView.findViewById(id);
                mSparseArray.put(id, pointer);
            }
            return (T) pointer;
        }

        public void setText(int id, CharSequence text) {
            TextView pointer = findViewById(id);
            pointer.setText(text);
        }

        public void setText(int id, int text) {
            TextView pointer = findViewById(id);
            pointer.setText(text);
        }
    }

    /**
     * The adapter index of the row whose voice animation runs, or -1 when none is running.
     */
    private int mVoicePlayerPosition = -1;

    /**
     * Clears the playing index first and then rebinds the old row, so that the bind sees no match
     * and stops its animation.
     */
    public void stopCurrentVoicePlayer() {
        int p = mVoicePlayerPosition;
        mVoicePlayerPosition = -1;
        if (p >= 0 && p < getItemCount()) {
            notifyItemChanged(p);
        }
    }

    /**
     * Rebinds both the old and the new row so that only the new one animates. An index outside
     * 0..getItemCount()−1 is stored but causes no rebind.
     */
    public void startVoicePlayer(int position) {
        int p = mVoicePlayerPosition;
        mVoicePlayerPosition = position;
        if (p >= 0 && p < getItemCount()) {
            notifyItemChanged(p);
        }
        if (mVoicePlayerPosition >= 0 && mVoicePlayerPosition < getItemCount()) {
            notifyItemChanged(mVoicePlayerPosition);
        }
    }

}
