/*
 * Checks the app's ARouter table against the manifest: each path in the "app" route group is
 * completed to its destination class, and the package manager must know that class as an activity.
 * A path that resolves to an undeclared class makes getActivityInfo throw NameNotFoundException,
 * which fails the test. Last, one routing helper is called and the activity it started is checked.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The route groups registered at start resolve every path to an activity the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Test
    public void everyRouteOpensItsDeclaredActivity() throws PackageManager.NameNotFoundException {
        // Filled by the generated group class, keyed by route path.
        Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> routes = new HashMap<>();
        IRouteGroup group = new ARouter$$Group$$app();
        group.loadInto(routes);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String path : routes.keySet()) {
            // The group name "app" matches the group class loaded above.
            Postcard postcard = new Postcard(path, "app");
            // completion fills in the postcard's destination class for its path.
            LogisticsCenter.completion(postcard);
            // Only a possible throw matters here; the returned info is not used.
            pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), postcard.getDestination()), 0);
        }
        // A real navigation call must start AboutActivity.
        ARouterUtil.startAboutActivity();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
