package com.chat.store;

import android.app.Activity;

import com.chat.store.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, against the stand-in server, and prints the screen that comes
 * up and its visible texts. With -Daccount=... -Dpassword=... it logs in and prints the main
 * screen. Run it with `mvn -q test -Pstart`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        System.out.println("Stand-in server: " + AppHost.startServer().baseUrl());
        Activity screen = AppHost.launch();
        String account = System.getProperty("account");
        if (account != null && screen instanceof LoginActivity) {
            print(screen);
            screen = AppHost.login(screen, account, System.getProperty("password", ""));
        }
        print(screen);
        AppHost.stopServer();
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
