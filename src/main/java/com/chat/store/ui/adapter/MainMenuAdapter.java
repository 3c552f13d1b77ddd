/*
 * Drives a five-entry bottom menu where each position indexes parallel lists of fragment, normal
 * icon, checked icon, label and badge count, so those lists must keep the same order and length. A
 * tap on an unchecked entry, or a call to setChecked, moves the single checked position, rebinds
 * every item and hands that entry's fragment to the listener. The fragments are created once here
 * and the same instances are handed out on every switch. Entry 3 is the message tab, whose badge
 * setMessageCount updates.
 */
package com.chat.store.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.databinding.ItemMainMenuBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.ui.fragment.DynamicFragment;
import com.chat.store.ui.fragment.FindFragment;
import com.chat.store.ui.fragment.HomeFragment;
import com.chat.store.ui.fragment.MessageContainerFragment;
import com.chat.store.ui.fragment.MessageFragment;
import com.chat.store.ui.fragment.PersonFragment;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MainMenuHolder> {

    private final List<BaseSuperFragment> mFragments;
    private final List<Integer> mNormalDrawables;
    private final List<Integer> mCheckedDrawables;
    private final List<Integer> mTexts;
    /**
     * Badge count per position; only index 3 is ever written here.
     */
    private final int[] mCounts;
    private final int mNormalTextColor;
    private final int mCheckedTextColor;
    private final OnItemClickListener<BaseSuperFragment> mOnItemClickListener;
    /**
     * -1 means no entry is checked until the first tap or setChecked call.
     */
    private int mCheckPosition;

    public MainMenuAdapter(OnItemClickListener<BaseSuperFragment> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // isAnchor() is read only once, so a later change does not swap the message fragment.
        BaseSuperFragment messageFragment = UserDatabase.isAnchor() ? new MessageContainerFragment() : new MessageFragment();
        mFragments = new ArrayList<>(Arrays.asList(new HomeFragment(), new FindFragment(), new DynamicFragment(), messageFragment, new PersonFragment()));
        mNormalDrawables = new ArrayList<>(Arrays.asList(R.mipmap.ic_yue, R.mipmap.ic_find, R.mipmap.ic_news, R.mipmap.ic_msg, R.mipmap.ic_me));
        mCheckedDrawables = new ArrayList<>(Arrays.asList(R.mipmap.ic_yue_checked, R.mipmap.ic_find_checked, R.mipmap.ic_news_checked, R.mipmap.ic_msg_checked, R.mipmap.ic_me_checked));
        mTexts = new ArrayList<>(Arrays.asList(R.string.main_yue, R.string.main_find, R.string.main_news, R.string.main_msg, R.string.main_person));
        mCounts = new int[]{0, 0, 0, 0, 0};
        mNormalTextColor = Color.parseColor("#666666");
        mCheckedTextColor = Color.parseColor("#EA5688");
        mCheckPosition = -1;
    }

    @NonNull
    @Override
    public MainMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainMenuHolder(ViewUtil.inflate(R.layout.item_main_menu, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuHolder holder, int position) {
        List<Integer> drawables = position == mCheckPosition ? mCheckedDrawables : mNormalDrawables;
        holder.mViewBinding.ivIcon.setImageResource(drawables.get(position));
        holder.mViewBinding.tvText.setText(mTexts.get(position));
        holder.mViewBinding.tvText.setTextColor(position == mCheckPosition ? mCheckedTextColor : mNormalTextColor);
        holder.mViewBinding.tvCount.setText(String.valueOf(mCounts[position]));
        // Counts of zero or below hide the badge; INVISIBLE keeps its space so the layout does not
        // shift.
        holder.mViewBinding.tvCount.setVisibility(mCounts[position] <= 0 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the already checked entry does nothing, so the listener never receives the
            // same fragment twice in a row from clicks.
            if (mCheckPosition == position) return;
            mCheckPosition = position;
            // A full refresh is needed because both the previously checked item and the new one
            // change icon and color.
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(v, position, mFragments.get(position));
        });
    }

    public MainMenuAdapter setChecked(int index) {
        // Clamps to a valid index: setChecked(7) checks entry 4 and setChecked(-2) checks entry 0.
        // Unlike a tap, it calls the listener even when the entry is already checked, and passes a
        // null view.
        mCheckPosition = Math.max(0, Math.min(index, mFragments.size() - 1));
        notifyDataSetChanged();
        mOnItemClickListener.onItemClick(null, mCheckPosition, mFragments.get(mCheckPosition));
        return this;
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    static class MainMenuHolder extends RecyclerView.ViewHolder {
        private final ItemMainMenuBinding mViewBinding;

        public MainMenuHolder(@NonNull View itemView) {
            super(itemView);
            mViewBinding = ItemMainMenuBinding.bind(itemView);
        }
    }

    public void setMessageCount(int count) {
        // Caps the badge at 99, so 150 shows "99"; a negative count is kept and hides the badge.
        mCounts[3] = Math.min(count, 99);
        notifyItemChanged(3);
    }
}
