/*
 * Builds GradientDrawable backgrounds in code and maps level numbers to level badge mipmap ids.
 * The drawables are rounded rectangles, circles and the app's two-colour horizontal button
 * gradient, and each call returns a new instance. Levels outside the supported range are clamped
 * to the first or last badge, and levels inside it are looked up by resource name.
 */
package com.chat.store.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chat.store.MainApplication;
import com.chat.store.R;

public class DrawableUtil {

    private DrawableUtil() {

    }

    public static GradientDrawable getRectangleDrawable(int size, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // setSize gives the drawable an intrinsic width and height, here both equal to size, so it
        // reports a square size.
        drawable.setSize(size, size);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * Note that the arguments come in (color, radius) order, the reverse of the other overload. No
     * intrinsic size is set, so the drawable takes whatever bounds it is given.
     */
    public static GradientDrawable getRectangleDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    public static GradientDrawable getCircleDrawable(int diameter, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(diameter, diameter);
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static GradientDrawable getCircleDrawable(int diameter) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(diameter, diameter);
        // Uses a fixed light grey fill when no colour is given.
        drawable.setColor(Color.parseColor("#EDEDED"));
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * 获取app按钮背景颜色
     * @param corner 圆角
     */
    public static GradientDrawable getAppButtonShape(int corner) {
        GradientDrawable gd = new GradientDrawable();
        // The two colours run from the first to the second, left to right, as set by the
        // orientation below.
        gd.setColors(new int[] {Color.rgb(245, 70, 95), Color.rgb(250, 64, 180)});
        gd.setCornerRadius(corner);
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gd;
    }

    /**
     * 获取用户等级图标
     */
    public static int getUserLevelIcon(int level) {
        // Level 0 or below gives the first badge and above 60 gives the last. A level such as 12
        // is resolved by name as "user_lv_12". getIdentifier returns 0 instead of throwing when
        // the name is not found, so in that case the caller gets 0, not the fallback.
        if (level < 1) {
            return R.mipmap.user_lv_1;
        } else if (level > 60) {
            return R.mipmap.user_lv_60;
        } else {
            try {
                Resources r = MainApplication.getApplication().getResources();
                String pkgName = MainApplication.getApplication().getPackageName();
                String name = "user_lv_" + level;
                return r.getIdentifier(name, "mipmap", pkgName);
            } catch (Exception e) {
                return R.mipmap.user_lv_1;
            }
        }
    }

    /**
     * 获取主播等级图标
     */
    public static int getAnchorLevelIcon(int level) {
        // Same mapping as the user badges, but clamped to 1..10 and using the "anchor_lv_" names.
        // A missing name likewise yields 0 from getIdentifier.
        if (level < 1) {
            return R.mipmap.anchor_lv_1;
        } else if (level > 10) {
            return R.mipmap.anchor_lv_10;
        } else {
            try {
                Resources r = MainApplication.getApplication().getResources();
                String pkgName = MainApplication.getApplication().getPackageName();
                String name = "anchor_lv_" + level;
                return r.getIdentifier(name, "mipmap", pkgName);
            } catch (Exception e) {
                return R.mipmap.anchor_lv_1;
            }
        }
    }

}
