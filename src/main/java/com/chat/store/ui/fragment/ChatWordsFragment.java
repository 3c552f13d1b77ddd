/*
 * Lists the user's saved words and lets the user pick, add or delete one. The list comes from
 * ImWordDatabase.queryByUpdate when the view is created. The add button opens a custom-word screen
 * for a result, and the returned word is written to the database and moved to the top of the list.
 * Tapping a row or its top button hands the word to the host's word listener; a long press offers
 * a delete menu that removes the word from both database and adapter. The adapter is updated
 * alongside the database on every change rather than reloaded.
 */
package com.chat.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.db.ImWordDatabase;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.interfaces.OnItemLongClickListener;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.EmojiUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatWordsFragment extends BaseSuperFragment {

    private RecyclerView mRecyclerView;
    private ChatWordAdapter mAdapter;

    private Action1<String> mOnWordClickListener;
    public void setOnWordClickListener(Action1<String> onWordClickListener) {
        mOnWordClickListener = onWordClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_words, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_add).setOnClickListener(this::onAddClick);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter = new ChatWordAdapter());

        // Both listeners are set before setData so the first bind attaches them;
        // setItemClickListener also triggers a rebind, setOnItemLongClickListener does not.
        mAdapter.setItemClickListener(this::onItemClick);
        mAdapter.setOnItemLongClickListener(this::onItemLongClick);
        mAdapter.setData(ImWordDatabase.queryByUpdate());
    }

    private void onAddClick(View view) {
        // 102 is the request code matched in onActivityResult.
        ARouterUtil.startCustomWordActivityForResult(this, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 102 that carries an Intent is handled; cancellation
        // or any other request leaves the list untouched.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String word = data.getStringExtra("word");
            ImWordDatabase.replace(word);
            // The adapter is updated directly instead of re-querying the database, then the list
            // scrolls to position 0, where addDatum placed the word.
            mAdapter.addDatum(word);
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void onItemClick(View view, int position, String word) {
        if (mOnWordClickListener != null) {
            mOnWordClickListener.onAction(word);
        }
    }

    private boolean onItemLongClick(View view, int position, String word) {
        // The menu has a single entry, so any selection deletes the long-pressed word; returning
        // true consumes the long press.
        new DialogUtil.BottomMenu(this)
                .setMenu(new int[]{R.string.delete_desc})
                .setOnItemSelectListener(index -> {
                    ImWordDatabase.delete(word);
                    mAdapter.deleteDatum(word);
                })
                .show();
        return true;
    }

    private static class ChatWordAdapter extends RecyclerView.Adapter<ChatWordHolder> {

        private final List<String> mData = new ArrayList<>();
        private OnItemClickListener<String> mItemClickListener;
        private OnItemLongClickListener<String> mOnItemLongClickListener;

        /**
         * Removing an equal word first keeps it listed once before it goes to index 0: adding b to
         * [a, b, c] gives [b, a, c].
         */
        public void addDatum(String word) {
            mData.remove(word);
            mData.add(0, word);
            notifyDataSetChanged();
        }

        /**
         * Removes only the first equal entry; the full refresh rebinds every row so captured
         * positions match the new order.
         */
        public void deleteDatum(String word) {
            mData.remove(word);
            notifyDataSetChanged();
        }

        /**
         * A null list leaves the adapter empty.
         */
        public void setData(List<String> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Rebinds so rows already bound pick up the listener, since onBindViewHolder attaches it
         * only when it is non-null.
         */
        public void setItemClickListener(OnItemClickListener<String> itemClickListener) {
            mItemClickListener = itemClickListener;
            notifyDataSetChanged();
        }

        public void setOnItemLongClickListener(OnItemLongClickListener<String> onItemLongClickListener) {
            mOnItemLongClickListener = onItemLongClickListener;
        }

        @NonNull
        @Override
        public ChatWordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatWordHolder(ViewUtil.inflate(R.layout.item_chat_words, parent));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatWordHolder holder, int position) {
            String word = mData.get(position);
            holder.setContent(EmojiUtil.pattern(holder.mTvContent, word));
            // The row and its top button report the same click; position is captured at bind time
            // and refreshed by the full notifications every mutator sends.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, position, word));
                holder.mIbTop.setOnClickListener(v -> mItemClickListener.onItemClick(v, position, word));
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> mOnItemLongClickListener.onItemLongClick(v, position, word));
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class ChatWordHolder extends RecyclerView.ViewHolder {

        private final TextView mTvContent;
        private final ImageButton mIbTop;

        public ChatWordHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mIbTop = itemView.findViewById(R.id.ib_top);
        }

        public void setContent(CharSequence content) {
            mTvContent.setText(content);
        }
    }
}
