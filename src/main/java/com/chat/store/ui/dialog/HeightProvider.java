package com.chat.store.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Measures the soft keyboard height. A zero-width, full-height popup resizes with the keyboard,
 * so its visible frame shrinks by exactly the keyboard height; 0 means the keyboard is hidden.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity mActivity;
    private final View mRootView;
    private HeightListener mListener;
    /**
     * Lowest visible bottom edge seen without the keyboard, i.e. the largest one.
     */
    private int mMaxBottom;
    private int mLastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        mRootView = new View(activity);
        setContentView(mRootView);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The popup is a window of its own, so it is closed with the activity.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) dismiss();
            });
        }
    }

    /**
     * Shows the popup once the activity window is attached.
     */
    public HeightProvider init() {
        if (!isShowing()) {
            View decorView = mActivity.getWindow().getDecorView();
            decorView.post(() -> {
                if (!isShowing() && !mActivity.isFinishing()) {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(rect);
        mMaxBottom = Math.max(mMaxBottom, rect.bottom);
        int height = mMaxBottom - rect.bottom;
        // Layout passes that leave the height unchanged are not reported again.
        if (height != mLastHeight && mListener != null) {
            mLastHeight = height;
            mListener.onHeightChanged(height);
        }
    }
}
