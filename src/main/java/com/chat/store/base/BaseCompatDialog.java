/*
 * Turns an AppCompat dialog into a full-window overlay. The window is stretched to match its
 * parent, and every setContentView variant places the content inside a full-size FrameLayout with
 * id fl. Tapping that root outside the content dismisses the dialog, optionally with an exit
 * animation, and show can first play an enter animation on the content. Background, dim, layout
 * params, cancelability and animations are set through chained setters that store their value
 * while the content does not exist; onContentChanged and onStart then apply what was stored, with
 * mFlRoot as the shared anchor.
 */
package com.chat.store.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.chat.store.R;
import com.chat.store.interfaces.BaseSuperUi;

import java.util.Objects;

public class BaseCompatDialog extends AppCompatDialog {

    private FrameLayout mFlRoot;
    /**
     * Set by dismiss and cleared by show, so the delayed exit callback skips a second dismiss when
     * the dialog was already closed.
     */
    private boolean mIsDismiss;
    /**
     * Follows setCancelable only; setCanceledOnTouchOutside leaves back-press handling as it was.
     */
    private boolean mCanBakPressed = true;
    /**
     * Guard flags, true while an enter or exit animation is running, so that repeated calls do not
     * restart it.
     */
    private boolean mInShowAnim;
    private boolean mInDismissAnim;
    private int mEnterAnim;
    private int mExitAnim;
    private WindowInsetsControllerCompat mWindowInsetsController;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * True while layout params wait for content; onStart applies them and clears the flag.
     */
    private boolean mNeedSetLayoutParams;
    private boolean mCancelable = true;
    private Drawable mBackgroundDrawable;
    /**
     * -1 marks the dim amount as unset; only values of 0 or more reach the window.
     */
    private float mDimAmount = -1F;

    public BaseCompatDialog(Context context, boolean lightStatusBar) {
        super(context, lightStatusBar ? R.style.DialogTheme_LightStatusBar : R.style.DialogTheme);
    }

