/*
 * Lists the users the current user follows, in a paged pull-to-refresh RecyclerView.
 * SwipeRefreshLoadHelper calls onRefresh and onLoad, which request a page and hand the result to
 * the helper and FollowAdapter. Tapping the follow button toggles that user's follow state on the
 * server, updates the row and posts a FollowEvent. Tapping elsewhere in the row opens the profile.
 * The activity also subscribes to FollowEvent to keep rows in sync with follow changes made
 * elsewhere, except while mIsRestart is set.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.Follow;
import com.chat.store.databinding.LayoutFreshListBinding;
import com.chat.store.event.FollowEvent;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListActivity extends ActionBarActivity {
    private FollowAdapter mAdapter;
    /**
     * 1-based page number: refresh resets it to 1 and each load-more raises it before requesting.
     */
    private int mPage;
    /**
     * True from onRestart until the next onPause, and false before the first restart; while true,
     * onFollowEvent ignores events.
     */
    private boolean mIsRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onFinish, so FollowEvents reach this screen for its
        // whole life.
        EventBus.getDefault().register(this);
        setTitle(R.string.my_follow_desc);

        LayoutFreshListBinding viewBinding = LayoutFreshListBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        // The helper owns the refresh layout and calls back into onRefresh for pull-down and
        // onLoad for load-more.
        SwipeRefreshLoadHelper viewHelper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout,
                this::onRefresh, this::onLoad);

        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowAdapter(this::onItemClick);
        recyclerView.setAdapter(mAdapter);

        // The helper is built only after the adapter is set, and the first refresh is then
        // started.
        viewHelper.create();
        viewHelper.autoRefresh(false);
    }

    /**
     * Restarts paging from page 1; for example, after three loads mPage is 4 and returns to 1
     * here.
     */
    private void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;
        Http.with(this).getFollowsList(mPage).into(helper, mAdapter, Follow.class);
    }

    /**
     * Incremented before the request, so the first load after a refresh asks for page 2.
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        mPage++;
        Http.with(this).getFollowsList(mPage).into(helper, mAdapter, Follow.class);
    }

    /**
     * The adapter sends both the follow button and the row root here, and the view id decides
     * which: the button toggles following, and anything else opens the user's profile.
     */
    private void onItemClick(View itemView, int position, Follow follow) {
        if(itemView.getId() == R.id.tv_follow) {
            // The toast is shown for success and failure alike, and state changes only on success.
            Http.with(this).setAttent(follow.getUserId()).showProgressDialog().into(((call, data) -> {
                ToastUtil.makeHttp(call);
                if(call.isSuccessful()) {
                    // Flips the local flag and redraws just this row rather than reloading the
                    // page.
                    follow.setAttent(!follow.isAttent());
                    mAdapter.notifyItemChanged(position);

                    // The action string matches the new state: true after the toggle posts
                    // "action_follow", false posts "action_follow_cancel".
                    final String action;
                    if(follow.isAttent()) {
                        action = "action_follow";
                    }else {
                        action = "action_follow_cancel";
                    }
                    // This event also reaches onFollowEvent here, which sets the flag it already
                    // has when mIsRestart is false.
                    EventBus.getDefault().post(new FollowEvent(action, follow.getUserId()));
                }
            }));
        }else{
            ARouterUtil.startUserInfoActivity(follow.getUserId());
        }
    }

    /**
     * Main-thread delivery lets the handler touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if(mIsRestart) {
            return;
        }
        // Every row with the event's user id is updated, so duplicates of the same user in the
        // list all change together.
        if(event.getAction().equals("action_follow")) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getUserId() == event.getUserId()) {
                    mAdapter.getDatum(i).setAttent(true);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
        if(event.getAction().equals("action_follow_cancel")) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getUserId() == event.getUserId()) {
                    mAdapter.getDatum(i).setAttent(false);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIsRestart = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsRestart = false;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the follow rows for the helper; the item views are inflated from item_follow and read
     * by id on each bind.
     */
    private static class FollowAdapter extends SwipeRefreshLoadHelper.ListAdapter<Follow, RecyclerView.ViewHolder> {
        private final OnItemClickListener<Follow> mItemClickListener;

        public FollowAdapter(OnItemClickListener<Follow> clickListener) {
            mItemClickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ViewUtil.inflate(R.layout.item_follow, parent)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Follow follow, int position) {
            ImageView ivAvatar = viewHolder.itemView.findViewById(R.id.iv_avatar);
            TextView tvNickname = viewHolder.itemView.findViewById(R.id.tv_nickname);
            TextView tvFollow = viewHolder.itemView.findViewById(R.id.tv_follow);

            tvNickname.setText(follow.getNickname());
            // The button text reflects the current state: a followed user shows the cancel text,
            // and any other shows the follow text.
            tvFollow.setText(follow.isAttent() ? R.string.cancel_follow_desc : R.string.follow_desc);
            Glide.with(ivAvatar).load(follow.getAvatar())
                    .circleCrop()
                    .placeholder(DrawableUtil.getCircleDrawable(DpUtil.px(45)))
                    .error(DrawableUtil.getCircleDrawable(DpUtil.px(45)))
                    .into(ivAvatar);

            // Both listeners capture the bound position and follow, and onItemClick uses the
            // view's id to tell the two taps apart.
            tvFollow.setOnClickListener(v -> mItemClickListener.onItemClick(v, position, follow));
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, position, follow));
        }
    }
}
