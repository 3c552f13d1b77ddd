/*
 * Shows a grid of emoji icons, eight per row, plus a delete button, and forwards taps to listeners
 * set by the host. The adapter takes its names from EmojiUtil.getNames and loads each icon through
 * Glide from EmojiUtil.getIconPath. It reports the tapped name through the fragment's onItemClick,
 * which passes it to the emoji listener. Both listeners are read at tap time, so they can be set
 * before or after the view is created; taps are ignored while a listener is null.
 */
package com.chat.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.databinding.ItemChatEmojiBinding;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.EmojiUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiFragment extends BaseSuperFragment {

    private Action1<String> mOnEmojiClickListener;

    public void setOnEmojiClickListener(Action1<String> onEmojiClickListener) {
        mOnEmojiClickListener = onEmojiClickListener;
    }

    private View.OnClickListener mOnDeleteClickListener;

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 8));
        recyclerView.setAdapter(new ChatEmojiAdapter(this::onItemClick));
        // The delete tap is forwarded with the button view as its argument, and dropped while no
        // delete listener is set.
        view.findViewById(R.id.ib_delete).setOnClickListener(v -> {
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onClick(v);
            }
        });
    }

    private void onItemClick(View view, int position, String emoji) {
        if (mOnEmojiClickListener != null) {
            mOnEmojiClickListener.onAction(emoji);
        }
    }

    static class ChatEmojiAdapter extends RecyclerView.Adapter<ChatEmojiHolder> {

        private final List<String> mData;
        private final OnItemClickListener<String> mItemClickListener;

        public ChatEmojiAdapter(OnItemClickListener<String> itemClickListener) {
            mItemClickListener = itemClickListener;
            // Names are copied once and the list never changes afterwards, so the position
            // captured in each click lambda stays valid.
            mData = new ArrayList<>(EmojiUtil.getNames());
        }

        @NonNull
        @Override
        public ChatEmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatEmojiHolder(ViewUtil.inflate(R.layout.item_chat_emoji, parent));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatEmojiHolder holder, int position) {
            String emoji = mData.get(position);
            Glide.with(holder.mContext)
                    .load(EmojiUtil.getIconPath(emoji))
                    .into(holder.mViewBinding.ivEmoji);

            // The listener is set again on every bind because recycled holders move between
            // positions.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, position, emoji));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    static class ChatEmojiHolder extends RecyclerView.ViewHolder {

        /**
         * Context taken from the item view and used as the Glide request context when binding.
         */
        final Context mContext;
        final ItemChatEmojiBinding mViewBinding;

        public ChatEmojiHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mViewBinding = ItemChatEmojiBinding.bind(itemView);
        }
    }

}
