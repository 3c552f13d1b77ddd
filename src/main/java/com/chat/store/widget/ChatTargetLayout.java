/*
 * Builds a vertical chat row for the other party's messages from layout_chat_target, then looks up
 * the time text, avatar and content frame by id. Message views added through the two-argument
 * addView, as the inflater adds children declared in XML, are moved into the content frame. Their
 * size, margins and gravity are copied into FrameLayout params. Chained setters return this for
 * the time, avatar and click listeners.
 */
package com.chat.store.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;

/**
 * 目标对话布局
 */
public class ChatTargetLayout extends LinearLayout {

    /**
     * Public ids of the inflated avatar and content frame, so code outside this class can refer to
     * those views.
     */
    public static final int VIEW_AVATAR_ID = R.id.iv_chat_target_avatar;
    public static final int VIEW_CONTENT_ID = R.id.fl_layout_chat_target_content;

    private final TextView mTvTime;

    private final ImageView mIvAvatar;

    private final FrameLayout mFlContent;

    public ChatTargetLayout(Context context) {
        this(context, null);
    }

    public ChatTargetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTargetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflation calls addView(child, params) while mFlContent is still null, so the layout's
        // top-level views must be tv_chat_target_time or chat_target_fl.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_target, this, true);
        mTvTime = findViewById(R.id.tv_chat_target_time);
        mIvAvatar = findViewById(R.id.iv_chat_target_avatar);
        mFlContent = findViewById(R.id.fl_layout_chat_target_content);
    }

    /**
     * Only this overload reroutes; addView(View) and addView(View, int, LayoutParams) go straight
     * to LinearLayout. Views with the time or chat_target_fl id stay in this layout, and the rest
     * go to the content frame.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child.getId() == R.id.tv_chat_target_time
                || child.getId() == R.id.chat_target_fl) {
            super.addView(child, params);
        } else {
            // Converts to FrameLayout params; e.g. a child declared with layout_width match_parent
            // and layout_marginTop 8dp keeps both inside the frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    params.width,
                    params.height);
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams ps = (MarginLayoutParams) params;
                layoutParams.bottomMargin = ps.bottomMargin;
                layoutParams.topMargin = ps.topMargin;
                layoutParams.leftMargin = ps.leftMargin;
                layoutParams.rightMargin = ps.rightMargin;
                layoutParams.setMarginStart(ps.getMarginStart());
                layoutParams.setMarginEnd(ps.getMarginEnd());
            }
            // LinearLayout gravity carries over and aligns the child inside the content frame.
            if (params instanceof LinearLayout.LayoutParams) {
                layoutParams.gravity = ((LinearLayout.LayoutParams) params).gravity;
            }
            mFlContent.addView(child, layoutParams);
        }
    }

    /**
     * 设置显示的时间
     *
     * @param time 显示的时间
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setTvTimeText(CharSequence time) {
        mTvTime.setText(time);
        return this;
    }

    /**
     * 设置时间控件是否可视
     *
     * @param visibility 可视
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setTvTimeVisibility(int visibility) {
        mTvTime.setVisibility(visibility);
        return this;
    }

    /**
     * 设置头像
     *
     * @param url 图片地址
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setAvatar(String url) {
        // The DpUtil.px(40f) circle is shown if loading fails; override and circleCrop make the
        // loaded image the same size and shape.
        GradientDrawable drawable = DrawableUtil.getCircleDrawable(DpUtil.px(40f));
        Glide.with(getContext())
                .load(url)
                .override(DpUtil.px(40f))
                .circleCrop()
                .error(drawable)
                .error(drawable)
                .into(mIvAvatar);
        return this;
    }

    /**
     * 设置头像
     *
     * @param uri 图片 Uri
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setAvatar(Uri uri) {
        // Same as the String version, but loads from a Uri.
        GradientDrawable drawable = DrawableUtil.getCircleDrawable(DpUtil.px(40f));
        Glide.with(getContext())
                .load(uri)
                .override(DpUtil.px(40f))
                .circleCrop()
                .error(drawable)
                .error(drawable)
                .into(mIvAvatar);
        return this;
    }

    /**
     * 设置头像点击监听
     *
     * @param listener 监听接口
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setOnAvatarClickListener(OnClickListener listener) {
        mIvAvatar.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置内容点击监听
     *
     * @param listener 监听接口
     * @return ChatTargetLayout
     */
    public ChatTargetLayout setOnContentClickListener(OnClickListener listener) {
        // Set on the content frame, so it fires only for taps that a message child does not
        // consume.
        mFlContent.setOnClickListener(listener);
        return this;
    }
}
