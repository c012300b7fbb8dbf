/*
 * Drives a Robolectric run of the app against the backend server AppTest starts and checks the
 * main screen tab by tab. Expected texts come from the first record of tables in the server's
 * store, so the checks follow the data the server holds rather than fixed strings. waitForText
 * polls through AppTest.waitUntil, letting the looper and network run, until a shown view in the
 * tab's fragment carries that text. The screenshot draws the decor view into a bitmap, which
 * native graphics mode renders at the configured 360x720dp xhdpi size.
 */
package com.live.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.controls.dialog.ChoiceReleaseTypeDialog;
import com.live.ncp.fragment.main.HomeFragment;
import com.live.ncp.fragment.main.MallFragment;
import com.live.ncp.fragment.main.MineFragment;
import com.live.ncp.fragment.main.NewsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launcher, Splash, then the main screen with its tabs filled from the server; leaves a
 * picture of it in target/screens (the README's start command runs this test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest extends AppTest {

    /**
     * The publish tab is checked last because it shows ChoiceReleaseTypeDialog instead of a page.
     */
    @Test
    public void launcherOpensMainWithItsTabsFilledFromTheServer() throws Exception {
        MainActivity main = startApp();
        assertTrue(main.findViewById(R.id.bottomBar).isShown());
        waitForText(main, HomeFragment.class, first("releases", "release_title"));
        screenshot(main, "main");

        tab(main, 1);
        waitForText(main, MallFragment.class, first("goods", "goods_name"));
        tab(main, 3);
        waitForText(main, NewsFragment.class, first("news", "title"));
        tab(main, 4);
        // Logged out, the Mine tab's button carries the login/register string.
        TextView prompt = main.findViewById(R.id.btn_for_user_logout);
        assertEquals(main.getString(R.string.mine_login_register), prompt.getText().toString());
        assertNotNull(fragment(main, MineFragment.class));

        tab(main, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChoiceReleaseTypeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the field of the table's first record as text; String.valueOf turns a missing field
     * into "null".
     */
    private String first(String table, String field) {
        Map<String, Object> record = server.store().list(table).get(0);
        return String.valueOf(record.get(field));
    }

    /**
     * Returns the first attached fragment of the given class in the activity's support fragment
     * manager, or null when there is none.
     */
    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Each poll looks the fragment up afresh and searches its view tree with findText, which
     * matches only shown views whose text is exactly the given one.
     */
    static void waitForText(MainActivity main, Class<? extends Fragment> type, String text) {
        waitUntil(() -> findText(fragment(main, type).getView(), text) != null);
    }

    static void screenshot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, 720x1440 px under the configured
        // qualifiers at density 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when missing; the path is relative to the JVM's working
        // directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
