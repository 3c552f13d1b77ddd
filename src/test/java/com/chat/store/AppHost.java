package com.chat.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.ucloud.ufile.UfileClient;
import cn.ucloud.ufile.http.HttpClient;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * Does the host's part for the tests and the start example: the stand-in server on this machine,
 * the app pointed at it by the api.base_url setting, and Android's side of starting screens.
 */
public final class AppHost {
    public static StandInServer sServer;
    private static boolean sStorageRouted;

    private AppHost() {

    }

    /** Starts a fresh stand-in server on a free port and points the app at it. */
    public static StandInServer startServer() {
        stopServer();
        sServer = StandInServer.start(0);
        System.setProperty("api.base_url", sServer.baseUrl());
        if (!sStorageRouted) {
            // The UFile SDK puts files to https://<bucket>.<region>.<proxy suffix>/; the stand-in
            // server's config names the suffix ufile.localhost, which this routes to the server.
            UfileClient.configure(new UfileClient.Config(new HttpClient.Config().addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                if (!url.host().endsWith(".ufile.localhost")) {
                    return chain.proceed(chain.request());
                }
                HttpUrl server = HttpUrl.get(System.getProperty("api.base_url"));
                return chain.proceed(chain.request().newBuilder()
                        .url(url.newBuilder().scheme("http").host(server.host()).port(server.port()).build()).build());
            })));
            sStorageRouted = true;
        }
        return sServer;
    }

    public static void stopServer() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /** Starts the launcher activity the way Android does and returns the screen that follows it. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent);
        return nextScreen();
    }

    /** Logs in on the login screen with an account and password, as a user types them. */
    public static Activity login(Activity loginScreen, String account, String password) {
        loginScreen.findViewById(R.id.ib_account).performClick();
        waitFor(() -> loginScreen.findViewById(R.id.btn_login) != null);
        ((TextView) loginScreen.findViewById(R.id.et_account)).setText(account);
        ((TextView) loginScreen.findViewById(R.id.et_pwd)).setText(password);
        loginScreen.findViewById(R.id.btn_login).performClick();
        return nextScreen();
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app starts another screen, then brings that screen up. */
    public static Activity nextScreen() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /**
     * Runs the main looper, its clock going on about twice as fast as real time, until the
     * condition holds; fails after 3000 rounds (over 15 s).
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int round = 0; !condition.getAsBoolean(); round++) {
            if (round == 3000) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
