/*
 * Spaces a vertical list by writing margins into each child's layout params: every item gets left,
 * right and bottom space, and one end item also gets top space. Which end depends on the reverse
 * flag: position 0 normally, the last adapter position when reversed.
 */
package com.chat.store.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalLinearDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mLeftSpace;
    private final int mRightSpace;
    private final boolean mReverseLayout;

    /**
     * Uses one value for the vertical gap and both side insets.
     */
    public VerticalLinearDecoration(int space) {
        this.mSpace = space;
        this.mLeftSpace = space;
        this.mRightSpace = space;
        this.mReverseLayout = false;
    }

    public VerticalLinearDecoration(int space, int leftSpace, int rightSpace) {
        this.mSpace = space;
        this.mLeftSpace = leftSpace;
        this.mRightSpace = rightSpace;
        this.mReverseLayout = false;
    }

    /**
     * reverseLayout only moves the extra top margin from position 0 to the last adapter position.
     */
    public VerticalLinearDecoration(int space, int leftSpace, int rightSpace, boolean reverseLayout) {
        this.mSpace = space;
        this.mLeftSpace = leftSpace;
        this.mRightSpace = rightSpace;
        this.mReverseLayout = reverseLayout;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (mReverseLayout) {
            // Needs an adapter attached to the RecyclerView, since its item count locates the last
            // position.
            final int itemCount = parent.getAdapter().getItemCount();

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (position == itemCount - 1) {
                layoutParams.topMargin = mSpace;
                layoutParams.leftMargin = mLeftSpace;
                layoutParams.bottomMargin = mSpace;
                layoutParams.rightMargin = mRightSpace;
            } else {
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = mLeftSpace;
                layoutParams.bottomMargin = mSpace;
                layoutParams.rightMargin = mRightSpace;
            }

            view.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // With space 10, position 0 gets top 10 and bottom 10 and later items top 0 and bottom
            // 10, so each gap between rows is 10 rather than 20; the top margin is cleared in the
            // else branch because recycled views keep their old params.
            if (position == 0) {
                layoutParams.topMargin = mSpace;
                layoutParams.leftMargin = mLeftSpace;
                layoutParams.bottomMargin = mSpace;
                layoutParams.rightMargin = mRightSpace;
            } else {
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = mLeftSpace;
                layoutParams.bottomMargin = mSpace;
                layoutParams.rightMargin = mRightSpace;
            }

            view.setLayoutParams(layoutParams);
        }

        super.getItemOffsets(outRect, view, parent, state);
    }
}
