/*
 * Gives only the first row of a grid a top margin, treating positions below the span count as that
 * row, and writes it into the child's layout params rather than outRect.
 */
package com.chat.store.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MarginTopDecoration extends RecyclerView.ItemDecoration {

    private final int mMarginTop;
    private final int mSpanCount;

    public MarginTopDecoration(int spanCount, int marginTop) {
        mSpanCount = spanCount;
        mMarginTop = marginTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Other positions have their top margin cleared, since views are recycled across positions.
        if (position < mSpanCount) {
            layoutParams.topMargin = mMarginTop;
        } else {
            layoutParams.topMargin = 0;
        }

        view.setLayoutParams(layoutParams);
        super.getItemOffsets(outRect, view, parent, state);
    }
}
