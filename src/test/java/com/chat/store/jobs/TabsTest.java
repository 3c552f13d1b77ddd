package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.R;
import com.chat.store.ui.fragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9-22: Home, Find and Dynamics tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Logs in and opens a tab of the main screen. */
    private static FragmentActivity mainTab(String account, int tab) {
        Activity main = AppHost.login(AppHost.launch(), account, "123456");
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1);
        AppHost.waitFor(() -> menu.getChildCount() > tab);
        menu.getChildAt(tab).performClick();
        AppHost.waitFor(() -> true);
        return (FragmentActivity) main;
    }

    /** The first fragment of a class anywhere under the manager. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A finger drag down the view, as pull-to-refresh. */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
    }

    @Test
    public void recommendedListShowsServersAnchorsAndPages() {
        FragmentActivity main = mainTab("test", 0);
        HomeRecommendFragment home = fragment(main.getSupportFragmentManager(), HomeRecommendFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        System.out.println("TEXTS " + AppHost.visibleTexts(list));
        System.out.println("BANNER " + home.getView().findViewById(R.id.fl_banner).getVisibility() + " " + fragment(home.getChildFragmentManager(), com.chat.store.ui.fragment.BannerFragment.class));
        list.smoothScrollToPosition(10);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 15);
        System.out.println("COUNT " + list.getAdapter().getItemCount());
        pull(home.getView().findViewById(R.id.refresh_layout));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }
}
