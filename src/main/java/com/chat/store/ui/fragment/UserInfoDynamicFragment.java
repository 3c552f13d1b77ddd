/*
 * Shows one user's dynamics as a vertically paged list. onViewCreated reads the user id, wires the
 * adapter and a load helper, and fetches page 1. refresh fetches page 1 again and replaces the
 * list, while onLoadMoreAction appends the next page. mPage is the page cursor shared by all three
 * request paths, so any page-1 reload resets where load-more continues. Item clicks are routed by
 * the id of the tapped child view to photo preview, profile, delete or report, or chat.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Dynamic;
import com.chat.store.db.UserDatabase;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.ui.adapter.DynamicAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.widget.RecyclerVerticalLoadHelper;

import java.util.List;

/**
 * 用户信息：动态
 */
public class UserInfoDynamicFragment extends BaseSuperFragment {

    private DynamicAdapter mAdapter;
    private TextView mTvNullData;
    private RecyclerVerticalLoadHelper mRecyclerVerticalLoadHelper;
    private int mUserId;
    /**
     * The last page requested; set to 1 by the initial load and by refresh, raised before each
     * load-more request and lowered again if that request fails.
     */
    private int mPage;

    /**
     * Stores the id under "user_id", the key onViewCreated reads back, so the id survives the
     * fragment being recreated from its arguments.
     */
    public static UserInfoDynamicFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);

        UserInfoDynamicFragment fragment = new UserInfoDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 0 is the fallback when the arguments cannot supply the id.
        mUserId = ObjUtil.requireNonNull(() -> requireArguments().getInt("user_id"), 0);

        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        mTvNullData = view.findViewById(R.id.tv_null_data);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new DynamicAdapter(this::onItemClick));

        // The helper drives paging: it calls onLoadMoreAction and expects setFinishLoad after
        // every response and setLoadComplete once no rows remain.
        mRecyclerVerticalLoadHelper = new RecyclerVerticalLoadHelper(recyclerView, this::onLoadMoreAction);
        mRecyclerVerticalLoadHelper.setPageOffset(10);

        mAdapter.showBottomView(false);
        mAdapter.showYue(false);

        // The spinner is used only for this first load; refresh leaves it alone. On failure it is
        // hidden while the list and the empty hint stay as they were.
        progressBar.setVisibility(View.VISIBLE);
        Http.with(this).getUserDynamic(mUserId, (mPage = 1)).into((call, json) -> {
            progressBar.setVisibility(View.GONE);
            if (call.isSuccessful()) {
                List<Dynamic> data = GsonUtil.fromJsonToList(json, Dynamic.class);
                mAdapter.setData(data);
                // The empty hint follows the size of the fresh page, so a user with no dynamics
                // sees it instead of a blank list.
                mTvNullData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reloads from page 1 and replaces the adapter data, so the next load-more asks for page 2
     * again. A failed request changes nothing on screen.
     */
    public void refresh() {
        Http.with(this).getUserDynamic(mUserId, (mPage = 1)).into((call, json) -> {
            if (call.isSuccessful()) {
                List<Dynamic> data = GsonUtil.fromJsonToList(json, Dynamic.class);
                mAdapter.setData(data);
                mTvNullData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void onLoadMoreAction() {
        // The pre-increment reserves the next page before the request. For example, after page 1
        // this asks for page 2; if that call fails, mPage returns to 1 so the next scroll retries
        // page 2 instead of skipping it.
        Http.with(this).getUserDynamic(mUserId, ++mPage).into((call, json) -> {
            if (call.isSuccessful()) {
                List<Dynamic> list = GsonUtil.fromJsonToList(json, Dynamic.class);
                mAdapter.addData(list);
                // An empty page means the end was reached, so the helper is told to stop asking
                // for more.
                if (list.size() == 0) {
                    mRecyclerVerticalLoadHelper.setLoadComplete();
                }
            } else {
                mPage--;
            }
            // Runs on success and on failure alike, so the helper leaves its loading state and can
            // trigger again.
            mRecyclerVerticalLoadHelper.setFinishLoad();
        });
    }

    /**
     * The adapter passes the tapped child view, and its id picks the action. The three photo views
     * open the preview at index 0, 1 or 2 of the item's pictures.
     */
    private void onItemClick(View view, int position, Dynamic item) {
        int id = view.getId();
        if (id == R.id.iv_photo_1) {
            PhotoPreviewActivity.start(requireContext(), item.getPics(), 0, true);
        } else if (id == R.id.iv_photo_2) {
            PhotoPreviewActivity.start(requireContext(), item.getPics(), 1, true);
        } else if (id == R.id.iv_photo_3) {
            PhotoPreviewActivity.start(requireContext(), item.getPics(), 2, true);
        } else if (id == R.id.iv_avatar || id == R.id.tv_nickname) {
            ARouterUtil.startUserInfoActivity(item.getUid());
        } else if (id == R.id.tv_time) {
            // Tapping the time on one's own dynamic offers deletion; on anyone else's it opens the
            // report screen.
            if (item.getUid() == UserDatabase.getUserId()) {
                new DialogUtil.Alert(this)
                        .setMessage(R.string.hint_delete_dynamic)
                        .setPositiveButton(R.string.confirm, (dialog, v) ->
                                Http.with(this).delDynamic(item.getId()).showProgressDialog().into((call, json) -> {
                                    ToastUtil.makeHttp(call);
                                    if (call.isSuccessful()) {
                                        // Removes by the position captured when the item was
                                        // tapped, and only after the server confirms the delete.
                                        mAdapter.remove(position);
                                    }
                                })).show();
            } else {
                ARouterUtil.startReportActivity(0);
            }
        } else if (id == R.id.tv_yue) {
            ARouterUtil.startChatActivity(item.getUid());
        }
    }
    
}
