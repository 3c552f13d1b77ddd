/*
 * Shows a user's photos in a two-column grid, paged 20 at a time through SwipeRefreshLoadHelper,
 * which calls onRefresh and onLoad and fills the adapter. Locked photos are drawn blurred with an
 * overlay. Tapping a locked photo sends non-VIP viewers to the VIP dialog and lets VIP viewers buy
 * it; the bought photo then replaces its grid entry and the preview opens. mPage tracks the last
 * requested page and is reset by each refresh.
 */
package com.chat.store.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.HttpCall;
import com.chat.store.data.UserPhoto;
import com.chat.store.databinding.ItemUserPhotoBinding;
import com.chat.store.databinding.LayoutFreshListBinding;
import com.chat.store.db.VipDatabase;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class UserPhotoActivity extends ActionBarActivity {
    /**
     * Last requested page: 1 after a refresh and incremented before each load, e.g. a refresh
     * followed by two loads leaves it at 3.
     */
    private int mPage = 1;
    private UserPhotoAdapter mAdapter;
    private int mUserId;
    /**
     * Only the first refresh passes setCache(-1); later refreshes request without it.
     */
    private boolean mIsFirstRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.photos_desc);
        mUserId = getIntent().getIntExtra("user_id", 0);
        LayoutFreshListBinding viewBinding = LayoutFreshListBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        SwipeRefreshLoadHelper helper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout, this::onRefresh, this::onLoad);
        viewBinding.recyclerView.setAdapter(mAdapter = new UserPhotoAdapter(this::onItemClick));
        viewBinding.recyclerView.setHasFixedSize(true);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.recyclerView.addItemDecoration(new GridItemDecoration(2, DpUtil.px(6)));
        // A page size of 20 matches the size used in every getHomePhoto request.
        helper.setPageOffset(20).create();
        helper.autoRefresh(false);
    }

    /**
     * Position is the adapter index captured when the item was bound; the preview receives the
     * whole list and starts at that index.
     */
    private void onItemClick(View view, int position, UserPhoto userPhoto) {
        if (userPhoto.canSee()) {
            ARouterUtil.startUserPhotoPreviewActivity(mAdapter.getData(), position);
        } else {
            if (VipDatabase.notVip()) {
                showOpenVipDialog();
            } else {
                new DialogUtil.Alert(this)
                        .setMessage(R.string.photo_buy_tip)
                        .setPositiveButton(R.string.buy_desc, (dialog, which) -> buyPhoto(position, userPhoto)).show();
            }
        }
    }

    private void buyPhoto(int position, UserPhoto userPhoto) {
        Http.with(this).buyPhoto(userPhoto.getId()).showProgressDialog().into((HttpCall httpCall, String json) -> {
            if (httpCall.isSuccessful()) {
                // The response is parsed into the bought photo, and canSee is forced to 1 so the
                // grid redraws it unblurred before the preview opens at the same index.
                UserPhoto photo = GsonUtil.fromJson(json, UserPhoto.class);
                photo.setCanSee(1);
                mAdapter.setDatum(position, photo);
                ARouterUtil.startUserPhotoPreviewActivity(mAdapter.getData(), position);
            } else if (httpCall.getCode() == 1005) {
                showChargeRuleDialog(null, userPhoto.getUid());
            } else {
                ToastUtil.makeHttp(httpCall);
            }
        });
    }

    private void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;

        if (mIsFirstRefresh) {
            Http.with(this).getHomePhoto(mUserId, 1, 20).setCache(-1).into(helper, mAdapter, UserPhoto.class);
        } else {
            Http.with(this).getHomePhoto(mUserId, 1, 20).into(helper, mAdapter, UserPhoto.class);
        }

        mIsFirstRefresh = false;
    }

    /**
     * Incrementing before the request means a refresh at page 1 followed by a load fetches page 2.
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        mPage += 1;
        Http.with(this).getHomePhoto(mUserId, mPage, 20).into(helper, mAdapter, UserPhoto.class);
    }

    static class UserPhotoHolder extends RecyclerView.ViewHolder {
        private final ItemUserPhotoBinding mItemBinding;

        public UserPhotoHolder(View itemView) {
            super(itemView);
            mItemBinding = ItemUserPhotoBinding.bind(itemView);
        }

        Context getContext() {
            return itemView.getContext();
        }
    }

    static class UserPhotoAdapter extends SwipeRefreshLoadHelper.ListAdapter<UserPhoto, UserPhotoHolder> {
        private final OnItemClickListener<UserPhoto> mOnItemClickListener;
        /**
         * Both transformations are built once and reused for every bind: unlocked photos get a
         * transparent color filter, and locked ones are blurred.
         */
        private final MultiTransformation<Bitmap> mTransparentTransformation;
        private final MultiTransformation<Bitmap> mBlurTransformation;

        public UserPhotoAdapter(OnItemClickListener<UserPhoto> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            mTransparentTransformation = GlideUtil.getColorFilterTransformation(Color.TRANSPARENT);
            mBlurTransformation = GlideUtil.getBlurTransformation();
        }

        @Override
        public UserPhotoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new UserPhotoHolder(ViewUtil.inflate(R.layout.item_user_photo, parent));
        }

        @Override
        public void onBindViewHolder(UserPhotoHolder holder, UserPhoto userPhoto, int position) {
            // The transformation is chosen on every bind because views are recycled; a holder that
            // last showed a locked photo must be redrawn unblurred.
            Glide.with(holder.getContext()).load(userPhoto.getThumbS()).apply(RequestOptions.bitmapTransform(userPhoto.canSee() ? mTransparentTransformation : mBlurTransformation)).into(holder.mItemBinding.ivImage);
            // The listener captures this bind's position and item, which onItemClick and buyPhoto
            // later use.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, userPhoto));

            holder.mItemBinding.tvCoin.setText(String.valueOf(userPhoto.getCoin()));
            // INVISIBLE rather than GONE keeps the cell layout the same whether the photo is free
            // (coin 0) or priced.
            holder.mItemBinding.tvCoin.setVisibility(userPhoto.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.mItemBinding.ivNotSee.setVisibility(userPhoto.canSee() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
