/*
 * Drives four settings rows of the Mine tab (index 4): clear cache, check update, language and
 * logout. Afterwards each test checks files, services, preferences and UserCenter. The update test
 * edits the platforms row the server returns. It then runs DownloadService by hand from the intent
 * the app started, because Robolectric records started services without running them, and compares
 * the saved APK with the server's file. The language test follows each switch through
 * SplashActivity to a new MainActivity. The logout test ends by checking that a gated grid item
 * sends the user back to login.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.SplashActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.service.DownloadService;
import com.live.ncp.utils.CacheUtil;
import com.live.ncp.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings of the Mine tab. */
public class SettingsTest extends AccountTest {

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        MainActivity main = startApp();
        // A known 2048-byte file in the cache folder gives clear cache something whose removal can
        // be checked.
        File cached = new File(main.getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[2048]);
        tab(main, 4);
        // as a user sees them, the pictures on screen have loaded, and reached Glide's disk cache, before the tap
        long size;
        // The size is sampled, then both the looper and real time advance one second, and the loop
        // repeats until a new sample equals the old one; the real sleep is needed because disk
        // caching runs off the main thread.
        do {
            size = CacheUtil.getAutoFileOrFilesSize();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(1000);
        } while (CacheUtil.getAutoFileOrFilesSize() != size);
        click(main, R.id.ll_setting_qchc_container);
        assertFalse(cached.exists());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("已清除"));
        // After clearing, the size label shows zero, formatted the same way the app formats sizes.
        assertEquals(Formatter.formatFileSize(main, 0), text(main, R.id.tv_mine_cache_size));
    }

    @Test
    public void checkUpdateDownloadsTheNewerApkFromTheServerAndStartsTheInstall() throws Exception {
        Map<String, Object> platform = server.store().list("platforms").get(0);
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.ll_setting_jcgx_container);
        // With the seeded version, the first check only shows the latest-version toast.
        toast(main.getString(R.string.mine_latest_version));

        // Raising app_version to 600 makes the server's version newer than the installed one, so
        // the second check offers the download.
        platform.put("app_version", "600");
        Application app = RuntimeEnvironment.getApplication();
        // The package manager is set to allow install requests, so the app's install-permission
        // check passes.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // As on a device, the public Download folder lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.ll_setting_jcgx_container);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        clickInDialog("确定");
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(platform.get("platform_url"), download.getStringExtra("url"));
        // The service is built from the recorded intent and given one start command, so it
        // downloads from the url extra.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, download);
        service.create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The single-element array lets the lambda keep the install intent it polled for.
        waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        service.destroy(); // the IntentService stops once its work is done
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.live.ncp.fileprovider", install[0].getData().getAuthority());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The file saved as Download/update.apk must match the server's APK byte for byte.
        assertArrayEquals(server.file("ncp/apk/farmProduct.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void languageSwitchRestartsTheAppInEnglishAndBack() {
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.ll_setting_language_container);
        // The first tap stores en, restarts through SplashActivity and finishes the old
        // MainActivity.
        assertEquals("en", SPUtils.getInstance().getLanguage());
        SplashActivity splash = next(main, SplashActivity.class);
        assertTrue(main.isFinishing());
        main = next(splash, MainActivity.class);
        tab(main, 4);
        assertEquals("Log in / Register", text(main, R.id.btn_for_user_logout));

        click(main, R.id.ll_setting_language_container);
        assertEquals("zh", SPUtils.getInstance().getLanguage());
        // The second tap returns to zh by the same path, through a new splash and then a new main
        // activity.
        main = next(next(main, SplashActivity.class), MainActivity.class);
        tab(main, 4);
        assertEquals("登录/注册", text(main, R.id.btn_for_user_logout));
    }

    @Test
    public void logoutClearsTheUserAndTheGatesAskForLoginAgain() {
        MainActivity main = loggedIn();
        tab(main, 4);
        click(main, R.id.ll_setting_tcdl_container);
        clickInDialog("确定");
        toast(main.getString(R.string.mine_logout_done));
        assertFalse(UserCenter.getInstance().isLogin());
        // After logout, both the nickname and the top button show the login/register string.
        assertEquals(main.getString(R.string.mine_login_register), text(main, R.id.tv_mine_nickname));
        assertEquals(main.getString(R.string.mine_login_register), text(main, R.id.btn_for_user_logout));

        tab(main, 2);
        // For a logged-out user, tab 2 opens a dialog with a grid, and its first item must lead to
        // the login screen.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        next(main, UserLoginActivity.class);
    }
}
