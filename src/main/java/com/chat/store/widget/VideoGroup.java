/*
 * Lays out two stacked video containers, one full-size and one small draggable floating window,
 * and swaps their roles when the floating window's corner tap target is clicked. Callers put video
 * views into either container with addViewInGroup1/2. The first container starts full-size and the
 * second starts as the small window at the top-right. A ViewDragHelper, fed from the intercept and
 * touch callbacks, moves whichever container mDragView names. Swapping exchanges the two
 * containers' layout-param objects and child order, so the window's dragged position carries over
 * to the container that becomes small.
 */
package com.chat.store.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ObjUtil;

public class VideoGroup extends FrameLayout {
    private final int mWindowWidth;
    private final int mWindowHeight;
    /**
     * These flags are saved by setGroupNVisibility so that onClick can reapply each container's
     * shown or hidden state after reattaching them.
     */
    private boolean mGroup2Visibility = true;
    private boolean mGroup1Visibility = true;
    private final FrameLayout mFlContainer1;
    private final FrameLayout mFlContainer2;
    /**
     * This is the container currently acting as the small window. It is the only child the drag
     * helper will capture, and onClick flips it between the two containers.
     */
    private View mDragView;

    private final ViewDragHelper mDragHelper;

    /**
     * These are transparent 35dp tap targets pinned to each container's top-end corner. Only the
     * one in the small window is kept visible, which is mView2 at first.
     */
    private final View mView1;
    private final View mView2;

    public VideoGroup(Context context) {
        this(context, null);
    }

