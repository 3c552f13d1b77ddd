/*
 * Activity base that lays content out behind a transparent status bar with dark icons, and can
 * slide an action-bar view out and back in. Before API 23, where dark status-bar icons are not
 * available, a request for them over a white or transparent bar swaps in a translucent dark bar
 * colour so that the light icons stay readable. Subclasses supply the action-bar view through
 * getActionBarLayout and hear about visibility changes through onActionBarVisibilityChange.
 */
package com.chat.store.base;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class FullScreenActivity extends BaseSuperActivity {

    private boolean mActionBarVisibility = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let content extend under the status bar while keeping the reported insets
        // stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Required for setStatusBarColor to have any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBarContent(Color.TRANSPARENT, true);
    }


    /**
     * Keeps the current bar colour; the dark branch sets the bar back to transparent only when it
     * still holds the tint that the light branch set, which undoes that step.
     */
    public final void setStatusBarContent(boolean light) {
        if (light) {
            getWindowInsetsController().setAppearanceLightStatusBars(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                int color = getWindow().getStatusBarColor();
                if (color == Color.WHITE || color == Color.TRANSPARENT) {
                    getWindow().setStatusBarColor(Color.parseColor("#60000000"));
                }
            }
        } else {
            getWindowInsetsController().setAppearanceLightStatusBars(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && getWindow().getStatusBarColor() == Color.parseColor("#60000000")) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * The colour is applied first, so the translucent tint used before API 23 replaces a white or
     * transparent colour passed in.
     */
    public final void setStatusBarContent(@ColorInt int color, boolean light) {
        getWindow().setStatusBarColor(color);
        if (light) {
            getWindowInsetsController().setAppearanceLightStatusBars(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (color == Color.WHITE || color == Color.TRANSPARENT) {
                    getWindow().setStatusBarColor(Color.parseColor("#60000000"));
                }
            }
        } else {
            getWindowInsetsController().setAppearanceLightStatusBars(false);
        }
    }


    /**
     * Does nothing when the state is unchanged or there is no layout, and then the stored state
     * stays as it was. Hiding moves the view up by its own height, so a 56 px bar moves to -56,
     * and showing moves it back to 0, each over 300 ms.
     */
    public final void setActionBarVisibility(boolean visibility) {
        if (mActionBarVisibility == visibility) {
            return;
        }

        View actionBarLayout = getActionBarLayout();

        if (actionBarLayout == null) {

            return;
        }
        if (mActionBarVisibility) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(actionBarLayout, "translationY", new float[]{-actionBarLayout.getHeight()});
            animator.setDuration(300);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(actionBarLayout, "translationY", new float[]{0});
            animator.setDuration(300);
            animator.start();
        }

        // The callback runs before the field changes, so getActionBarVisibility still returns the
        // old value inside it.
        onActionBarVisibilityChange(visibility);

        mActionBarVisibility = visibility;
    }

    public boolean getActionBarVisibility() {
        return mActionBarVisibility;
    }

    /**
     * Returns null here, which turns setActionBarVisibility into a no-op until a subclass supplies
     * a view.
     */
    protected View getActionBarLayout() {
        return null;
    }

    public void onActionBarVisibilityChange(boolean visibility) {

    }
}
