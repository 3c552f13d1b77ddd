// Stand-in for AigeStudio WheelPicker's WheelPicker: a vertical wheel of items that scrolls and
// flings, settles on an item and reports the settled item to its listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    private static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;
    /**
     * Fixed at five rows here; the library takes the visible count from an XML attribute or a
     * setter.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final Runnable mScrollStep = this::scrollStep;
    private final int mItemHeight;
    private List<?> mData = Collections.emptyList();
    private int mSelected;
    /** Scroll offset in pixels; item i is centred at i * mItemHeight. */
    private int mScrollY;
    private float mLastY;
    private int mState = SCROLL_STATE_IDLE;
    private VelocityTracker mVelocityTracker;
    private OnWheelChangeListener mListener;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * attrs only reaches View here; the library also reads its own wheel styling attributes from
     * it, so XML styling of the wheel has no effect in this stub.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
    }

    /** Items are shown as String.valueOf(item); the selection is kept within the new items. */
    public void setData(List<?> data) {
        mData = data == null ? Collections.emptyList() : new ArrayList<>(data);
        setSelectedItemPosition(mSelected);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        setState(SCROLL_STATE_IDLE);
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    /** The item the wheel has settled on. */
    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    protected static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : mData) width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight() + mItemHeight, widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float textOffset = -(mPaint.ascent() + mPaint.descent()) / 2;
        int first = Math.max(0, (mScrollY - getHeight() / 2) / mItemHeight - 1);
        int last = Math.min(mData.size() - 1, (mScrollY + getHeight() / 2) / mItemHeight + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            // Items fade out towards the edges; the centred one is the darkest.
            float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
            mPaint.setColor(Color.argb((int) (255 * (1 - distance * 0.7f)), 0x33, 0x33, 0x33));
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                setState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // A fling shows how far the wheel runs on; it then glides to the nearest item there.
                mScroller.fling(0, mScrollY, 0, (int) -mVelocityTracker.getYVelocity(), 0, 0, 0, maxScroll());
                int target = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                int duration = Math.max(mScroller.getDuration(), 200);
                mScroller.forceFinished(true);
                mScroller.startScroll(0, mScrollY, 0, target - mScrollY, duration);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                setState(SCROLL_STATE_SCROLLING);
                postOnAnimation(mScrollStep);
                break;
        }
        return true;
    }

    private void scrollStep() {
        if (mState != SCROLL_STATE_SCROLLING) return;
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrY());
            postOnAnimation(mScrollStep);
            return;
        }
        moveTo(mScroller.getFinalY());
        setState(SCROLL_STATE_IDLE);
        int position = mScrollY / mItemHeight;
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) mListener.onWheelSelected(position);
        }
    }

    private void moveTo(int y) {
        y = Math.max(0, Math.min(y, maxScroll()));
        if (y == mScrollY) return;
        mScrollY = y;
        if (mListener != null) mListener.onWheelScrolled(y);
        invalidate();
    }

    private int maxScroll() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private void setState(int state) {
        if (state == mState) return;
        mState = state;
        if (mListener != null) mListener.onWheelScrollStateChanged(state);
    }
}
