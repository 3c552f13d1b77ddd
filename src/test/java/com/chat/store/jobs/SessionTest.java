package com.chat.store.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chat.store.AppHost;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: start and restore. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void freshStartShowsLogin() {
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }

    @Test
    public void loggedInUserIsRestoredToMainWithTheServersHomeList() {
        AppHost.login(AppHost.launch(), "test", "123456");
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        AppHost.waitFor(() -> AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Aisha"));
    }
}
