package com.chat.store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base of the job tests: each test runs the app under Robolectric against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    @Before
    public void startServer() {
        AppHost.startServer();
    }

    @After
    public void stopServer() {
        AppHost.stopServer();
    }
}
