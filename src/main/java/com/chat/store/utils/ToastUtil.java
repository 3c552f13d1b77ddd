/*
 * Shows short toasts through the application context and keeps one static reference, so each new
 * toast cancels the one before it. out and err both end in makeText, and their int overloads first
 * turn a string resource id into text through StringUtil. makeHttp picks out or err from a call's
 * success and adds the code on failure. topToast builds a top-aligned colored banner with the same
 * cancel-then-show rule, and cancel dismisses whatever toast was shown last.
 */
package com.chat.store.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.data.HttpCall;

/**
 * Toast 工具类
 */
public final class ToastUtil {

    /**
     * Last toast shown; it is cancelled before the next one is shown, so toasts replace each other
     * instead of queueing.
     */
    private static Toast mOldToast;

    public static void makeText(String msg) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(msg)) return;
        if (mOldToast != null) {
            mOldToast.cancel();
        }
        Toast toast = Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        mOldToast = toast;
        toast.show();
    }

    public static void out(CharSequence msg) {
        // msg must not be null, because toString is called on it before the empty check in
        // makeText.
        makeText(msg.toString());
    }

    public static void out(int msg) {
        out(StringUtil.getString(msg));
    }

    public static void err(CharSequence msg) {
        makeText(msg.toString());
    }

    public static void err(int msg) {
        err(StringUtil.getString(msg));
    }

    private static void topToast(CharSequence msg, int color) {
        if (TextUtils.isEmpty(msg)) return;
        if (mOldToast != null) {
            mOldToast.cancel();
        }
        Toast toast = new Toast(MainApplication.getApplication());

        FrameLayout frameLayout = new FrameLayout(MainApplication.getApplication());

        // The banner spans the full display width and is at least px(48) tall.
        frameLayout.setMinimumWidth(DpUtil.displayWidth());
        frameLayout.setMinimumHeight(DpUtil.px(48));
        TextView textView = new TextView(MainApplication.getApplication());

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DpUtil.px(3));
        textView.setBackground(drawable);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.WHITE);
        textView.setId(R.id.text);
        textView.setText(msg);
        frameLayout.addView(textView,
                new FrameLayout.LayoutParams(DpUtil.displayWidth() - DpUtil.px(10), DpUtil.getActionBarSize() - DpUtil.px(12), Gravity.CENTER));

        toast.setView(frameLayout);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        mOldToast = toast;
    }

    public static void makeHttp(HttpCall call) {
        if (call == null) return;
        if (call.isSuccessful()) {
            out(call.getMsg());
        } else {
            // Example: message "Failed" with code 500 shows "Failed(500)"; on success only the
            // message is shown.
            err(call.getMsg() + "(" + call.getCode() + ")");
        }
    }

    public static void cancel() {
        if (mOldToast != null) {
            mOldToast.cancel();
        }
    }
}
