/*
 * Shows one list item built from dynamic_item_layout, which holds an avatar, nickname, age, city,
 * content text, time, a yue label and a frame for custom content. Every addView path ends in the
 * two overrides. They keep the view with id cl_item_layout in this FrameLayout and place every
 * other child, such as views declared inside this layout in XML, into the custom frame. Setters
 * write text, load the avatar and attach click listeners on the inflated views.
 */
package com.chat.store.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;

/**
 * 动态条目布局
 */
public class DynamicItemLayout extends FrameLayout {

    /**
     * Public ids of inflated child views, so code outside this class can refer to them.
     */
    public static final int ID_AVATAR = R.id.iv_avatar;
    public static final int ID_NICKNAME = R.id.tv_nickname;
    public static final int ID_TIME = R.id.tv_time;
    public static final int ID_YUE = R.id.tv_yue;

    /**
     * 子视图的根布局 Id
     */
    private final int mMainViewId = R.id.cl_item_layout;

    /**
     * 头像
     */
    private final ImageView mIvAvatar;

    /**
     * 昵称
     */
    private final TextView mTvNickname;

    /**
     * 年龄
     */
    private final TextView mTvAge;

    /**
     * 城市
     */
    private final TextView mTvCity;

    /**
     * 内容
     */
    private final TextView mTvContent;

    /**
     * 时间
     */
    private final TextView mTvTime;

    /**
     * 悦
     */
    private final TextView mTvYue;

    /**
     * 自定义视图的父布局
     */
    private final FrameLayout mFlCustomParent;

    public DynamicItemLayout(Context context) {
        this(context, null);
    }

    public DynamicItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflater adds the layout's top-level view while mFlCustomParent is null, so that
        // view must have the id cl_item_layout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_item_layout, this, true);
        mIvAvatar = rootView.findViewById(R.id.iv_avatar);
        mTvNickname = rootView.findViewById(R.id.tv_nickname);
        mTvAge = rootView.findViewById(R.id.tv_age);
        mTvCity = rootView.findViewById(R.id.tv_city);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mTvYue = rootView.findViewById(R.id.tv_yue);
        mFlCustomParent = rootView.findViewById(R.id.fl_custom_parent);
    }

    /**
     * addView(View) arrives here with index -1, which appends the child to the custom frame.
     */
    @Override
    public void addView(View child, int index) {
        if (mMainViewId == child.getId()) {
            super.addView(child, index);
        } else {
            mFlCustomParent.addView(child, index);
        }
    }

    /**
     * addView(View, LayoutParams) also arrives here; index counts positions within whichever
     * parent receives the child.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mMainViewId == child.getId()) {
            super.addView(child, index, params);
        } else {
            mFlCustomParent.addView(child, index, params);
        }
    }

    /**
     * 设置头像
     *
     * @param url 图片地址
     */
    public void setAvatar(String url) {
        GradientDrawable drawable = DrawableUtil.getCircleDrawable(DpUtil.px(40f));
        // The DpUtil.px(40f) circle shows while loading and again if loading fails; override and
        // circleCrop size and round the loaded image to match.
        Glide.with(getContext())
                .load(url)
                .circleCrop()
                .override(DpUtil.px(40f))
                .placeholder(drawable)
                .error(drawable)
                .into(mIvAvatar);
    }

    /**
     * 设置昵称
     *
     * @param text 文本
     */
    public void setNickname(CharSequence text) {
        mTvNickname.setText(text);
    }

    /**
     * 设置年龄
     *
     * @param age 年龄
     */
    public void setAge(int age) {
        // String.valueOf turns 23 into "23"; passing the int straight to setText would look up a
        // string resource with that id instead.
        mTvAge.setText(String.valueOf(age));
    }

    /**
     * 设置年龄
     *
     * @param age 年龄："23"
     */
    public void setAge(CharSequence age) {
        mTvAge.setText(age);
    }

    /**
     * 设置城市
     *
     * @param text 文本
     */
    public void setCity(CharSequence text) {
        mTvCity.setText(text);
    }

    /**
     * 设置内容
     *
     * @param text 文本
     */
    public void setContent(CharSequence text) {
        mTvContent.setText(text);
    }

    /**
     * 设置时间
     *
     * @param text 文本
     */
    public void setTime(CharSequence text) {
        mTvTime.setText(text);
    }

    /**
     * 设置头像点击监听
     *
     * @param listener 监听
     */
    public void setAvatarClickListener(View.OnClickListener listener) {
        mIvAvatar.setOnClickListener(listener);
    }

    /**
     * 设置时间点击监听
     *
     * @param listener 监听
     */
    public void setTimeClickListener(View.OnClickListener listener) {
        mTvTime.setOnClickListener(listener);
    }

    /**
     * 设置悦的点击监听
     *
     * @param listener 监听
     */
    public void setYueClickListener(View.OnClickListener listener) {
        mTvYue.setOnClickListener(listener);
    }

    /**
     * 设置昵称的点击监听
     *
     * @param listener 监听
     */
    public void setNicknameClickListener(View.OnClickListener listener) {
        mTvNickname.setOnClickListener(listener);
    }

    /**
     * 设置悦按钮可视化
     *
     * @param visibility 可视化
     */
    public void setYueVisibility(boolean visibility) {
        // true maps to VISIBLE and false to GONE, so a hidden label gives up its space rather than
        // leaving a gap.
        mTvYue.setVisibility(visibility ? VISIBLE : GONE);
    }
}
