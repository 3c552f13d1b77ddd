/*
 * Builds a vertical chat row for the user's own messages from layout_chat_self, then looks up the
 * time text, progress bar, error icon, content frame and avatar by id. Message views added through
 * the two-argument addView, as the inflater adds children declared in XML, are moved into the
 * content frame. Their size, margins and gravity are copied into FrameLayout params on the way.
 * The chained setters return this, so time, status icons, avatar and click listeners can be set in
 * one expression.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;

/**
 * 自己的对话布局
 */
public class ChatSelfLayout extends LinearLayout {

    /**
     * Public ids of the inflated avatar, content frame and error icon, so code outside this class
     * can refer to those views.
     */
    public static final int VIEW_AVATAR_ID = R.id.iv_layout_chat_self_avatar;
    public static final int VIEW_CONTENT_ID = R.id.fl_layout_chat_self_content;
    public static final int VIEW_ERROR_ID = R.id.iv_layout_chat_self_error;

    private final TextView mTvTime;

    private final ProgressBar mProgressBar;

    private final ImageView mIvError;

    private final FrameLayout mFlContent;

    private final ImageView mIvAvatar;

    public ChatSelfLayout(Context context) {
        this(context, null);
    }

    public ChatSelfLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSelfLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflation calls addView(child, params) while mFlContent is still null, so the layout's
        // top-level views must carry one of the two ids checked there.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_self, this, true);
        mTvTime = findViewById(R.id.tv_chat_self_time);
        mProgressBar = findViewById(R.id.progress_layout_chat_self);
        mIvError = findViewById(R.id.iv_layout_chat_self_error);
        mFlContent = findViewById(R.id.fl_layout_chat_self_content);
        mIvAvatar = findViewById(R.id.iv_layout_chat_self_avatar);
    }

    /**
     * Only this overload reroutes; addView(View) and addView(View, int, LayoutParams) reach
     * LinearLayout directly. Views with the time or ll_chat_self id stay in this layout, and any
     * other view goes to the content frame.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child.getId() == R.id.tv_chat_self_time
                || child.getId() == R.id.ll_chat_self) {
            super.addView(child, params);
        } else {
            // FrameLayout needs its own params type; width and height are copied as given, so
            // MATCH_PARENT and WRAP_CONTENT keep their meaning.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    params.width,
                    params.height);
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams ps = (MarginLayoutParams) params;
                layoutParams.bottomMargin = ps.bottomMargin;
                layoutParams.topMargin = ps.topMargin;
                layoutParams.leftMargin = ps.leftMargin;
                layoutParams.rightMargin = ps.rightMargin;
                // Start and end margins are copied after left and right, so relative margins carry
                // over too.
                layoutParams.setMarginStart(ps.getMarginStart());
                layoutParams.setMarginEnd(ps.getMarginEnd());
            }
            // A LinearLayout gravity such as Gravity.END carries over and aligns the child inside
            // the content frame.
            if (params instanceof LinearLayout.LayoutParams) {
                layoutParams.gravity = ((LinearLayout.LayoutParams) params).gravity;
            }
            mFlContent.addView(child, layoutParams);
        }
    }

    /**
     * 设置时间
     *
     * @param time 时间
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setTvTimeText(CharSequence time) {
        mTvTime.setText(time);
        return this;
    }

    /**
     * 设置时间可视化
     *
     * @param visibility 可视化
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setTvTimeVisibility(int visibility) {
        mTvTime.setVisibility(visibility);
        return this;
    }

    /**
     * 设置进度条可视化
     *
     * @param visibility 可视化
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setProgressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
        return this;
    }

    /**
     * 设置错误图标可视化
     *
     * @param visibility 可视化
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setErrorIconVisibility(int visibility) {
        mIvError.setVisibility(visibility);
        return this;
    }

    /**
     * 设置头像
     *
     * @param url 图片地址
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setAvatar(String url) {
        // The circle drawable sized DpUtil.px(40f) is shown if loading fails; override decodes at
        // that same size, and circleCrop rounds the loaded image to match.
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
     * Same as the String version, but loads from a Uri.
     */
    public ChatSelfLayout setAvatar(Uri uri) {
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
     * @param listener 监听
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setOnAvatarClickListener(OnClickListener listener) {
        mIvAvatar.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置错误图标点击监听
     *
     * @param listener 监听
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setOnErrorClickListener(OnClickListener listener) {
        mIvError.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置内容点击监听
     *
     * @param listener 监听
     * @return ChatSelfLayout
     */
    public ChatSelfLayout setOnContentClickListener(OnClickListener listener) {
        // The listener is set on the content frame, so a tap on a message child reaches it only if
        // that child does not consume the click itself.
        mFlContent.setOnClickListener(listener);
        return this;
    }
}
