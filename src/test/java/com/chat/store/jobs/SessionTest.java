/*
 * Checks the session life cycle: first launch, restoring a stored login, the account, one-click
 * and Facebook logins, web pages opened from the app, a forced update, a session ended on the
 * server, and logging out. Each test starts from AppHost.launch or AppHost.login and follows the
 * app through toasts, started activities and what UserDatabase, Config and Preferences hold
 * afterwards. Server state is checked with AppHost.api calls made with a token, so results are
 * compared with what the server keeps and not only with the screen.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.data.Config;
import com.chat.store.db.UserDatabase;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.ui.activity.MainActivity;
import com.chat.store.ui.activity.NeedUpdateAppActivity;
import com.chat.store.ui.activity.SettingActivity;
import com.chat.store.ui.activity.WebViewActivity;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import io.rong.imlib.RongIMClient;

/** Start and restore, log in (account, one-click, Facebook), web pages, update, signed out, log out. */
public class SessionTest extends JobTest {
    @Test
    public void freshStartShowsLogin() {
        // With no stored user the app's first screen is the login screen.
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }

    @Test
    public void loggedInUserIsRestoredWithConfigAndImThenMain() {
        AppHost.login(AppHost.launch(), "test", "123456");
        // As in a new process, only the stored user is left.
        Config.clear();
        // A zero balance here proves that the 1000 checked below was loaded again during the
        // launch.
        UserDatabase.updateCoin(0);
        // The IM client is initialised again, as in a new process, before the app is launched.
        RongIMClient.init(RuntimeEnvironment.getApplication(), "key");
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        // Config values present after Config.clear show that the launch reloaded the
        // configuration.
        assertEquals(10, Config.getImCoin());
        assertEquals("standin", Config.getUCloudKey().getRegion());
        assertTrue(Config.getDomains().contains("127.0.0.1"));
        assertEquals(1000, UserDatabase.getCoin());
        assertEquals("1000001", RongIMClient.getInstance().getCurrentUserId());
        // The home list loads with the restored session.
        AppHost.waitFor(() -> AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Aisha"));
    }

    @Test
    public void accountLoginRefusesEmptyFieldAndWrongPasswordThenStoresTheLogin() {
        Activity login = AppHost.launch();
        login.findViewById(R.id.ib_account).performClick();
        // The account form appears after the tap, so its login button is awaited before it is
        // used.
        AppHost.waitFor(() -> login.findViewById(R.id.btn_login) != null);
        login.findViewById(R.id.btn_login).performClick();
        // With empty fields the account hint is shown as a toast.
        assertEquals(login.getString(R.string.hint_account), ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_account)).setText("test");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password is refused from the server's answer, so the toast is awaited.
        AppHost.waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDatabase.isLogin());
        // After the refusal no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.nextScreen() instanceof MainActivity);
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        // 1000001 is the id of "test", the same one the IM client reports in the restore test.
        assertEquals(1000001, UserDatabase.getUserId());
        // The account name is kept for the next login.
        assertEquals("test", Preferences.getString("last_login_account", null));
    }

    @Test
    public void oneClickLoginCreatesAnAccount() {
        AppHost.launch().findViewById(R.id.btn_quick).performClick();
        assertTrue(AppHost.nextScreen() instanceof MainActivity);
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        // New accounts get ids from 1003001 up.
        assertTrue(UserDatabase.getUserId() >= 1003001);
        // The server's own profile for the stored token carries the same id.
        assertEquals(UserDatabase.getUserId(), AppHost.api(UserDatabase.getToken(), "user/getSelfInfo").getAsJsonObject("data").get("id").getAsInt());
        // A second phone of the same model and build registers its own account.
        int first = UserDatabase.getUserId();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "second-phone");
        // sDeviceId is cleared as well, so the value held from the first registration is not
        // carried over.
        ReflectionHelpers.setStaticField(MainApplication.class, "sDeviceId", null);
        // A new LoginActivity is started directly, since the app is now logged in.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).findViewById(R.id.btn_quick).performClick();
        assertTrue(AppHost.nextScreen() instanceof MainActivity);
        assertNotEquals(first, UserDatabase.getUserId());
    }

    @Test
    public void facebookSignInLogsInByThirdParty() {
        Activity login = AppHost.launch();
        // Android creates the manifest's providers, this one initializing the Facebook SDK, at
        // process start; Robolectric only when first used.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        login.findViewById(R.id.ib_fb).performClick();
        // The condition is already true, so this is a single pass of waitFor before the sign-in
        // intent is read.
        AppHost.waitFor(() -> true);
        // Facebook's sign-in screen answers with a token, and its profile lookup with a profile.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login request the app sent is handed back inside the result.
        Bundle request = signIn.getBundleExtra("com.facebook.LoginFragment:Request");
        // Token for user id "fb-42" with only the public_profile permission.
        AccessToken token = new AccessToken("fb-token", "0", "fb-42", Collections.singletonList("public_profile"), null, null, null, null, null, null);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.createTokenResult(request.getParcelable("request"), token));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
        Profile.setCurrentProfile(new Profile("fb-42", "Ann", null, "Lee", "Ann Lee", null, null));
        assertTrue(AppHost.nextScreen() instanceof MainActivity);
        // The nickname is the profile's first name, not its full name "Ann Lee".
        assertEquals("Ann", UserDatabase.getUser().getNickname());
        // The avatar URL is built from the Facebook user id.
        assertEquals("http://graph.facebook.com/fb-42/picture?type=large", UserDatabase.getUser().getAvatar());
        // The stored login_type is 2 after this login.
        assertEquals(2, Preferences.getInt("login_type", 0));
    }

    @Test
    public void agreementOpensInAppAndApiPagesGetTheApiHeaders() {
        Activity login = AppHost.launch();
        TextView agreement = login.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[1].onClick(agreement);
        WebView privacy = AppHost.nextScreen().findViewById(R.id.web_view);
        assertEquals("http://www.store-app.example/privacy.php", shadowOf(privacy).getLastLoadedUrl());
        // The privacy page is loaded with no extra headers.
        assertTrue(shadowOf(privacy).getLastAdditionalHttpHeaders().isEmpty());
        Activity main = AppHost.login(login, "test", "123456");
        ViewGroup banner = main.findViewById(R.id.fl_banner);
        // The banner pager fills in after login; its first page is clicked once a child exists.
        AppHost.waitFor(() -> banner.findViewById(R.id.view_pager) != null && ((ViewGroup) banner.findViewById(R.id.view_pager)).getChildCount() > 0);
        ((ViewGroup) banner.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Activity web = AppHost.nextScreen();
        assertTrue(web instanceof WebViewActivity);
        WebView page = web.findViewById(R.id.web_view);
        // A banner page on the test server is loaded with the session token as a "token" header.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:" + AppHost.sServer.port() + "/"));
        assertEquals(UserDatabase.getToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void forcedUpdateDownloadsTheNewAppAndStartsTheInstaller() throws java.io.IOException {
        byte[] apk = "new app".getBytes(StandardCharsets.UTF_8);
        // The server publishes these bytes as version 1.1, so login lands on NeedUpdateAppActivity
        // instead of the main screen.
        AppHost.sServer.release("1.1", apk, true);
        Activity update = AppHost.login(AppHost.launch(), "test", "123456");
        assertTrue(update instanceof NeedUpdateAppActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] install = new Intent[1];
        AppHost.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through the app's FileProvider, so the URI carries its authority
        // and a path under files/download.
        assertEquals("com.chat.store.fileprovider", install[0].getData().getAuthority());
        assertEquals("/files/download/app-1.1.apk", install[0].getData().getPath());
        // The downloaded file holds exactly the bytes the server offered.
        assertArrayEquals(apk, Files.readAllBytes(new File(update.getFilesDir(), "download/app-1.1.apk").toPath()));
    }

    @Test
    public void signOutByAnotherDeviceDeletesTheUserAndOpensLogin() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        // A second login of the same account through the API, then logout with that token, ends
        // the session from outside the app.
        String token = AppHost.apiLogin("test").get("token").getAsString();
        AppHost.api(token, "home/logout");
        // Tab 4 is opened so the app talks to the server again and meets the ended session.
        AppHost.clickTab(main, 4);
        assertTrue(AppHost.nextScreen() instanceof LoginActivity);
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDatabase.isLogin());
    }

    @Test
    public void logOutEndsTheSessionOnServerAndImAndOpensLogin() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        // Both tokens are kept to check afterwards that the server and IM no longer accept them.
        String token = UserDatabase.getToken(), imToken = UserDatabase.getRcToken();
        AppHost.clickTab(main, 4);
        main.findViewById(R.id.btn_setting).performClick();
        Activity settings = AppHost.nextScreen();
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.btn_logout).performClick();
        // Logging out needs confirming in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(AppHost.nextScreen() instanceof LoginActivity);
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // Both main and settings screens close, leaving only the login screen.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(UserDatabase.isLogin());
        // The IM token maps to no user on the server any more.
        assertNull(AppHost.sServer.userIdForImToken(imToken));
        // The old API token now gets code 10001 instead of the user's info.
        assertEquals(10001, AppHost.api(token, "user/getSelfInfo").get("code").getAsInt());
    }
}
