/*
 * Spaces grid items by writing margins straight into each child's RecyclerView.LayoutParams and
 * leaving outRect to the base class. The column is the position modulo the span count: edge
 * columns get the full margin on the outside and half inside, and the first row also gets a top
 * margin.
 */
package com.chat.store.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPageMargin;
    private final int mSpanCount;

    public GridItemDecoration(int spanCount, int pageMargin) {
        mSpanCount = spanCount;
        mPageMargin = pageMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // With span 3 and margin 20, position 0 gets left 20 and right 10, position 1 gets 10 and
        // 10, and position 2 gets left 10 and right 20, so neighbouring halves add up to 20.
        if (itemPosition % mSpanCount == 0) {
            layoutParams.leftMargin = mPageMargin;
            layoutParams.rightMargin = mPageMargin / 2;
        } else if (itemPosition % mSpanCount == mSpanCount - 1) {
            layoutParams.rightMargin = mPageMargin;
            layoutParams.leftMargin = mPageMargin / 2;
        } else {
            layoutParams.rightMargin = mPageMargin / 2;
            layoutParams.leftMargin = mPageMargin / 2;
        }

        layoutParams.topMargin = itemPosition < mSpanCount ? mPageMargin : 0;
        layoutParams.bottomMargin = mPageMargin;

        view.setLayoutParams(layoutParams);
        super.getItemOffsets(outRect, view, parent, state);
    }
}
