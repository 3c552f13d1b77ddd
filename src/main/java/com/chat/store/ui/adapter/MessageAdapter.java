package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.LiveMessage;
import com.chat.store.databinding.ItemMessageBinding;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.glide.GlideRoundTransform;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.Locale;

/**
 * Conversation list. Each row shows the other party's avatar, name, latest message summary, time
 * and unread badge.
 */
public class MessageAdapter extends SwipeRefreshLoadHelper.ListAdapter<Conversation, MessageAdapter.MessageViewHolder> {

    private final OnItemClickListener<Conversation> mOnItemClickListener;
    private final GradientDrawable mPlaceholderDrawable;
    private final GlideRoundTransform mGlideRoundTransform;

    public MessageAdapter(OnItemClickListener<Conversation> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        mPlaceholderDrawable = DrawableUtil.getRectangleDrawable(DpUtil.px(60), DpUtil.px(3), Color.parseColor("#EDEDED"));
        mGlideRoundTransform = new GlideRoundTransform(DpUtil.px(3));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MessageViewHolder(ViewUtil.inflate(R.layout.item_message, parent));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, Conversation conversation, int position) {
        Context context = holder.itemView.getContext();
        String userId = conversation.getTargetId();
        // Locally stored avatar and nickname take priority over the message's sender info.
        String otherAvatar = UserOtherDatabase.getAvatar(userId);
        String otherNickname = UserOtherDatabase.getNickname(userId);
        MessageContent latestMessage = conversation.getLatestMessage();
        UserInfo userInfo = latestMessage.getUserInfo();
        // The latest message's sender info is used only when that sender is the conversation
        // target. Info from any other sender never fills these fields. The nickname falls back
        // further to the user id when the name is empty.
        if (userInfo != null && userInfo.getUserId().equals(userId)) {
            if (TextUtils.isEmpty(otherAvatar))
                otherAvatar = userInfo.getPortraitUri().toString();
            if (TextUtils.isEmpty(otherNickname))
                otherNickname = StringUtil.firstNotEmpty(userInfo.getName(), userId);
        }
        // The same rounded placeholder shows while loading and when the load fails.
        Glide.with(context)
                .load(otherAvatar)
                .apply(RequestOptions.bitmapTransform(mGlideRoundTransform))
                .error(mPlaceholderDrawable)
                .placeholder(mPlaceholderDrawable)
                .into(holder.mItemMessageBinding.ivHead);
        holder.mItemMessageBinding.tvNickname.setText(otherNickname);
        // The summary is chosen by message type. Types not listed here show the generic
        // unknown-message text.
        if (latestMessage instanceof TextMessage) {
            String content = ((TextMessage) latestMessage).getContent();
            holder.mItemMessageBinding.tvMsg.setText(content);
        } else if (latestMessage instanceof ImageMessage) {
            holder.mItemMessageBinding.tvMsg.setText(String.format(Locale.getDefault(), "[%s]", StringUtil.getString(R.string.image_desc)));
        } else if (latestMessage instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage) latestMessage;
            holder.mItemMessageBinding.tvMsg.setText(String.format(Locale.getDefault(), "[%s]", giftMessage.getGiftName()));
        } else if (latestMessage instanceof LiveMessage) {
            LiveMessage liveMessage = (LiveMessage) latestMessage;
            holder.mItemMessageBinding.tvMsg.setText(liveMessage.getMsg());
        } else if (latestMessage instanceof HQVoiceMessage) {
            holder.mItemMessageBinding.tvMsg.setText(String.format(Locale.getDefault(), "[%s]", StringUtil.getString(R.string.voice_desc)));
        } else {
            holder.mItemMessageBinding.tvMsg.setText(R.string.msg_unknown);
        }
        holder.mItemMessageBinding.tvTime.setText(StringUtil.formatCleverDateByMillis(conversation.getSentTime()));
        // The badge text caps at 99 while its visibility uses the raw count. For example, 250
        // unread shows 99, and 0 hides the badge.
        holder.mItemMessageBinding.tvCount.setText(String.valueOf(Math.min(conversation.getUnreadMessageCount(), 99)));
        holder.mItemMessageBinding.tvCount.setVisibility(conversation.getUnreadMessageCount() <= 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, conversation));
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageBinding mItemMessageBinding;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemMessageBinding = ItemMessageBinding.bind(itemView);
        }
    }

    /**
     * Moves the conversation with the same target to the top, or inserts it at the top if none
     * matches. Null is ignored.
     */
    public void replaceTop(Conversation value) {
        if (value == null) return;
        for (Conversation conversation : getData()) {
            if (ObjUtil.equals(value.getTargetId(), conversation.getTargetId())) {
                // Breaking right after the removal keeps the for-each loop from touching the
                // changed list again, which would throw ConcurrentModificationException.
                getData().remove(conversation);
                break;
            }
        }
        getData().add(0, value);
        notifyDataSetChanged();
    }

    /**
     * Updates only an existing row with the same target. An unknown target is ignored.
     */
    public void replace(Conversation value) {
        if (value == null) return;
        for (int i = 0; i < getData().size(); i++) {
            if (ObjUtil.equals(value.getTargetId(), getData().get(i).getTargetId())) {
                getData().set(i, value);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sums the raw counts, so the total is not capped at 99 like the row badges.
     */
    public int getUnreadCount() {
        int unreadCount = 0;
        for (Conversation conversation : getData()) {
            unreadCount += conversation.getUnreadMessageCount();
        }
        return unreadCount;
    }

    /**
     * Only the first matching row is touched. It is rebound only if its count was nonzero.
     */
    public void clearUnreadCount(String userId) {
        for (int i = 0; i < getData().size(); i++) {
            Conversation conversation = getData().get(i);
            if (conversation.getTargetId().equals(userId)) {
                if (getData().get(i).getUnreadMessageCount() != 0) {
                    getData().get(i).setUnreadMessageCount(0);
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }
}
