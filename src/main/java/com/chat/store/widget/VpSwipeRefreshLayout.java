/*
 * Works as a swipe-to-refresh layout that hands horizontal drags to its child, such as a
 * ViewPager, instead of treating them as a pull. Each gesture's start point is recorded on down.
 * Once a move is judged horizontal, mIsVpDragger makes every later move in that gesture skip
 * interception until up or cancel resets it.
 */
package com.chat.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * 触发移动事件的最短距离
     **/
    private final int mTouchSlop;
    //按下的X,Y坐标
    private float startY;
    private float startX;
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    // 由子viewpager拦截
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // A move counts as horizontal only past the touch slop and when it outweighs the
                // vertical movement. With a 24px slop, dx 30 and dy 10 yields to the child, while
                // dx 30 and dy 40 stays with the refresh logic.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // 交给子viewpager处理
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
