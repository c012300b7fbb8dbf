package com.live.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in, points the app at it and launches the app from its launcher intent,
 * as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = BackendServer.start(0);
        System.setProperty("ncp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the network run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Starts the next activity that the given one started (permission requests aside). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> {
            while ((intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() == null) {
            }
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Launches the app as the launcher does and answers Splash's permission request with "allow". */
    protected SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        splash.onRequestPermissionsResult(12, asked, granted);
        return splash;
    }

    /** Launches the app and follows Splash on to the main screen. */
    protected MainActivity startApp() {
        return next(launch(), MainActivity.class);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
