/*
 * A text badge that shows an online state as a colored dot plus a label on a translucent rounded
 * background. setOnLineState picks the dot color and text, or hides the view for a negative state.
 * onSizeChanged rebuilds the background from the current height or from radii given to
 * setCornerRadii. setOnlyOnState keeps only the on state and hides all others.
 */
package com.chat.store.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.store.R;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.StringUtil;

/**
 * 在线状态
 */
public class OnLineStateView extends AppCompatTextView {

    public static final int STATE_OFF = 0;
    public static final int STATE_DISTURB = 1;
    public static final int STATE_CHAT = 2;
    public static final int STATE_ON = 3;

    /**
     * Starts at 0, which equals STATE_OFF, so the background is drawn on first layout even before
     * any state is set.
     */
    private int mOnLineState;

    /**
     * 圆角
     */
    private float[] mCornerRadii;

    public OnLineStateView(Context context) {
        this(context, null);
    }

    public OnLineStateView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OnLineStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setPadding(DpUtil.px(8f), DpUtil.px(2f), DpUtil.px(8f), DpUtil.px(2f));
        setCompoundDrawablePadding(DpUtil.px(3f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnLineState >= 0) {
            GradientDrawable drawable = new GradientDrawable();
            // Without eight radii (an x and a y value for each corner), the corners use half the
            // height and form a capsule; e.g. a 40 px tall badge gets a 20 px radius.
            if (mCornerRadii == null || mCornerRadii.length < 8) {
                drawable.setCornerRadius(h * 0.5f);
            } else {
                drawable.setCornerRadii(mCornerRadii);
            }
            drawable.setColor(Color.parseColor("#60000000"));
            setBackground(drawable);
        }
    }

    /**
     * 设置四角圆角值
     *
     * @param radii 圆角值
     */
    public void setCornerRadii(float[] radii) {
        // Only stored here; it takes effect at the next size change.
        mCornerRadii = radii;
    }

    /**
     * 设置在线状态
     *
     * @param onLineState 在线状态
     */
    public void setOnLineState(int onLineState) {
        mOnLineState = onLineState;
        if (mOnLineState >= 0) {
            setVisibility(VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            // A square with a corner radius of half its side draws a round dot before the text.
            drawable.setSize(DpUtil.px(4f), DpUtil.px(4f));
            drawable.setCornerRadius(DpUtil.px(2f));
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

            String text;
            if (mOnLineState == STATE_ON) {
                drawable.setColor(Color.rgb(40, 225, 117));
                text = StringUtil.getString(R.string.online_state_on);
            } else if (mOnLineState == STATE_OFF) {
                drawable.setColor(Color.rgb(160, 160, 160));
                text = StringUtil.getString(R.string.online_state_off);
            } else if (mOnLineState == STATE_CHAT) {
                drawable.setColor(Color.rgb(252, 91, 61));
                text = StringUtil.getString(R.string.online_state_chat);
            } else {
                drawable.setColor(Color.rgb(178, 76, 242));
                text = StringUtil.getString(R.string.online_state_disturb);
            }
            setText(text);
        } else {
            // INVISIBLE keeps the view's space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置唯一的在线状态
     *
     * @param onlyOnState 唯一的在线状态
     */
    public void setOnlyOnState(int onlyOnState) {
        // e.g. STATE_CHAT (2) becomes -1 and hides the view; only STATE_ON (3) is shown.
        if (onlyOnState != STATE_ON) {
            onlyOnState = -1;
        }
        setOnLineState(onlyOnState);
    }
}
