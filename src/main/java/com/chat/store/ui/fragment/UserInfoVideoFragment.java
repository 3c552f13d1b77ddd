/*
 * Shows a user's videos in a single horizontal row of portrait tiles, about three across the
 * screen. Locked videos can be unlocked by purchase. onViewCreated sizes the container, shows any
 * cached response for the first 20 videos, then calls refresh to fetch them again and replace the
 * list. A tap on a locked video leads to a VIP dialog or a purchase confirmation; buyVideo then
 * swaps in the bought item and opens the player. The fragment stays registered on EventBus from
 * onViewCreated to onDestroyView, so purchases posted there update the same adapter.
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
import com.chat.store.data.UserVideo;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.UserVideoBuyEvent;
import com.chat.store.ui.adapter.UserInfoVideoAdapter;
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

/**
 * 用户信息：视频
 */
public class UserInfoVideoFragment extends BaseSuperFragment {

    private UserInfoVideoAdapter mAdapter;
    private TextView mTvVideoTitle;
    private int mUserId;
    private View mProgressBar;

    public static UserInfoVideoFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);

        UserInfoVideoFragment fragment = new UserInfoVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its views exist.
        EventBus.getDefault().register(this);

        final int itemMargin = DpUtil.px(6);
        // Three items across, each reduced by 1.3 margins for the gaps. For example, a 1080 px
        // width and an 18 px margin give 360 - 23.4 = 336.6, which is cast to 336.
        final int itemWidth = (int) (DpUtil.displayWidth() / 3 - itemMargin * 1.3);
        // Tiles use a 9:16 portrait shape with integer math: 336 * 16 / 9 = 597 in that example,
        // so the container below becomes 597 + 18 + 18 = 633.
        final int itemHeight = itemWidth * 16 / 9;
        view.findViewById(R.id.fl_content).getLayoutParams().height = itemHeight + itemMargin + itemMargin;

        mTvVideoTitle = view.findViewById(R.id.tv_video_title);
        // Falls back to user id 0 when no arguments were set.
        mUserId = getArguments() != null ? getArguments().getInt("user_id") : 0;
        mProgressBar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter = new UserInfoVideoAdapter(this::onItemClick));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                params.leftMargin = adapterPosition == 0 ? itemMargin : 0;
                params.rightMargin = itemMargin;
                params.topMargin = itemMargin;
                params.bottomMargin = itemMargin;
                view.setLayoutParams(params);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);

        // A cached response for the same request, if present, fills the list immediately; the
        // refresh call below then overwrites it with the server's current data.
        HttpCache httpCache = Http.with(this).getHomeVideo(mUserId, 1, 20).getHttpCache();
        if (httpCache != null && httpCache.getHttpCall().isSuccessful()) {
            List<UserVideo> data = GsonUtil.fromJsonToList(httpCache.getDataJson(), UserVideo.class);
            mAdapter.setData(data);
        }
        refresh();
    }

    public void refresh() {
        // The spinner is hidden on both success and failure. The title's click listener, which
        // opens the full video list, is attached only after a successful load.
        mProgressBar.setVisibility(View.VISIBLE);
        Http.with(this).getHomeVideo(mUserId, 1, 20).into((call, json) -> {
            if (call.isSuccessful()) {
                List<UserVideo> data = GsonUtil.fromJsonToList(json, UserVideo.class);
                mAdapter.setData(data);
                requireView().findViewById(R.id.tv_null_data).setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                mTvVideoTitle.setOnClickListener(this::onTitleViewClick);
            }
            mProgressBar.setVisibility(View.GONE);
        });
    }

    private void onTitleViewClick(View view) {
        ARouterUtil.startUserVideoActivity(mUserId);
    }

    /**
     * A viewable video opens the player at its position. Otherwise non-VIP users get the VIP offer
     * and VIP users get a purchase confirmation.
     */
    private void onItemClick(View view, int position, UserVideo item) {
        if (item.canSee()) {
            ARouterUtil.startUserVideoPlayerActivity(mAdapter.getData(), position);
        } else if (VipDatabase.notVip()) {
            showOpenVipDialog();
        } else {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.video_buy_tip)
                    .setPositiveButton(R.string.buy_desc, (dialog, view1) -> buyVideo(position, item))
                    .show();
        }
    }

    private void buyVideo(int position, UserVideo item) {
        // On success the returned video is forced visible and written back at the tapped position
        // before the player opens, so the player list holds the unlocked entry. A 1005 response
        // code opens the charge rule dialog for the owner, and any other failure is shown as a
        // toast.
        Http.with(this).buyVideo(item.getId()).showProgressDialog().into((call, json) -> {
            if (call.isSuccessful()) {
                UserVideo video = GsonUtil.fromJson(json, UserVideo.class);
                video.setCanSee(1);
                mAdapter.setDatum(position, video);
                ARouterUtil.startUserVideoPlayerActivity(mAdapter.getData(), position);
            } else if (call.getCode() == 1005) {
                showChargeRuleDialog(null, item.getUid());
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.videos_desc);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVideoBuyEvent(UserVideoBuyEvent event) {
        if (event.getCode() == UserVideoBuyEvent.CODE_BUY_SUCCESS) {
            if (mAdapter == null) {
                return;
            }
            mAdapter.setDatum(event.getVideo());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
