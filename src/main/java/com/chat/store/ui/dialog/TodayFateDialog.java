/*
 * Shows a dialog that cannot be cancelled, with a three-column grid of up to six suggested users,
 * and lets the current user greet all of them at once. setData stores the list whether or not the
 * view exists yet. onViewCreated binds the list to the adapter, caches each user's profile in
 * UserOtherDatabase and loads the phrase pool from ImWordDatabase. The chat button sends every
 * entry a private RongIM text holding a random phrase, stores the send time in Preferences and
 * closes the dialog. Each successful send clears that conversation's unread state and posts an
 * RCSentMessageEvent.
 */
package com.chat.store.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.data.RCPushMsg;
import com.chat.store.data.RongMessageExtra;
import com.chat.store.data.TodayFateUser;
import com.chat.store.data.User;
import com.chat.store.databinding.ItemTodayFateBinding;
import com.chat.store.db.ImWordDatabase;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.event.RCSentMessageEvent;
import com.chat.store.glide.GlideRoundTransform;
import com.chat.store.preferences.Preferences;
import com.chat.store.utils.CollectionUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.RongIMUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class TodayFateDialog extends BaseDialogFragment {

    /**
     * Set by setData, possibly before the view exists. The chat button messages every entry,
     * including any past the sixth that the grid does not show.
     */
    private List<TodayFateUser> mData;
    private UserAdapter mAdapter;
    /**
     * Filled in onViewCreated and read by sendMsg. It must hold at least one phrase when chat is
     * tapped, because Random.nextInt(0) throws.
     */
    private List<String> mCommWords;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so only the close and chat
        // buttons dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_today_fate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // White background, larger radius on the top corners
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        int px20 = DpUtil.px(20);
        int px15 = DpUtil.px(15);
        // The radii come as four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So the first two pairs (20dp) round the top corners and the last two (15dp)
        // round the bottom ones.
        drawable.setCornerRadii(new float[]{px20, px20, px20, px20, px15, px15, px15, px15});
        view.setBackground(drawable);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(mAdapter = new UserAdapter());
        // mData may still be null here; the adapter's setData treats null as an empty list.
        mAdapter.setData(mData);
        CollectionUtil.forEach(mData, user -> {
            // Caches each suggested user's id, nickname, avatar and sex locally, passing an empty
            // string for the last field.
            UserOtherDatabase.insert(user.getId(), user.getNickname(), user.getAvatar(), user.getSex(), "");
        });
        view.findViewById(R.id.ib_close).setOnClickListener(v -> dismiss());
        mCommWords = ImWordDatabase.queryByUpdate();
        view.findViewById(R.id.btn_chat).setOnClickListener(v -> {
            CollectionUtil.forEach(mData, user -> {
                sendMsg(user);
            });
            // The key includes the current user's id, so the last greeting time is stored
            // separately for each account.
            Preferences.put("today_fate_" + UserDatabase.getUserId(), System.currentTimeMillis());
            dismiss();
        });
    }

    private void sendMsg(TodayFateUser user) {
        String toId = String.valueOf(user.getId());
        // Picks one phrase per recipient, with an index in [0, size). For example, four phrases
        // give an index from 0 to 3, so recipients may get different texts.
        TextMessage textMessage = TextMessage.obtain(mCommWords.get(new Random().nextInt(mCommWords.size())));
        User u = UserDatabase.getUser();
        // Attaches the sender's id, nickname and avatar to the content so the receiver can show
        // who sent it.
        textMessage.setUserInfo(new UserInfo(String.valueOf(u.getId()), u.getNickname(), Uri.parse(u.getAvatar())));
        Message message = Message.obtain(toId, Conversation.ConversationType.PRIVATE, textMessage);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSenderUserId(String.valueOf(u.getId()));
        message.setTargetId(toId);
        long sentTime = System.currentTimeMillis();
        // The same timestamp goes into sentTime and into the JSON extra, so both carry identical
        // values.
        message.setSentTime(sentTime);
        message.setExtra(GsonUtil.toJson(new RongMessageExtra(sentTime)));

        String pushContent = StringUtil.formatRcMessageContent(message.getContent());
        if (TextUtils.isEmpty(pushContent)) {
            // If the content formats to an empty string, the push text falls back to the
            // received_msg resource.
            pushContent = StringUtil.getString(R.string.received_msg, "");
        }
        String pushData = null;
        // pushData, which names the sender's id, is built only when there is push text. After the
        // fallback it is empty only if the resource itself formats to empty.
        if (!TextUtils.isEmpty(pushContent)) {
            pushData = GsonUtil.toJson(new RCPushMsg(1, String.valueOf(u.getId())));
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Runs only after a confirmed send: it clears unread status for the target's
                // private conversation, then notifies subscribers with the sent message.
                RongIMUtil.clearC2CMessagesUnreadStatus(message.getTargetId(), null);
                EventBus.getDefault().post(new RCSentMessageEvent(message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Returns this for chaining. If the view already exists the adapter refreshes now; otherwise
     * onViewCreated picks up mData.
     */
    public TodayFateDialog setData(List<TodayFateUser> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setData(data);
        }
        return this;
    }

    private static class UserAdapter extends RecyclerView.Adapter<UserHolder> {

        /**
         * The adapter keeps its own copy, so later changes to the caller's list are not seen until
         * setData runs again.
         */
        private final List<TodayFateUser> mData = new ArrayList<>();
        /**
         * Avatars are requested at 75dp square, converted to pixels once per adapter.
         */
        private final int mAvatarSize = DpUtil.px(75);
        /**
         * One options object is shared by every row, so each load reuses the same rounding
         * transform.
         */
        private final RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(DpUtil.px(10), 1, Color.parseColor("#EDEDED")));

        public void setData(List<TodayFateUser> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(ViewUtil.inflate(R.layout.item_today_fate, parent));
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            TodayFateUser user = mData.get(position);
            Glide.with(holder.itemView.getContext()).load(user.getAvatar())
                    .override(mAvatarSize)
                    .apply(mRequestOptions)
                    .into(holder.mViewBinding.ivAvatar);
            // Rows are bound from the adapter's copy, so positions match getItemCount's limit.
            holder.mViewBinding.tvNickname.setText(user.getNickname());
        }

        // Shows at most six users
        @Override
        public int getItemCount() {
            // For example, eight users give six cells, which is two full rows of three.
            return Math.min(mData.size(), 6);
        }
    }

    private static class UserHolder extends RecyclerView.ViewHolder {

        private final ItemTodayFateBinding mViewBinding;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated item so onBindViewHolder can reach ivAvatar and tvNickname
            // directly.
            mViewBinding = ItemTodayFateBinding.bind(itemView);
        }

    }
}
