/*
 * Hosts a title bar that sits under the status bar. The constructor inflates a background image
 * and an inner FrameLayout, then pads the inner frame by the status bar height, and onMeasure
 * fixes the total height at that height plus DpUtil.px(48F). Children added later, such as views
 * declared inside this view in XML, are routed by addView into the inner frame unless their id is
 * in ROOT_VIEW_ID. The three background setters paint the image view rather than this view.
 */
package com.chat.store.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.utils.DpUtil;

/**
 * 装载标题栏容器
 */
public class ActionBarLayout extends FrameLayout {

    /**
     * 如果 rootView 的 Id 是这些值，则直接 addView 到 rootView 上，否则 addView 到 mFlActionbarContainer 里面
     */
    private final int[] ROOT_VIEW_ID = new int[]{
            R.id.iv_actionbar_container_bg,
            R.id.fl_actionbar_container
    };

    /**
     * 标题栏容器背景
     */
    private final ImageView mIvBackground;

    /**
     * 标题栏容器
     */
    private final FrameLayout mFlActionbarContainer;

    /**
     * Status bar height in pixels, cached for all instances; 0 means not read yet, so a device
     * that reports 0 is queried again on every call.
     */
    private static int sStatusBarSize;

    /**
     * Holds a background set while the superclass constructor was still running and mIvBackground
     * was null; the constructor applies it once the image view exists.
     */
    private Drawable mBackgroundDrawable;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views pass through the addView overrides while
        // mFlActionbarContainer is still null, so the layout's top-level views must carry an id
        // from ROOT_VIEW_ID; rootView is this layout itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar_container, this, true);
        mIvBackground = rootView.findViewById(R.id.iv_actionbar_container_bg);
        mFlActionbarContainer = rootView.findViewById(R.id.fl_actionbar_container);
        mFlActionbarContainer.setPadding(0, getStatusBarSize(getContext()), 0, 0);
        if (mBackgroundDrawable != null) {
            mIvBackground.setImageDrawable(mBackgroundDrawable);
        } else {
            mIvBackground.setImageResource(R.mipmap.bg_action_bar);
        }
    }

    private static int getStatusBarSize(Context context) {
        if (sStatusBarSize == 0) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            // getDimensionPixelSize throws Resources.NotFoundException if the identifier lookup
            // returned 0.
            sStatusBarSize = resources.getDimensionPixelSize(resourceId);
        }
        return sStatusBarSize;
    }

    /**
     * 设置背景颜色
     *
     * @param color 背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        if (mIvBackground != null) {
            Glide.with(getContext())
                    .load(new ColorDrawable(color))
                    .into(mIvBackground);
        } else {
            mBackgroundDrawable = new ColorDrawable(color);
        }
    }

    /**
     * 设置背景
     *
     * @param drawable 背景
     */
    @Override
    public void setBackground(Drawable drawable) {
        if (mIvBackground != null) {
            Glide.with(getContext())
                    .load(drawable)
                    .into(mIvBackground);
        } else {
            mBackgroundDrawable = drawable;
        }
    }

    /**
     * 设置背景资源
     *
     * @param resId 背景资源 Id
     */
    @Override
    public void setBackgroundResource(int resId) {
        if (mIvBackground != null) {
            mIvBackground.setImageResource(resId);
        } else {
            mBackgroundDrawable = ContextCompat.getDrawable(getContext(), resId);
        }
    }

    /**
     * Only ids in ROOT_VIEW_ID reach this FrameLayout directly; any other child goes to the inner
     * frame, and index then counts positions within that frame.
     */
    @Override
    public void addView(View child, int index) {
        if (isRootView(child)) {
            super.addView(child, index);
        } else {
            mFlActionbarContainer.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isRootView(child)) {
            super.addView(child, index, params);
        } else {
            mFlActionbarContainer.addView(child, index, params);
        }
    }

    /**
     * 是否加入根容器
     *
     * @param child View
     * @return 结果
     */
    private boolean isRootView(View child) {
        int viewId = child.getId();
        boolean result = false;
        // A child without an id (View.NO_ID) never matches, so it goes to the inner frame.
        for (int id : ROOT_VIEW_ID) {
            if (viewId == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int statusHeight = ActionBarLayout.getStatusBarSize(getContext());
        // Forces an exact height whatever the parent allows, while width keeps the parent's spec;
        // e.g. a 63 px status bar and a DpUtil.px(48F) result of 144 give exactly 207 px.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(statusHeight + DpUtil.px(48F),
                        MeasureSpec.EXACTLY));
    }
}
