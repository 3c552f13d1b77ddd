package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.ui.activity.MyProfileActivity;
import com.github.gallery.PickFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 47-58: the Me tab, my profile and content, lists, settings, language, developer options, push. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Logs in and opens the Me tab. */
    private static Activity me(String account) {
        Activity main = AppHost.login(AppHost.launch(), account, "123456");
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> menu.getChildCount() > 4);
        menu.getChildAt(4).performClick();
        AppHost.waitFor(() -> true);
        System.out.println("DBG " + main + " " + ((FragmentActivity) main).getSupportFragmentManager().getFragments() + " " + menu.getChildCount()+ " " + AppHost.visibleTexts(main.getWindow().getDecorView()));
        AppHost.waitFor(() -> main.findViewById(R.id.btn_setting) != null);
        return main;
    }

    /** Clicks a view of a screen and brings up the screen it starts. */
    private static Activity open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppHost.nextScreen();
    }

    private static Dialog dialog() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the input dialog that is showing and confirms it. */
    private static void input(String text) {
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.et_input)).setText(text);
        d.findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> true);
    }

    private static void waitForText(Activity activity, String text) {
        AppHost.waitFor(() -> AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }

    /** Answers the picker the screen opened with a small file the test wrote. */
    private static void pick(Activity activity, String name, byte[] content) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        AppHost.waitFor(() -> true);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PickFragment) f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    /** Calls the stand-in server over HTTP as the account, in a session of its own. */
    private static JsonObject server(String account, String api) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = AppHost.sServer.baseUrl();
        String login = http.newCall(new Request.Builder().url(base + "public/login").post(new FormBody.Builder()
                .add("username", account).add("password", "e10adc3949ba59abbe56e057f20f883e").build()).build()).execute().body().string();
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        String body = http.newCall(new Request.Builder().url(base + api).header("token", token)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    public void mePageShowsTheServersData() {
        Activity main = me("test");
        waitForText(main, "Test Guest");
        AppHost.waitFor(() -> ((TextView) main.findViewById(R.id.tv_follow_num)).getText().toString().equals("3"));
        assertTrue(AppHost.visibleTexts(main.getWindow().getDecorView()).contains("ID  1000001"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_auth).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_photo).getVisibility());
        assertEquals(1000, UserDatabase.getCoin());
    }

    @Test
    public void editProfileSavesOnServerAndLocally() throws IOException {
        Activity main = me("test");
        Activity profile = open(main, R.id.ib_into);
        assertTrue(profile instanceof MyProfileActivity);
        // An empty nickname is refused: the dialog stays open and nothing is sent.
        profile.findViewById(R.id.btn_nickname).performClick();
        input("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        profile.findViewById(R.id.btn_nickname).performClick();
        input("New Name");
        waitForText(profile, "New Name");
        profile.findViewById(R.id.btn_signature).performClick();
        input("Hello there");
        waitForText(profile, "Hello there");
        profile.findViewById(R.id.btn_sex).performClick();
        dialog().findViewById(R.id.btn_sex_2).performClick();
        AppHost.waitFor(() -> UserDatabase.getUser().getSex() == 2);
        profile.findViewById(R.id.btn_birthday).performClick();
        dialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> UserDatabase.getUser().getBirthday() != 736560000);
        long birthday = UserDatabase.getUser().getBirthday();
        // Avatar: menu "update" -> picker -> upload to the stand-in storage -> saved.
        profile.findViewById(R.id.btn_avatar).performClick();
        ((ViewGroup) dialog().findViewById(R.id.ll_menu)).getChildAt(1).performClick();
        AppHost.waitFor(() -> true);
        pick(profile, "a.png", png());
        AppHost.waitFor(() -> !UserDatabase.getUser().getAvatar().endsWith("g1.png"));
        String avatar = UserDatabase.getUser().getAvatar();
        assertEquals("New Name", UserDatabase.getUser().getNickname());
        assertEquals("Hello there", UserDatabase.getUser().getSignature());
        JsonObject self = server("test", "user/getSelfInfo").getAsJsonObject("data");
        assertEquals("New Name", self.get("user_nickname").getAsString());
        assertEquals("Hello there", self.get("signature").getAsString());
        assertEquals(2, self.get("sex").getAsInt());
        assertEquals(birthday, self.get("birthday").getAsLong());
        assertEquals(avatar, self.get("avatar").getAsString());
        // Back on Me the new nickname shows.
        profile.finish();
        AppHost.waitFor(() -> true);
        shadowOf(main).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitForText(main, "New Name");
    }

    /** A small PNG image. */
    private static byte[] png() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
