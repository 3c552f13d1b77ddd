package com.chat.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.ucloud.ufile.UfileClient;
import cn.ucloud.ufile.http.HttpClient;
import io.rong.imlib.RongIMClient;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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

    /** The first visible text view under a view that shows exactly the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the first visible text view with the text. */
    public static void clickText(View root, String text) {
        clickUp(find(root, text));
    }

    /** Clicks the view, or its nearest clickable parent, and lets the app handle the click. */
    public static void clickUp(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** Clicks a view of a screen and brings up the screen it starts. */
    public static Activity open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextScreen();
    }

    /** The dialog fragment a screen shows under a tag, once it has its view; else null. */
    public static DialogFragment dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getView() != null ? dialog : null;
    }

    /** The main screen's bottom menu: the view after the fragment container (a tab's list shares its id). */
    public static RecyclerView menu(Activity main) {
        View container = main.findViewById(R.id.fragment_container);
        ViewGroup parent = (ViewGroup) container.getParent();
        return (RecyclerView) parent.getChildAt(parent.indexOfChild(container) + 1);
    }

    /** Clicks tab N of the main screen's bottom menu once the menu shows it. */
    public static void clickTab(Activity main, int tab) {
        waitFor(() -> menu(main).getChildCount() > tab);
        menu(main).getChildAt(tab).performClick();
        waitFor(() -> true);
    }

    /** Logs the account in on a fresh start and opens tab N of the main screen's bottom menu. */
    public static FragmentActivity mainTab(String account, int tab) {
        Activity main = login(launch(), account, "123456");
        clickTab(main, tab);
        return (FragmentActivity) main;
    }

    /** Logs the account in on a fresh start and opens the Me tab, the last of the bottom menu. */
    public static Activity me(String account) {
        Activity main = mainTab(account, 4);
        waitFor(() -> main.findViewById(R.id.btn_setting) != null);
        return main;
    }

    /** Logs the account in on a fresh start and waits until its IM client is connected; the main screen. */
    public static Activity loginAndConnect(String account) {
        Activity main = login(launch(), account, "123456");
        waitFor(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        return main;
    }

    /**
     * A second IM client, for the other user of a test, connecting with an IM token (the login
     * data's rc_token); what it receives goes to the listener (null: nowhere). Its requests go out
     * in call order, so later sends and joins follow the connect.
     */
    public static RongIMClient imClient(String imToken, RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient client = new RongIMClient();
        client.setReceiveListener(listener);
        client.connectClient(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        return client;
    }

    /** Logs a seed account (password 123456) in over HTTP, in a session of its own; the login data (token, rc_token). */
    public static JsonObject apiLogin(String account) {
        return api(null, "public/login", "username", account, "password", "e10adc3949ba59abbe56e057f20f883e").getAsJsonObject("data");
    }

    /**
     * A form POST to the stand-in server's API as another device sends it, with a session token
     * (null: none) and the form as name, value pairs; answers the envelope (code, msg, data).
     */
    public static JsonObject api(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(sServer.baseUrl() + path).post(body.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
