/*
 * Combines SwipeRefreshLayout pull-to-refresh with scroll-triggered paging on a RecyclerView whose
 * adapter must extend the nested ListAdapter. The caller constructs the helper, optionally sets
 * the page offset and the enabled flags, and must call create() before any refresh or load.
 * create() attaches the refresh and scroll listeners. Refresh and load hand off to RefreshCall and
 * LoadCall, and the caller reports the outcome through finishRefresh, finishLoad, loadComplete,
 * refreshErr or loadErr. The helper's flags stop refreshes and loads from overlapping. The
 * adapter's mLoadingState (1 loading, 2 complete, 3 error, 4 normal) chooses which footer view
 * fills the extra last row. A load requested during a refresh is remembered and run when the
 * refresh finishes.
 */
package com.chat.store.widget;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.store.R;
import com.chat.store.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带加载更多的刷新帮助
 */
public class SwipeRefreshLoadHelper {

    private final SwipeRefreshLayout mSwipeRefreshLayout;

    private final RecyclerView mRecyclerView;

    private final RefreshCall mRefreshCall;

    private final LoadCall mLoadCall;

    private LinearLayoutManager mLayoutManager;
    private ListAdapter<?, ?> mListAdapter;

    private boolean mRefreshing;

    private boolean mLoading;

    /**
     * Set by loadComplete and cleared only by a new refresh; while true, onLoad does nothing.
     */
    private boolean mLoadComplete;

    /**
     * Guards onRefresh and onLoad, which throw until create() has run.
     */
    private boolean mCreated;

    /**
     * Becomes true on the first onLoad call, even when loading is disabled. loadComplete uses it
     * to show the "complete" footer only after the list has actually been scrolled to its end;
     * otherwise the footer is made INVISIBLE.
     */
    private boolean mCanScroll;

    /**
     * Records a load that was asked for while a refresh was running, so finishRefresh can run it
     * afterwards.
     */
    private boolean mInRefreshingLoading;

    private boolean mEnabledRefresh = true;

    private boolean mEnabledLoad = true;

    /**
     * Remaining-item threshold for early loading; values of 10 or less mean "load only when the
     * last row is fully visible".
     */
    private int mPageOffset;

