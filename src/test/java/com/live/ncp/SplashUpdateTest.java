/*
 * Drives SplashActivity's version check by editing the store's platform record of type "1" before
 * launch and answering the SimpleDialog it shows. An optional update lets cancel go on to
 * MainActivity and accept start DownloadService. A refused forced update finishes the splash
 * without opening any explicit activity, and a check with no record goes on.
 */
package com.live.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.SplashActivity;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.service.DownloadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Splash's version check against the server's platform record. */
public class SplashUpdateTest extends AppTest {

    /**
     * Writes both fields before launch and returns only once a SimpleDialog is the latest dialog,
     * so callers can click in it at once.
     */
    private SplashActivity launchWithServerVersion(String version, String forced) {
        server.store().find("platforms", "platform_type", "1").put("app_version", version);
        server.store().find("platforms", "platform_type", "1").put("is_up", forced);
        SplashActivity splash = launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        return splash;
    }

    @Test
    public void newerOptionalVersionOffersUpdateAndCancelGoesOn() {
        // The store's default is "509" (EnvelopeTest reads it), so "510" is one version newer; "0"
        // marks the update as optional.
        SplashActivity splash = launchWithServerVersion("510", "0");
        clickInDialog("取消");
        next(splash, MainActivity.class);
    }

    @Test
    public void newerVersionDownloadsWhenAccepted() {
        SplashActivity splash = launchWithServerVersion("510", "0");
        clickInDialog("更新");
        // The next service started by the application after the tap.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aFailedCheckGoesOn() {
        // Deletes the platform record with id 1, so the version check has no record to read.
        server.store().delete("platforms", 1);
        next(launch(), MainActivity.class);
    }

    @Test
    public void forcedUpdateRefusedClosesTheApp() {
        SplashActivity splash = launchWithServerVersion("600", "1");
        clickInDialog("取消");
        assertTrue(splash.isFinishing());
        Intent started;
        // Drains every activity the splash started; each must carry no component, so no explicit
        // screen such as MainActivity was opened.
        while ((started = shadowOf(splash).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }
}