    public BaseCompatDialog(BaseSuperUi baseSuperUi) {
        this(baseSuperUi.getContext(), baseSuperUi.isAppearanceLightStatusBars());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInLayout(0, view, null));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapInLayout(layoutResID, null, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInLayout(0, view, params));
    }

    public void setContentView(View view, FrameLayout.LayoutParams params) {
        super.setContentView(wrapInLayout(0, view, params));
    }

    private View wrapInLayout(@LayoutRes int layoutRes, View view, ViewGroup.LayoutParams params) {
        // The wrapper fills the window, so any tap outside the content lands on it.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.fl);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutRes != 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, frameLayout, true);
        }
        if (Objects.nonNull(view)) {
            if (null == params) {
                // Without params the content is wrap-sized and centered; a 300px-wide view, for
                // example, sits in the middle of the screen.
                frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                frameLayout.addView(view, params);
            }
        }
        return frameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (Objects.nonNull(window)) {
            // On API 21 and later the window draws the status bar background itself instead of
            // being translucent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Stretches the window so that the fl root can cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mFlRoot = findViewById(R.id.fl);
        if (Objects.nonNull(mFlRoot)) {
            // Taps on the root, meaning outside the content, dismiss with animation; the root is
            // enabled only while the dialog is cancelable, so those clicks stop when it is not.
            mFlRoot.setOnClickListener(v -> dismissWithAnimation());
            mFlRoot.setEnabled(mCancelable);
            View mFlContent = null;
            if (mFlRoot.getChildCount() > 0) {
                mFlContent = mFlRoot.getChildAt(0);
            }
            if (Objects.nonNull(mFlContent)) {
                // Making the content clickable consumes taps on it, so they never reach the root's
                // dismiss listener.
                mFlContent.setClickable(true);
                // Applies a background stored before the content existed.
                if (Objects.nonNull(mBackgroundDrawable)) {
                    mFlContent.setBackground(mBackgroundDrawable);
                }
            }
        }

        if (mDimAmount >= 0) {
            Window window = getWindow();
            if (Objects.nonNull(window)) {
                window.setDimAmount(mDimAmount);
            }
        }
    }

    public void setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        Window window = getWindow();
        if (Objects.nonNull(window)) {
            window.setDimAmount(mDimAmount);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (Objects.nonNull(mFlRoot)) {
            // Keeps outside taps in step with the flag by enabling or disabling the root.
            mFlRoot.setEnabled(flag);
        }
        mCancelable = flag;
        mCanBakPressed = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (Objects.nonNull(mFlRoot)) {
            mFlRoot.setEnabled(cancel);
        }
        mCancelable = cancel;
    }

    /**
     * Returns null until onContentChanged has found the root. After that it caches the controller,
     * building one from the window when ViewCompat returns none.
     */
    public WindowInsetsControllerCompat getWindowInsetsController() {
        if (Objects.nonNull(mFlRoot)) {
            if (mWindowInsetsController == null) {
                mWindowInsetsController = ViewCompat.getWindowInsetsController(mFlRoot);
            }
            if (mWindowInsetsController == null) {
                mWindowInsetsController = new WindowInsetsControllerCompat(getWindow(), mFlRoot);
            }
        }
        return mWindowInsetsController;
    }

    @Override
    public void show() {
        // The window is shown first so the content is attached before any enter animation starts;
        // mIsDismiss is reset so a later exit animation can close the dialog again.
        super.show();
        mIsDismiss = false;
        // A show call during a running enter animation returns here without restarting it.
        if (mInShowAnim) {
            return;
        }
        if (Objects.nonNull(mFlRoot)) {
            View mFlContent = null;
            if (mFlRoot.getChildCount() > 0) {
                mFlContent = mFlRoot.getChildAt(0);
            }
            if (Objects.nonNull(mFlContent) && mEnterAnim != 0) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), mEnterAnim);
                mFlContent.setAnimation(animation);
                mInShowAnim = true;
                mFlContent.startAnimation(animation);
                // After the animation's duration the guard is cleared and the parent show runs
                // again.
                mFlContent.postDelayed(() -> {
                    mInShowAnim = false;
                    super.show();
                }, animation.getDuration());
                return;
            }
            super.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses run the same animated dismiss as outside taps, unless setCancelable(false)
        // has turned them off.
        if (mCanBakPressed) {
            dismissWithAnimation();
        }
    }

    public void dismissWithAnimation() {
        // Ignores calls while an exit animation is already pending, so a double tap schedules only
        // one dismiss.
        if (mInDismissAnim) {
            return;
        }
        if (Objects.nonNull(mFlRoot)) {
            View mFlContent = null;
            if (mFlRoot.getChildCount() > 0) {
                mFlContent = mFlRoot.getChildAt(0);
            }
            if (Objects.nonNull(mFlContent) && mExitAnim != 0) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), mExitAnim);
                mFlContent.setAnimation(animation);
                mInDismissAnim = true;
                // The dismiss is scheduled for when the animation ends, so a 250 ms exit animation
                // dismisses after 250 ms; if dismiss was called directly in the meantime,
                // mIsDismiss skips a second dismiss.
                mFlContent.postDelayed(() -> {
                    mInDismissAnim = false;
                    if (!mIsDismiss) {
                        dismiss();
                    }
                }, animation.getDuration());
                mFlContent.startAnimation(animation);
                return;
            }
        }
        // With no root, no content or no exit animation, the dialog is dismissed at once.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mIsDismiss = true;
    }

    /**
     * A value of 0 for either resource means no animation in that direction.
     */
    public BaseCompatDialog overridePendingTransition(@AnimRes int enter, @AnimRes int exit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        return this;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        // Returns the content's live params, so changes to them affect the view once it is laid
        // out again; with no content, a fresh wrap-sized object that is not attached to anything
        // is returned.
        if (Objects.nonNull(mFlRoot) && mFlRoot.getChildCount() > 0) {
            return (FrameLayout.LayoutParams) mFlRoot.getChildAt(0).getLayoutParams();
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public BaseCompatDialog setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // Applied at once when content exists; otherwise kept and applied by onStart.
        if (Objects.nonNull(mFlRoot) && mFlRoot.getChildCount() > 0) {
            mFlRoot.getChildAt(0).setLayoutParams(layoutParams);
        } else {
            mLayoutParams = layoutParams;
            mNeedSetLayoutParams = true;
        }
        return this;
    }

    /**
     * @param width  LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,px,..
     * @param height LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,px,..
     * @param gravity Gravity.TOP,Gravity.BOTTOM,Gravity.CENTER...
     */
    public BaseCompatDialog setLayoutParams(int width, int height, int gravity) {
        return setLayoutParams(new FrameLayout.LayoutParams(width, height, gravity));
    }

    /**
     * @param width  LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,px,..
     * @param height LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,px,..
     */
    public BaseCompatDialog setLayoutParams(int width, int height) {
        return setLayoutParams(width, height, Gravity.CENTER);
    }

    /**
     * set content view background
     *
     * @param drawable Drawable
     */
    public BaseCompatDialog setBackgroundDrawable(final Drawable drawable) {
        // Looks up the root afresh instead of reading mFlRoot; without content the drawable is
        // stored for onContentChanged.
        FrameLayout fl = findViewById(R.id.fl);
        if (Objects.nonNull(fl) && fl.getChildCount() > 0) {
            fl.getChildAt(0).setBackground(drawable);
        } else {
            mBackgroundDrawable = drawable;
        }
        return this;
    }

    public BaseCompatDialog setBackgroundColor(@ColorInt int color) {
        return setBackgroundDrawable(new ColorDrawable(color));
    }

    public BaseCompatDialog setBackgroundColor(@ColorInt int color, int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return setBackgroundDrawable(gradientDrawable);
    }

    public BaseCompatDialog setBackgroundColor(@ColorInt int color, int radius) {
        return setBackgroundColor(color, radius, radius, radius, radius);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies params that were set before the content existed, then clears the pending flag so
        // they are not applied again on a later start.
        if (mLayoutParams != null && mNeedSetLayoutParams) {
            setLayoutParams(mLayoutParams);
            mNeedSetLayoutParams = false;
        }
    }
}
