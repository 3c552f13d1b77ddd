// Stand-in for SmartSwipe's SmartSwipeBack: activities the filter accepts close with a drag from
// their left edge.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class SmartSwipeBack {

    private SmartSwipeBack() {

    }

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    /**
     * Asks the filter for every activity as it comes to the front (setSupportActionBar replaces the
     * window callback in onCreate, so the drag is hooked in only then).
     */
    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!Proxy.isProxyClass(activity.getWindow().getCallback().getClass()) && filter.onFilter(activity)) install(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Puts itself in front of the window's touch dispatch: a horizontal drag that starts at the
     * left edge moves the content along; let go past a third of the width it finishes the
     * activity, otherwise the content slides back.
     */
    private static void install(Activity activity) {
        Window window = activity.getWindow();
        Window.Callback callback = window.getCallback();
        float density = activity.getResources().getDisplayMetrics().density;
        float[] down = new float[2];
        boolean[] state = new boolean[2]; // {tracking from the edge, dragging}
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class[]{Window.Callback.class}, (proxy, method, args) -> {
            if (!"dispatchTouchEvent".equals(method.getName())) {
                try {
                    return method.invoke(callback, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            MotionEvent event = (MotionEvent) args[0];
            View content = ((ViewGroup) window.getDecorView()).getChildAt(0);
            float dx = event.getRawX() - down[0];
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getRawX();
                    down[1] = event.getRawY();
                    state[0] = down[0] < 20 * density;
                    state[1] = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state[0] && !state[1] && dx > 8 * density && dx > Math.abs(event.getRawY() - down[1])) {
                        state[1] = true;
                        // The views below lose the gesture to the drag.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        callback.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (state[1]) content.setTranslationX(Math.max(0, dx));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!state[1]) break;
                    state[0] = state[1] = false;
                    boolean close = event.getActionMasked() == MotionEvent.ACTION_UP && dx > content.getWidth() / 3f;
                    content.animate().translationX(close ? content.getWidth() : 0).setDuration(200).withEndAction(() -> {
                        if (close) {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                    return true;
            }
            return state[1] || callback.dispatchTouchEvent(event);
        }));
    }
}
