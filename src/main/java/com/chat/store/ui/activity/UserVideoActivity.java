/*
 * Lists one user's videos in a two-column grid, loading 20 at a time through
 * SwipeRefreshLoadHelper. onRefresh and onLoad request pages for mUserId and pass the results to
 * the adapter through Http.into. Tapping a viewable item opens the player with the whole loaded
 * list. Tapping a locked item shows the VIP dialog to non-VIP users, or otherwise a purchase
 * alert; a successful purchase replaces the item and then opens the player. UserVideoAdapter blurs
 * locked covers, and ListItemDecoration spaces the grid.
 */
package com.chat.store.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.UserVideo;
import com.chat.store.databinding.ItemUserVideoBinding;
import com.chat.store.databinding.LayoutFreshListBinding;
import com.chat.store.db.VipDatabase;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class UserVideoActivity extends ActionBarActivity {

    private UserVideoAdapter mAdapter;
    /**
     * Only the first refresh after creation passes setCache(-1L); later refreshes omit it.
     */
    private boolean mIsFirstRefresh = true;
    /**
     * Page last requested; reset to 1 on refresh and incremented before each load.
     */
    private int mPage = 1;
    /**
     * User whose videos are listed; 0 when the "user_id" extra is absent.
     */
    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.videos_desc);
        mUserId = getIntent().getIntExtra("user_id",0);
        LayoutFreshListBinding mViewBinding = LayoutFreshListBinding.inflate(getLayoutInflater(),getContentContainer(),true);
        mViewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        // The helper calls onRefresh and onLoad and receives the responses that Http.into
        // delivers.
        SwipeRefreshLoadHelper refreshLoadHelper = new SwipeRefreshLoadHelper(mViewBinding.refreshLayout,this::onRefresh,this::onLoad);
        mViewBinding.recyclerView.setAdapter(mAdapter = new UserVideoAdapter(this::onItemClick));
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mViewBinding.recyclerView.addItemDecoration(new ListItemDecoration(2, DpUtil.px(4.0F)));
        // The page offset of 20 matches the page size passed to every getHomeVideo call.
        refreshLoadHelper.setPageOffset(20).create();
        refreshLoadHelper.autoRefresh(false);
    }

    /**
     * Viewable videos go straight to the player. Locked ones need VIP status before a purchase can
     * even be offered.
     */
    private void onItemClick(View view, int position, UserVideo video) {
        if (video.canSee()) {
            ARouterUtil.startUserVideoPlayerActivity(mAdapter.getData(), position);
        } else {
            if (VipDatabase.notVip()) {
                showOpenVipDialog();
            } else {
                new DialogUtil.Alert(this)
                        .setMessage(R.string.video_buy_tip)
                        .setPositiveButton(R.string.buy_desc, (dialog, button) -> buyVideo(position, video)).show();
            }
        }
    }

    /**
     * The clicked position is captured, so the returned video replaces that item. The player then
     * opens with the updated list, so the bought video starts unlocked.
     */
    private void buyVideo(int position, UserVideo video) {
        Http.with(this).buyVideo(video.getId()).showProgressDialog().into((call, json) -> {
            if (call.isSuccessful()) {
                UserVideo video1 = GsonUtil.fromJson(json, UserVideo.class);
                video1.setCanSee(1);
                mAdapter.setDatum(position, video1);
                ARouterUtil.startUserVideoPlayerActivity(mAdapter.getData(), position);
            } else if (call.getCode() == 1005) {
                // Response code 1005 opens the charge-rule dialog for the uploader's uid.
                showChargeRuleDialog(null, video.getUid());
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    /**
     * Resetting mPage to 1 makes the next onLoad request page 2.
     */
    private void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;
        if (mIsFirstRefresh) {
            Http.with(this).getHomeVideo(mUserId,1, 20).setCache(-1L).into(helper, mAdapter, UserVideo.class);
        } else {
            Http.with(this).getHomeVideo(mUserId,1, 20).into(helper, mAdapter, UserVideo.class);
        }
        mIsFirstRefresh = false;
    }

    /**
     * The page is incremented before the request, so after a refresh (mPage 1) this asks for page
     * 2, then 3, and so on.
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        mPage++;
        Http.with(this).getHomeVideo(mUserId,mPage, 20).into(helper, mAdapter, UserVideo.class);
    }

    static class UserVideoAdapter extends SwipeRefreshLoadHelper.ListAdapter<UserVideo, UserVideoHolder> {

        private final OnItemClickListener<UserVideo> mOnItemClickListener;
        /**
         * Both transformations are built once in the constructor and reused for every bind.
         */
        private final MultiTransformation<Bitmap> mBlurTransformation;
        private final MultiTransformation<Bitmap> mTransparentTransformation;

        public UserVideoAdapter(OnItemClickListener<UserVideo> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            mBlurTransformation = GlideUtil.getBlurTransformation();
            mTransparentTransformation = GlideUtil.getColorFilterTransformation(Color.TRANSPARENT);
        }

        @NonNull
        @Override
        public UserVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            return new UserVideoHolder(ViewUtil.inflate(R.layout.item_user_video, parent));
        }

        @Override
        public void onBindViewHolder(@NonNull UserVideoHolder holder, @NonNull UserVideo datum, int position) {
            // Locked videos load their cover through the blur transformation. Viewable ones use a
            // transparent colour filter, which leaves the image as it is.
            Glide.with(holder.getContext()).load(datum.getHref()).apply(RequestOptions.bitmapTransform(datum.canSee() ? mTransparentTransformation : mBlurTransformation)).into(holder.mItemBinding.ivImage);
            // The listener captures the position at bind time and passes it to onItemClick with
            // the bound item.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, datum));
            holder.mItemBinding.tvCoin.setText(String.valueOf(datum.getCoin()));
            // INVISIBLE rather than GONE keeps the label's space, so free videos (coin 0 or less)
            // lay out like paid ones.
            holder.mItemBinding.tvCoin.setVisibility(datum.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
            // The lock icon and play icon are opposites, and the play icon collapses fully when
            // the video is locked.
            holder.mItemBinding.ivNotSee.setVisibility(datum.canSee() ? View.INVISIBLE : View.VISIBLE);
            holder.mItemBinding.ivPlayerIc.setVisibility(datum.canSee() ? View.VISIBLE : View.GONE);
        }
    }

    static class UserVideoHolder extends RecyclerView.ViewHolder {

        private final ItemUserVideoBinding mItemBinding;

        public UserVideoHolder(@NonNull View itemView) {
            super(itemView);
            mItemBinding = ItemUserVideoBinding.bind(itemView);
        }

        Context getContext() {
            return itemView.getContext();
        }
    }

    /**
     * Spaces grid cells by editing each child's margins instead of filling outRect.
     */
    private static class ListItemDecoration extends RecyclerView.ItemDecoration {

        private final int mSpanCount;
        private final int mPageMargin;

        public ListItemDecoration(int spanCount, int pageMargin) {
            mSpanCount = spanCount;
            mPageMargin = pageMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // A child with no adapter position gets -1, and -1 % span is -1 in Java. It therefore
            // falls to the last branch and also gets the top margin.
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // With span 2 and margin m, position 0 gets left 0 and right m/2, and position 1 gets
            // left m/2 and right 0. The middle branch applies only when the span is above 2.
            if (position % mSpanCount == 0) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = mPageMargin / 2;
            } else if (position % mSpanCount == mSpanCount - 1) {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = mPageMargin / 2;
            } else {
                layoutParams.rightMargin = mPageMargin / 2;
                layoutParams.leftMargin = mPageMargin / 2;
            }
            // Only the first row gets a top margin. Every item gets a bottom margin of m, so rows
            // sit m apart.
            layoutParams.topMargin = position < mSpanCount ? mPageMargin : 0;
            layoutParams.bottomMargin = mPageMargin;
            view.setLayoutParams(layoutParams);
            // The default implementation leaves outRect empty, so all spacing comes from the
            // margins set above.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
