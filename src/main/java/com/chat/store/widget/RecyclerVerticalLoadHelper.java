/*
 * Runs a caller-supplied action when a vertical list, laid out by a LinearLayoutManager, is
 * scrolled near its end. The scroll listener added in the constructor records the direction of the
 * last scroll. When scrolling goes idle or settling, it uses mPageOffset to decide whether to call
 * onLoad. onLoad runs the action and then blocks repeats until setFinishLoad is called, and
 * setLoadComplete stops further loads for the life of the helper.
 */
package com.chat.store.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.interfaces.Action0;
import com.chat.store.utils.ObjUtil;

/**
 * 垂直上拉加载
 */
public class RecyclerVerticalLoadHelper {

    private final RecyclerView mRecyclerView;

    private final Action0 mAction;

    /**
     * Once set, no further load ever starts; nothing here clears it.
     */
    private boolean mLoadComplete;
    /**
     * True from the moment the action runs until the caller reports back through setFinishLoad.
     */
    private boolean mLoading;

    /**
     * Remaining-item threshold for early loading; values of 10 or less (including the default 0)
     * fall back to loading only at the very last item.
     */
    private int mPageOffset;

    public RecyclerVerticalLoadHelper(RecyclerView recyclerView, Action0 action) {
        this.mRecyclerView = recyclerView;
        this.mAction = action;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean mIsUpPull;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A zero dy also counts as pulling up, so a listener callback with no movement
                // does not block a load.
                mIsUpPull = dy >= 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!mIsUpPull) {
                    return;
                }

                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }

                // Gets the layout manager through ObjUtil with null as the fallback; a null result
                // ends the check without loading.
                LinearLayoutManager layoutManager = ObjUtil.requireNonNull(
                        () -> (LinearLayoutManager) mRecyclerView.getLayoutManager(), null);
                if (layoutManager == null) {
                    return;
                }

                // Early trigger: with an offset of 20, 100 items and the first fully visible item
                // at 85, 100 - 85 = 15 < 20, so the next page is requested.
                if (mPageOffset > 10) {
                    // 判断剩下还多少数据
                    int itemCount = layoutManager.getItemCount();
                    int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (itemCount - visibleItemPosition < mPageOffset) {
                        onLoad();
                    }
                } else {
                    // 最后一条完全可见
                    int itemCount = layoutManager.getItemCount();
                    // Fires only when the final adapter position is fully on screen.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        onLoad();
                    }
                }

            }
        });
    }


    /**
     * Single gate for every load; the complete flag and the in-progress flag both suppress the
     * action.
     */
    private void onLoad() {
        if (mLoadComplete) {
            return;
        }
        if (mLoading) {
            return;
        }
        this.mLoading = true;
        mAction.onAction();
    }

    public void setFinishLoad() {
        this.mLoading = false;
    }

    public void setLoadComplete() {
        this.mLoadComplete = true;
    }


    public void setPageOffset(int pageOffset) {
        this.mPageOffset = pageOffset;
    }
}