    public SwipeRefreshLoadHelper(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, RefreshCall refreshCall, LoadCall loadCall) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        this.mRecyclerView = recyclerView;
        this.mRefreshCall = refreshCall;
        this.mLoadCall = loadCall;
    }

    /**
     * Takes the RecyclerView from the layout itself: at least two children are required, and the
     * one at index 1 must be a RecyclerView.
     */
    public SwipeRefreshLoadHelper(SwipeRefreshLayout swipeRefreshLayout, RefreshCall refreshCall, LoadCall loadCall) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout.getChildCount() <= 1) {
            throw new RuntimeException("SwipeRefreshLoadHelper异常: SwipeRefreshLayout 必须要包含一个RecyclerView");
        }
        View childView = swipeRefreshLayout.getChildAt(1);
        if (childView instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) childView;
        } else {
            throw new RuntimeException("SwipeRefreshLoadHelper异常: SwipeRefreshLayout 子View必须是RecyclerView");
        }
        this.mRefreshCall = refreshCall;
        this.mLoadCall = loadCall;
    }

    /**
     * Must be called after the RecyclerView has both its adapter and its layout manager, because
     * both are read here once and cached.
     */
    public SwipeRefreshLoadHelper create() {

        if (!(mRecyclerView.getAdapter() instanceof ListAdapter)) {
            throw new RuntimeException("SwipeRefreshLoadHelper异常: RecyclerView 的适配器必须是继承SwipeRefreshLoadHelper.ListAdapter");
        }

        mListAdapter = (ListAdapter<?, ?>) mRecyclerView.getAdapter();
        mListAdapter.enabledLoad(mEnabledLoad);

        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // In a grid, the last adapter position (the footer row while the bottom view is shown)
        // spans the full row; every other position takes one span.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == mListAdapter.getItemCount() - 1 ?  ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }

        // GridLayoutManager extends LinearLayoutManager, so grids pass this cast. A null manager
        // stays null and makes the scroll check skip.
        mLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();


        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean mIsUpPull;


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Unlike RecyclerVerticalLoadHelper, only strictly positive dy counts as pulling
                // up.
                mIsUpPull = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mLayoutManager != null && mIsUpPull && (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    // With an offset of 15, 40 items and the first fully visible item at 30, 40 -
                    // 30 = 10 < 15 triggers onLoad.
                    if (mPageOffset > 10) {
                        // 判断剩下还多少数据
                        int itemCount = mLayoutManager.getItemCount();
                        int visibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                        if (itemCount - visibleItemPosition < mPageOffset) {
                            onLoad();
                        }
                    } else {
                        // 最后一条完全可见
                        int itemCount = mLayoutManager.getItemCount();
                        if (mLayoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                            onLoad();
                        }
                    }
                }
            }
        });


        this.mCreated = true;

        return this;
    }

    public SwipeRefreshLoadHelper setPageOffset(int pageOffset) {
        this.mPageOffset = pageOffset;
        return this;
    }

    public int getPageOffset() {
        return mPageOffset;
    }

    /**
     * Runs on a swipe, on autoRefresh, and from the delayed post in autoRefresh(long).
     */
    private void onRefresh() {
        if (!mCreated) {
            throw new RuntimeException("SwipeRefreshLoadHelper异常: 请调用SwipeRefreshLoadHelper.create()初始化");
        }
        if (!mEnabledRefresh) {
            // 不允许刷新
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // In the error state (3), a refresh is let through even if the loading or refreshing flag
        // is still set; otherwise an overlapping request just hides the spinner.
        if (mListAdapter.mLoadingState == 3) {
            // 出错状态下总是允许刷新
        } else if (mLoading || mRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Clears the complete flag so paging can restart, puts the footer back into the normal
        // state, and makes the complete view visible again before the caller is asked to reload.
        this.mLoadComplete = false;
        this.mRefreshing = true;
        this.mListAdapter.reset();
        this.mListAdapter.completeViewVisible(true);
        this.mRefreshCall.onRefresh(this);
    }

    /**
     * Clears the loading flag as well, so a load that was deferred during the refresh is not
     * blocked by it.
     */
    public void finishRefresh() {
        this.mRefreshing = false;
        this.mLoading = false;
        this.mSwipeRefreshLayout.setRefreshing(false);

        // onLoad runs after mRefreshing is already false, so it starts the deferred load instead
        // of deferring it again.
        if (mInRefreshingLoading) {
            onLoad();
            this.mInRefreshingLoading = false;
        }
    }

    /**
     * Puts the footer into the error state with errorType 0. mRefreshing stays set, and the
     * error-state branch in onRefresh lets the next refresh through anyway.
     */
    public void refreshErr() {
        mListAdapter.setLoadErr(0);
        this.mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called from the scroll listener, from finishRefresh and from autoLoad.
     */
    private void onLoad() {
        if (!mCreated) {
            throw new RuntimeException("SwipeRefreshLoadHelper异常: 请调用SwipeRefreshLoadHelper.create()初始化");
        }
        // Set before the enabled check, so even a suppressed request marks the list as having
        // reached its end.
        mCanScroll = true;
        if (!mEnabledLoad) {
            return;
        }
        if (mLoadComplete || mLoading || mRefreshing) {
            if (mRefreshing) {
                mInRefreshingLoading = true;
            }
            return;
        }
        // Pull-to-refresh is disabled for the duration of the load and re-enabled by finishLoad,
        // loadErr or loadComplete.
        mLoading = true;
        mSwipeRefreshLayout.setEnabled(false);
        this.mListAdapter.loadStart();
        mLoadCall.onLoad(this);
    }

    public void finishLoad() {
        mLoading = false;
        mSwipeRefreshLayout.setEnabled(true);
        mListAdapter.loadEnd();
    }

    /**
     * Shows the error footer with errorType 1. mLoading is left true, so scroll loads stay blocked
     * until autoLoad clears it in the error state.
     */
    public void loadErr() {
        mListAdapter.setLoadErr(1);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Ends paging: the footer shows the hint (null from the no-argument overload), and its
     * visibility depends on whether onLoad was ever reached.
     */
    public void loadComplete(String loadCompleteHint){
        mLoading = false;
        mLoadComplete = true;
        mSwipeRefreshLayout.setEnabled(true);
        mListAdapter.setLoadComplete(loadCompleteHint);
        mListAdapter.completeViewVisible(mCanScroll);
    }

    public void loadComplete(){
        loadComplete(null);
    }

    /**
     * Reads the adapter's state rather than mLoadComplete, so a later load error or refresh makes
     * this false even though paging may still be blocked.
     */
    public boolean isLoadComplete() {
        return mListAdapter.mLoadingState == 2;
    }

    /**
     * Optionally shows the spinner, then runs the same checks as a user swipe; it throws if
     * create() has not run.
     */
    public void autoRefresh(boolean isSwipeRefreshing) {
        if (isSwipeRefreshing) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * Shows the spinner at once and posts onRefresh to run after the delay, so create() only needs
     * to have been called by the time the delay ends.
     */
    public void autoRefresh(long delayTime) {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(this::onRefresh, delayTime);
    }

    /**
     * Retry entry point. In the error state it clears mLoading, which loadErr left set, so onLoad
     * can proceed.
     */
    public void autoLoad() {
        if (mListAdapter.mLoadingState == 3) {
            // 出错状态下重置加载标记
            this.mLoading = false;
        }

        onLoad();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public int getDataCount() {
        return mListAdapter.getDataSize();
    }

    public RecyclerView getListView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getRefreshView() {
        return mSwipeRefreshLayout;
    }

    public SwipeRefreshLoadHelper setEnabledRefresh(boolean enabledRefresh) {
        this.mEnabledRefresh = enabledRefresh;
        mSwipeRefreshLayout.setEnabled(enabledRefresh);
        return this;
    }

    /**
     * Before create() the flag is only stored, and create() passes it to the adapter; afterwards
     * it is applied to the adapter immediately.
     */
    public SwipeRefreshLoadHelper setEnabledLoad(boolean enabledLoad) {
        this.mEnabledLoad = enabledLoad;
        if (mListAdapter != null) {
            mListAdapter.enabledLoad(enabledLoad);
        }
        return this;
    }

    public interface RefreshCall {

        void onRefresh(SwipeRefreshLoadHelper loadHelper);
    }

    public interface LoadCall {

        void onLoad(SwipeRefreshLoadHelper loadHelper);

    }

    /**
     * Holds the data rows plus, when mShowBottomView is true, one footer row after them. Data rows
     * get view type 0 from getItemViewType. Types 1 to 8 are taken by the footer, so only other
     * types reach the abstract onCreateViewHolder.
     */
    public static abstract class ListAdapter<DATUM, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_REFRESH_HINT = 1;
        private final int VIEW_TYPE_REFRESH_NULL = 2;

        private final int VIEW_TYPE_REFRESH_ERR = 3;

        private final int VIEW_TYPE_LOAD_HINT = 4;

        private final int VIEW_TYPE_LOAD_COMPLETE = 5;

        private final int VIEW_TYPE_LOAD_ERR = 6;

        private final int VIEW_TYPE_LOAD_FALSE = 7;

        private final int VIEW_TYPE_LOAD_NORMAL = 8;

        private CharSequence mNotDataHint;

        private boolean mEnabledLoad = true;

        private final List<DATUM> mData = new ArrayList<>();

        private String mDataLoadCompleteHint;

        // 加载状态: 1 加载中, 2 加载完成, 3 出错, 4 普通
        private int mLoadingState = 4;

        /**
         * Controls whether the "complete" footer is VISIBLE or INVISIBLE when bound; INVISIBLE
         * still takes up its space.
         */
        private boolean mCompleteViewVisible = true;

        /**
         * Error code passed to the error-click listener: refreshErr stores 0 and loadErr stores 1.
         */
        private int mErrorState;

        /**
         * Adds or removes the extra footer row counted by getItemCount.
         */
        private boolean mShowBottomView = true;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_REFRESH_HINT) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_refresh_hint, parent, false)) {};
            } else if (viewType == VIEW_TYPE_REFRESH_NULL) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_refresh_null, parent, false)) {};
            } else if (viewType == VIEW_TYPE_REFRESH_ERR) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_refresh_err, parent, false)) {};
            } else if (viewType == VIEW_TYPE_LOAD_HINT) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_load_hint, parent, false)) {};
            } else if (viewType == VIEW_TYPE_LOAD_COMPLETE) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_load_complete, parent, false)) {};
            } else if (viewType == VIEW_TYPE_LOAD_ERR) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_load_err, parent, false)) {};
            } else if (viewType == VIEW_TYPE_LOAD_FALSE) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            } else if (viewType == VIEW_TYPE_LOAD_NORMAL) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.srlh_load_normal, parent, false)) {};
            }
            // Every type other than the eight footer types, including the data type 0, is created
            // by the subclass.
            return onCreateViewHolder(inflater, parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            int viewType = getItemViewType(position);

            if (viewType == VIEW_TYPE_LOAD_COMPLETE) {
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(mDataLoadCompleteHint);
                holder.itemView.setVisibility(mCompleteViewVisible ? View.VISIBLE : View.INVISIBLE);
            } else if (viewType == VIEW_TYPE_REFRESH_ERR) {
                // An empty-list error reports positionType 2 and a load error reports positionType
                // 1. The footer only switches to the loading state when a listener is set; the
                // listener has to start the actual retry.
                holder.itemView.setOnClickListener(v -> {
                    if (mOnErrorClickListener != null) {
                        mOnErrorClickListener.onErrorClick(v, 2, mErrorState);
                        loadStart();
                    }
                });
            } else if (viewType == VIEW_TYPE_LOAD_ERR) {
                holder.itemView.setOnClickListener(v -> {
                    if (mOnErrorClickListener != null) {
                        mOnErrorClickListener.onErrorClick(v, 1, mErrorState);
                        loadStart();
                    }
                });
            } else if (viewType == VIEW_TYPE_REFRESH_NULL) {
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(mNotDataHint);
            } else if (viewType == VIEW_TYPE_REFRESH_HINT || viewType == VIEW_TYPE_LOAD_FALSE || viewType == VIEW_TYPE_LOAD_HINT || viewType == VIEW_TYPE_LOAD_NORMAL) {
                Log.d("hello", "hello");
            } else {
                // Casts the holder to the subclass's VH; this only works if the subclass's
                // onCreateViewHolder returns that type for data view types.
                onBindViewHolder((VH) holder, mData.get(position), position);
            }
        }

        @Override
        public final int getItemCount() {
            // For example, 7 data items with the footer shown gives 8 rows, and the footer is at
            // position 7.
            return mData.size() + (mShowBottomView ? 1 : 0);
        }

        public final int getDataSize() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Positions at or past the data size are the footer. With no data, the loading and
            // normal states both show the refresh hint, complete shows the no-data text, and error
            // shows the refresh-error view.
            if (position < mData.size()) {
                return 0;
            }

            if (mData.size() == 0) {
                if (mLoadingState == 2) {
                    return VIEW_TYPE_REFRESH_NULL;
                } else if (mLoadingState == 1) {
                    return VIEW_TYPE_REFRESH_HINT;
                } else if (mLoadingState == 4) {
                    return VIEW_TYPE_REFRESH_HINT;
                } else {
                    return VIEW_TYPE_REFRESH_ERR;
                }
            } else {
                // With loading disabled, a list that has data gets an empty plain View as its
                // footer.
                if (!mEnabledLoad) {
                    return VIEW_TYPE_LOAD_FALSE;
                }

                if (mLoadingState == 2) {
                    return VIEW_TYPE_LOAD_COMPLETE;
                } else if (mLoadingState == 1) {
                    return VIEW_TYPE_LOAD_HINT;
                } else if (mLoadingState == 4) {
                    return VIEW_TYPE_LOAD_NORMAL;
                } else {
                    return VIEW_TYPE_LOAD_ERR;
                }
            }
        }

        /**
         * Rebinds the last row only when it is currently the "complete" footer, because only that
         * view reads the flag.
         */
        public void completeViewVisible(boolean visible) {
            this.mCompleteViewVisible = visible;
            if (getItemViewType(getItemCount() - 1) == VIEW_TYPE_LOAD_COMPLETE) {
                notifyItemChanged(getItemCount() - 1);
            }
        }

        /**
         * Each state setter here changes mLoadingState and rebinds the last row, so
         * getItemViewType picks the matching footer view.
         */
        private void reset() {
            this.mLoadingState = 4;
            notifyItemChanged(getItemCount() - 1);
        }

        private void enabledLoad(boolean enabledLoad) {
            this.mEnabledLoad = enabledLoad;
            notifyItemChanged(getItemCount() - 1);
        }

        private void loadStart() {
            this.mLoadingState = 1;
            notifyItemChanged(getItemCount() - 1);
        }

        private void loadEnd() {
            this.mLoadingState = 4;
            notifyItemChanged(getItemCount() - 1);
        }

        private void setLoadComplete(String dataLoadCompleteHint) {
            this.mLoadingState = 2;
            this.mDataLoadCompleteHint = dataLoadCompleteHint;
            notifyItemChanged(getItemCount() - 1);
        }

        /**
         * Sets both the error code and state 3; the code is read when an error footer is clicked.
         */
        private void setLoadErr(int errorState) {
            this.mErrorState = errorState;
            this.mLoadingState = 3;
            notifyItemChanged(getItemCount() - 1);
        }

        /**
         * Copies the given items into the adapter's own list and redraws everything, footer
         * included.
         */
        public void setData(List<DATUM> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        public void setDatum(int position, DATUM datum) {
            mData.set(position, datum);
            notifyItemChanged(position);
        }

        /**
         * Removes every element equal to one in the given list; the list is redrawn only if
         * something was removed.
         */
        public void removeAll(List<DATUM> datumList){
            if (datumList != null){
                if (mData.removeAll(datumList)) {
                    notifyDataSetChanged();
                }
            }
        }

        public void clear(){
            mData.clear();
            notifyDataSetChanged();
        }

        /**
         * Notifies insertion starting at the old size, so the footer moves down without being
         * rebound.
         */
        public void addData(List<DATUM> data){
            int oldSize = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(oldSize, data.size());
        }

        public void addData(int position, List<DATUM> data) {
            mData.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
        }

        public void addDatum(DATUM datum) {
            int oldSize = mData.size();
            mData.add(datum);
            notifyItemRangeInserted(oldSize, 1);
        }

        /**
         * Rebinds every row after the insert so that bindings depending on position are refreshed.
         * For example, inserting at 2 into 5 items with a footer gives 7 rows, and rows 3 to 6
         * (count 7 - 1 - 2 = 4) are rebound.
         */
        public void addDatum(int position, DATUM datum){
            mData.add(position, datum);
            notifyItemRangeInserted(position, 1);
            if (position < mData.size() - 1){
                notifyItemRangeChanged(position + 1, getItemCount() - 1 - position);
            }
        }

        /**
         * After removal, rebinds from the removed position to the end. For example, removing index
         * 1 of 5 items with a footer leaves 5 rows, so 5 - 1 = 4 rows starting at 1 are rebound.
         */
        public DATUM remove(int position){
            DATUM datum = this.mData.remove(position);
            notifyItemRangeRemoved(position, 1);
            notifyItemRangeChanged(position, getItemCount() - position);
            return datum;
        }

        /**
         * Removes only the first element equal to the argument; no match does nothing.
         */
        public void remove(DATUM datum){
            int position = this.mData.indexOf(datum);
            if (position >= 0){
                remove(position);
            }
        }

        /**
         * Resolves the string resource right away through StringUtil and stores the resulting
         * text.
         */
        public ListAdapter<DATUM, VH> setNotDataHint(@StringRes int stringRes) {
            this.mNotDataHint = StringUtil.getString(stringRes);
            return this;
        }

        public ListAdapter<DATUM, VH> setNotDataHint(CharSequence charSequence){
            this.mNotDataHint = charSequence;
            return this;
        }

        public DATUM getDatum(int position) {
            return mData.get(position);
        }

        /**
         * Returns the adapter's own list, so changes made through it send no notifications.
         */
        public List<DATUM> getData() {
            return mData;
        }

        /**
         * 创建item
         */
        public abstract VH onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

        /**
         * 绑定viewholder 和数据
         */
        public abstract void onBindViewHolder(VH holder, DATUM datum, int position);

        private OnErrorClickListener mOnErrorClickListener;

        public void setOnErrorClickListener(OnErrorClickListener listener) {
            this.mOnErrorClickListener = listener;
        }

        /**
         * Adding or removing the footer changes the row count, hence the full redraw.
         */
        public void showBottomView(boolean show){
            this.mShowBottomView = show;
            notifyDataSetChanged();
        }

        /**
         * positionType is 2 for the empty-list error view and 1 for the load-more error view;
         * errorType is the stored mErrorState.
         */
        public interface OnErrorClickListener {
            void onErrorClick(View v, int positionType, int errorType);
        }
    }
}
