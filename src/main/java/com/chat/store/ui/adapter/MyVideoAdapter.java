/*
 * Shows the user's own videos after a leading add tile and supports a numbered multi-select mode.
 * A long press on a real video turns check mode on and selects it. Later taps add videos to
 * mCheckData or remove them, and the order of that list gives the number drawn on each cell.
 * setCheck and setData both report mode changes to the OnCheckChangeListener. setData also puts a
 * new add tile made by MyVideo.createAdd in front of each list it receives.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.data.MyVideo;
import com.chat.store.databinding.ItemMyVideoBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends SwipeRefreshLoadHelper.ListAdapter<MyVideo, MyVideoAdapter.VideoHolder> {

    private final OnItemClickListener<MyVideo> mOnItemClickListener;
    /**
     * 选中的数据
     */
    private final List<MyVideo> mCheckData;
    /**
     * Half the display width, with mImageHeight at 280dp; together they size only the add tile's
     * placeholder image.
     */
    private final int mImageWidth;
    private final int mImageHeight;
    /**
     * True while in check mode; taps then toggle selection instead of reaching
     * mOnItemClickListener.
     */
    private boolean mCheck;
    private OnCheckChangeListener mOnCheckChangeListener;

    public MyVideoAdapter(OnItemClickListener<MyVideo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // The add tile is placed at index 0 before any data arrives, so it is shown even when the
        // user has no videos.
        getData().add(MyVideo.createAdd());
        mCheckData = new ArrayList<>();
        mImageHeight = DpUtil.px(280.0F);
        mImageWidth = DpUtil.displayWidth() / 2;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_my_video, parent);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, @NonNull MyVideo video, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mCheck) {
                // The index in selection order, which is also the number shown on this video minus
                // one.
                int index = mCheckData.indexOf(video);
                if (index >= 0) {
                    // 移除当前选中的
                    mCheckData.remove(video);
                    notifyItemChanged(getData().indexOf(video));
                    // 重新计算后续的选中数据
                    for (int i = index; i < mCheckData.size(); i++) {
                        // Every later selection moved down one place, so its number changes: with
                        // A, B and C numbered 1, 2 and 3, removing A at index 0 leaves B and C at
                        // 0 and 1, and this loop rebinds both to show 1 and 2.
                        MyVideo item = mCheckData.get(i);
                        notifyItemChanged(getData().indexOf(item));
                    }
                } else if (video.getId() > 0) {
                    mCheckData.add(video);
                    notifyItemChanged(position);
                }
            } else {
                // Outside check mode every tap, the add tile's included, goes to the external
                // listener.
                mOnItemClickListener.onItemClick(v, position, video);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // setCheck sets mCheck before performClick runs, so the click handler above sees check
            // mode and selects this video; returning its result consumes the long press.
            if (video.getId() > 0) {
                // 添加的选项不能长按
                MyVideoAdapter.this.setCheck(true);
                // 触发点击事件
                return v.performClick();
            }
            return false;
        });

        SuperTextView tvCheckNum = holder.mVideoBinding.tvCheckNum;
        SuperTextView tvCoin = holder.mVideoBinding.tvCoin;
        if (video.getId() < 0) {
            // 添加，在第一个
            Glide.with(holder.getContext())
                    .load(new ColorDrawable())
                    .override(mImageWidth, mImageHeight)
                    .into(holder.mVideoBinding.ivImage);

            // Holders are recycled between the add tile and video cells, so both branches set the
            // visibility of every overlay view.
            holder.mVideoBinding.ivAdd.setVisibility(View.VISIBLE);
            tvCheckNum.setVisibility(View.GONE);

            tvCoin.setVisibility(View.GONE);
            holder.mVideoBinding.ivPlayerIc.setVisibility(View.GONE);
            holder.mVideoBinding.viewForeground.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the coin label's space when the price is zero or
            // less.
            tvCoin.setVisibility(video.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvCoin.setText(String.valueOf(video.getCoin()));
            holder.mVideoBinding.ivPlayerIc.setVisibility(View.VISIBLE);
            holder.mVideoBinding.ivAdd.setVisibility(View.GONE);
            Glide.with(holder.getContext())
                    .load(video.getHref())
                    .into(holder.mVideoBinding.ivImage);
            // The badge shows selection order plus one, so the first video picked shows 1.
            if (mCheck && mCheckData.contains(video)) {
                tvCheckNum.setText(String.valueOf(mCheckData.indexOf(video) + 1));
                tvCheckNum.setVisibility(View.VISIBLE);
                holder.mVideoBinding.viewForeground.setVisibility(View.VISIBLE);
            } else {
                tvCheckNum.setVisibility(View.GONE);
                holder.mVideoBinding.viewForeground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turning check mode off drops every selection; the listener is told on every call, even when
     * the mode does not change, and all rows rebind so badges and overlays match.
     */
    public void setCheck(boolean check) {
        mCheck = check;
        if (!check) {
            mCheckData.clear();
        }
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.onChecked(check);
        }
        notifyDataSetChanged();
    }

    public MyVideoAdapter setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
        return this;
    }

    public boolean isCheck() {
        return mCheck;
    }

    /**
     * Returns the live selection list in selection order; changing it directly refreshes no row.
     */
    public List<MyVideo> getCheckData() {
        return mCheckData;
    }

    @Override
    public void setData(@NonNull List<MyVideo> result) {
        // Each new list starts outside check mode with nothing selected.
        mCheckData.clear();
        mCheck = false;
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.onChecked(false);
        }
        // The add tile is inserted into the caller's own list, so that list must be mutable and
        // grows by one element.
        result.add(0, MyVideo.createAdd());
        super.setData(result);
    }

    static class VideoHolder extends RecyclerView.ViewHolder {

        private final ItemMyVideoBinding mVideoBinding;
        private final Context mContext;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mVideoBinding = ItemMyVideoBinding.bind(itemView);
        }

        public Context getContext() {
            return mContext;
        }
    }

    public interface OnCheckChangeListener {

        /**
         * Called with the new mode by setCheck, and with false by setData.
         */
        void onChecked(boolean checked);
    }
}
