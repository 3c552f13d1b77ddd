/*
 * An image button that swaps between two image resources on each click, reading both resources and
 * the starting state from XML attributes. Clicks within 500 ms of the last accepted click are
 * ignored, while setChecked applies a state at once. Both paths notify the listener.
 */
package com.chat.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.chat.store.R;

/**
 * 选中与不选中状态的按钮
 */
public class CheckImageButton extends AppCompatImageButton
        implements View.OnClickListener {

    /**
     * 是否选中
     */
    private boolean mChecked;

    /**
     * 选中时的图片资源
     */
    private final int mCheckedRes;

    /**
     * 不选中时的图片资源
     */
    private final int mDefaultRes;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    private long mClickTime;

    public CheckImageButton(Context context) {
        this(context, null);
    }

    public CheckImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An unset image attribute yields 0, and setImageResource(0) leaves that state with no
        // image.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckImageButton);
        // 属性下标：2 选中图片，1 默认图片，0 是否选中
        mCheckedRes = array.getResourceId(2, 0);
        mDefaultRes = array.getResourceId(1, 0);
        mChecked = array.getBoolean(0, false);
        array.recycle();

        setImageResource(mChecked ? mCheckedRes : mDefaultRes);

        // The button is its own click listener; a later setOnClickListener call replaces it, and
        // clicks then stop toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        long cur = System.currentTimeMillis();
        // mClickTime starts at 0, so the first click always passes. If a click is accepted at 1000
        // ms, a click at 1300 ms is dropped and one at 1600 ms toggles, because only accepted
        // clicks move mClickTime.
        if (cur - mClickTime < 500) {
            return;
        }
        mClickTime = cur;
        mChecked = !mChecked;
        if (mChecked) {
            setImageResource(mCheckedRes);
        } else {
            setImageResource(mDefaultRes);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * No debounce here, and the listener fires even when checked equals the current state.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        if (mChecked) {
            setImageResource(mCheckedRes);
        } else {
            setImageResource(mDefaultRes);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * 监听接口
     */
    public interface OnCheckedChangeListener {
        /**
         * 回调
         *
         * @param button  按钮
         * @param checked 是否选中
         */
        void onCheckedChanged(CheckImageButton button, boolean checked);
    }
}