    public VideoGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        mFlContainer1 = new FrameLayout(getContext());
        addView(mFlContainer1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWindowWidth = DpUtil.px(135);
        mWindowHeight = DpUtil.px(195);
        mFlContainer2 = new FrameLayout(getContext());
        LayoutParams flp2 = new LayoutParams(mWindowWidth, mWindowHeight);
        // This margin pins the window to the right edge. With a 1080px display and a 405px window
        // (135dp at 3x density) the margin is 675px. On a display narrower than the window it
        // stays 0.
        flp2.leftMargin = Math.max(DpUtil.displayWidth() - mWindowWidth, 0);
        addView(mFlContainer2, flp2);

        mView1 = new View(getContext());
        mView1.setVisibility(GONE);
        mView1.setOnClickListener(this::onClick);
        mView1.setBackgroundColor(Color.TRANSPARENT);
        this.mFlContainer1.addView(mView1, new LayoutParams(DpUtil.px(35), DpUtil.px(35), Gravity.END | Gravity.TOP));

        mView2 = new View(getContext());
        mView2.setOnClickListener(this::onClick);
        mView2.setBackgroundColor(Color.TRANSPARENT);
        mFlContainer2.addView(mView2, new LayoutParams(DpUtil.px(35), DpUtil.px(35), Gravity.END | Gravity.TOP));

        mDragView = mFlContainer2;
        //创建ViewDragHelper
        mDragHelper = ViewDragHelper.create(this, 1, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                //当前触摸的子View
                return mDragView.equals(child);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Storing the dragged position as top-left margins means a later requestLayout,
                // such as the one in onClick, places the view where it was dropped rather than at
                // its old margins.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) changedView.getLayoutParams();
                flp.gravity = Gravity.START | Gravity.TOP;
                flp.leftMargin = left;
                flp.topMargin = top;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the dragged view inside this group. For a 1080px-wide group and a 405px
                // child, maxLeft is 675, so a requested left of -20 becomes 0 and a requested left
                // of 700 becomes 675.
                int maxLeft = VideoGroup.this.getMeasuredWidth() - child.getMeasuredWidth();
                if (left < 0) {
                    left = 0;
                } else if (left > maxLeft) {
                    left = maxLeft;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int maxTop = VideoGroup.this.getMeasuredHeight() - child.getMeasuredHeight();
                if (top < 0) {
                    top = 0;
                } else if (top > maxTop) {
                    top = maxTop;
                }
                return top;
            }
        });
    }

    /**
     * Both containers are detached. The one that was small is reattached at index 0 with the
     * full-size params. The other is reattached at index 1, drawn on top, with the small-window
     * params, and mDragView follows it.
     */
    private void onClick(View v) {
        LayoutParams fg1lp = (LayoutParams) mFlContainer1.getLayoutParams();
        LayoutParams fg2lp = (LayoutParams) mFlContainer2.getLayoutParams();
        detachViewFromParent(mFlContainer1);
        detachViewFromParent(mFlContainer2);
        View container1SurfaceView = ObjUtil.requireNonNull(() -> mFlContainer1.getChildAt(0), null);
        View container2SurfaceView = ObjUtil.requireNonNull(() -> mFlContainer2.getChildAt(0), null);
        if (mDragView.equals(mFlContainer1)) {
            mDragView = mFlContainer2;
            // A SurfaceView draws on its own surface, so child order alone does not bring it
            // forward. The video going into the small window is raised with setZOrderOnTop and
            // setZOrderMediaOverlay, and the full-size one is lowered.
            if (container2SurfaceView instanceof SurfaceView) {
                ((SurfaceView) container2SurfaceView).setZOrderOnTop(true);
                ((SurfaceView) container2SurfaceView).setZOrderMediaOverlay(true);
            }
            if (container1SurfaceView instanceof SurfaceView) {
                ((SurfaceView) container1SurfaceView).setZOrderOnTop(false);
                ((SurfaceView) container1SurfaceView).setZOrderMediaOverlay(false);
            }
            attachViewToParent(mFlContainer1, 0, fg2lp); //把视图添加到第一层
            attachViewToParent(mFlContainer2, 1, fg1lp); //把视图添加到第二层
        } else if (mDragView.equals(mFlContainer2)) {
            mDragView = mFlContainer1;
            if (container2SurfaceView instanceof SurfaceView) {
                ((SurfaceView) container2SurfaceView).setZOrderOnTop(false);
                ((SurfaceView) container2SurfaceView).setZOrderMediaOverlay(false);
            }
            if (container1SurfaceView instanceof SurfaceView) {
                ((SurfaceView) container1SurfaceView).setZOrderOnTop(true);
                ((SurfaceView) container1SurfaceView).setZOrderMediaOverlay(true);
            }
            attachViewToParent(mFlContainer2, 0, fg1lp); //把视图添加到第一层
            attachViewToParent(mFlContainer1, 1, fg2lp); //把视图添加到第二层
        }
        requestLayout();
        invalidate();
        mFlContainer1.setVisibility(mGroup1Visibility ? VISIBLE : GONE);
        mFlContainer2.setVisibility(mGroup2Visibility ? VISIBLE : GONE);
        // Both tap targets are shown, then the one just clicked is hidden. That one now sits in
        // the full-size container, so only the small window's target remains active.
        mView1.setVisibility(VISIBLE);
        mView2.setVisibility(VISIBLE);
        v.setVisibility(GONE);
    }

    /**
     * Inserting at index 0 keeps the video view beneath the container's tap target. It is then the
     * first child that onClick and setGroup1Visibility look up.
     */
    public void addViewInGroup1(View view) {
        mFlContainer1.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addViewInGroup2(View view) {
        mFlContainer2.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGroup1Visibility(boolean showGroup1) {
        mGroup1Visibility = showGroup1;
        int visibility = showGroup1 ? VISIBLE : GONE;
        mFlContainer1.setVisibility(visibility);
        View container1SurfaceView = ObjUtil.requireNonNull(() -> mFlContainer1.getChildAt(0), null);
        if (container1SurfaceView instanceof SurfaceView) {
            container1SurfaceView.setVisibility(visibility);
        }
    }

    public void setGroup2Visibility(boolean showGroup2) {
        mGroup2Visibility = showGroup2;
        int visibility = showGroup2 ? VISIBLE : GONE;
        mFlContainer2.setVisibility(visibility);
        View container2SurfaceView = ObjUtil.requireNonNull(() -> mFlContainer2.getChildAt(0), null);
        if (container2SurfaceView instanceof SurfaceView) {
            container2SurfaceView.setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Up and cancel end a gesture, so they are never intercepted. Every other event goes to
        // the drag helper, which intercepts only once a drag on the small window starts, so taps
        // on the tap targets still reach them.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //接管事件处理
        mDragHelper.processTouchEvent(event);
        // Returning true claims the gesture, so the move events after the down keep reaching the
        // drag helper.
        return true;
    }
}
