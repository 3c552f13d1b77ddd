/*
 * Shows a user's photos in a single horizontal row, sized so about four items fit across the
 * screen. Locked photos can be unlocked by purchase. onViewCreated sizes the container, fills the
 * list from a cached response when one exists, then calls refresh, which fetches the first 20
 * photos and replaces the list. A tap on a locked photo leads to a VIP dialog or a purchase
 * confirmation; buyPhoto then swaps in the bought item and opens the preview. The fragment listens
 * on EventBus from onViewCreated until onDestroyView, so purchases reported through the bus update
 * the same adapter.
 */
package com.chat.store.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.HttpCache;
import com.chat.store.data.UserPhoto;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.UserPhotoBuyEvent;
import com.chat.store.ui.adapter.UserInfoPhotoAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPhotoFragment extends BaseSuperFragment {

    private UserInfoPhotoAdapter mAdapter;
    private TextView mTvPhotoTitle;
    private View mProgressbar;
    private int mUserId;

    public static UserInfoPhotoFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);

        UserInfoPhotoFragment fragment = new UserInfoPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the view lifecycle and undone in onDestroyView, so events
        // arrive only while the views exist; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);

        final int itemMargin = DpUtil.px(6);
        // Four items per screen width, each reduced by 1.2 margins to leave room for the gaps. For
        // example, a 1080 px display and an 18 px margin give 270 - 21.6 = 248.4, which is cast to
        // 248.
        final int itemSize = (int) (DpUtil.displayWidth() / 4 - itemMargin * 1.2);
        // The container is one item tall plus a top and a bottom margin, 248 + 18 + 18 = 284 in
        // that example, so the row is not clipped.
        view.findViewById(R.id.fl_content).getLayoutParams().height = itemSize + itemMargin + itemMargin;

        mTvPhotoTitle = view.findViewById(R.id.tv_photo_title);
        // Falls back to user id 0 when no arguments were set.
        mUserId = getArguments() != null ? getArguments().getInt("user_id") : 0;
        mProgressbar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                params.leftMargin = adapterPosition == 0 ? itemMargin : 0;
                params.rightMargin = itemMargin;
                params.topMargin = itemMargin;
                params.bottomMargin = itemMargin;
                view.setLayoutParams(params);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerView.setAdapter(mAdapter = new UserInfoPhotoAdapter(this::onItemClick, itemSize));
        recyclerView.setNestedScrollingEnabled(false);

        // Reads the cached result of the same request, if there is one, so a previously loaded
        // list appears at once; refresh then replaces it with fresh data.
        HttpCache httpCache = Http.with(this).getHomePhoto(mUserId, 1, 20).getHttpCache();
        if (httpCache != null && httpCache.getHttpCall().isSuccessful()) {
            List<UserPhoto> data = GsonUtil.fromJsonToList(httpCache.getDataJson(), UserPhoto.class);
            mAdapter.setData(data);
        }
        refresh();
    }

    public void refresh() {
        // The spinner is hidden whatever the outcome. The title's click listener, which opens the
        // full photo list, is attached only after a successful load.
        mProgressbar.setVisibility(View.VISIBLE);
        Http.with(this).getHomePhoto(mUserId, 1, 20).into((call, json) -> {
            if (call.isSuccessful()) {
                List<UserPhoto> data = GsonUtil.fromJsonToList(json, UserPhoto.class);
                mAdapter.setData(data);
                requireView().findViewById(R.id.tv_null_data).setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                mTvPhotoTitle.setOnClickListener(this::onTitleViewClick);
            }
            mProgressbar.setVisibility(View.GONE);
        });
    }

    private void onTitleViewClick(View view) {
        ARouterUtil.startUserPhotoActivity(mUserId);
    }

    /**
     * A visible photo opens the preview at its position. A locked one shows the VIP offer to
     * non-VIP users and a purchase confirmation to VIP users.
     */
    private void onItemClick(View view, int position, UserPhoto item) {
        if (item.canSee()) {
            ARouterUtil.startUserPhotoPreviewActivity(mAdapter.getData(), position);
        } else if (VipDatabase.notVip()) {
            showOpenVipDialog();
        } else {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.photo_buy_tip)
                    .setPositiveButton(R.string.buy_desc, (dialog, view1) -> buyPhoto(position, item))
                    .show();
        }
    }

    private void buyPhoto(int position, UserPhoto item) {
        // On success the returned photo is marked visible and placed at the tapped position before
        // the preview opens, so the preview receives the unlocked item. A 1005 response code opens
        // the charge rule dialog for the photo's owner, and any other failure is shown as a toast.
        Http.with(this).buyPhoto(item.getId()).showProgressDialog().into((call, json) -> {
            if (call.isSuccessful()) {
                UserPhoto userPhoto = GsonUtil.fromJson(json, UserPhoto.class);
                userPhoto.setCanSee(1);
                mAdapter.setDatum(position, userPhoto);
                ARouterUtil.startUserPhotoPreviewActivity(mAdapter.getData(), position);
            } else if (call.getCode() == 1005) {
                showChargeRuleDialog(null, item.getUid());
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.photos_desc);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPhotoBuyEvent(UserPhotoBuyEvent event) {
        if (event.getCode() == UserPhotoBuyEvent.CODE_BUY_SUCCESS) {
            if (mAdapter == null) {
                return;
            }
            mAdapter.setDatum(event.getPhoto());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
