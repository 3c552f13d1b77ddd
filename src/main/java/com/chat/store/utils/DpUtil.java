/*
 * Converts between dp or sp and pixels using the system display metrics, and reports screen width
 * and height, status bar height and action bar height. Each size is cached in a static field after
 * the first successful lookup, with 0 meaning "not computed yet". Fallback values used after a
 * failed lookup are returned but not cached, so the next call tries again.
 */
package com.chat.store.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.chat.store.MainApplication;

public final class DpUtil {
    private DpUtil() {

    }

    public static int px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28. For negative input the cast
        // truncates toward zero, so -10dp gives -27.
        return (int) (dp * density + 0.5f);
    }

    public static int dp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

    public static int px2sp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (px / density + 0.5f);
    }

    private static int sWidthPixels;
    public static int displayWidth() {
        if (sWidthPixels == 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            sWidthPixels = dm.widthPixels;
        }
        return sWidthPixels;
    }

    private static int sHeightPixels;
    public static int displayHeight() {
        if (sHeightPixels == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            try {
                // getRealMetrics reports the full display, including system bars, of the current
                // activity. If there is no current activity, the exception is caught.
                MainApplication.getCurrentActivity().getDisplay().getRealMetrics(dm);
            } catch (Exception e) {
                // Falls back to the application's own display height, which is not stored, so a
                // later call retries the real-metrics path.
                return MainApplication.getApplication().
                        getResources().getDisplayMetrics().heightPixels;
            }
            sHeightPixels = dm.heightPixels;
        }
        return sHeightPixels;
    }

    private static int sStatusBarSize;
    public static int getStatusBarSize() {
        if (sStatusBarSize == 0) {
            try {
                Resources resources = MainApplication.getCurrentActivity().getResources();
                // If the system has no such dimen, the id is 0 and getDimensionPixelSize throws.
                // The catch then returns 24dp without caching it.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                sStatusBarSize = resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                return px(24);
            }
        }
        return sStatusBarSize;
    }

    private static int sActionBarSize;
    public static int getActionBarSize() {
        if (sActionBarSize == 0) {
            // Fixed at 56dp converted to pixels; it is not read from the theme.
            sActionBarSize = px(56);
        }
        return sActionBarSize;
    }

    public static int getActionAndStatusBarSize() {
        return getActionBarSize() + getStatusBarSize();
    }
}
