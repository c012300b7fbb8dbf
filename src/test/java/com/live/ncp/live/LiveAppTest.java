package com.live.ncp.live;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.ncp.AppTest;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the live and short-video tests: the live list's tabs, grids, popups and the picker. */
public abstract class LiveAppTest extends AppTest {

    /** Logs in from the Mine tab as the seeded user with this phone. */
    protected static MainActivity signIn(MainActivity main, String phone) {
        return login(main, phone, "123456");
    }

    /** Home's right header opens the live list. */
    protected static LiveListActivity openLiveList(MainActivity main) {
        tab(main, 0);
        click(main, R.id.ll_right_content_container);
        return next(main, LiveListActivity.class);
    }

    /** Taps the live list's tab: 0 videos, 1 live, 2 followed, 3 favourites; returns its page. */
    protected static <T extends Fragment> T showTab(LiveListActivity list, int index, Class<T> type) {
        TabLayout tabs = list.findViewById(R.id.indicator);
        tabs.getTabAt(index).select();
        idle();
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    protected static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    protected static TextView waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** The shown text view whose text contains the part. */
    protected static TextView waitForTextContaining(View root, String part) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = findContaining(root, part)) != null);
        return found[0];
    }

    private static TextView findContaining(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the given one started, not started itself. */
    protected static Intent startedIntent(Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Types the text into the field and presses the keyboard's action key. */
    protected static void typeAndSend(android.widget.EditText field, String text) {
        field.setText(text);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        idle();
    }

    /** The text in a showing dialog (the latest dialog may be a progress one). */
    protected static TextView waitForDialog(String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the text in a showing dialog. */
    protected static void tapInDialog(String text) {
        waitForDialog(text).performClick();
        idle();
    }

    /** Taps the grid's cell showing the text. */
    protected static void tapCell(View root, String text) {
        View cell = waitForText(root, text);
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        idle();
    }

    /** The popup window shown last, and its content. */
    protected static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    protected static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file of the device's public folder (Pictures, Movies), as the picker finds it. */
    protected static File deviceFile(String folder, String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** In the picker the activity opened, ticks the file shown under the name and taps OK; hands the result back. */
    protected static void pick(FragmentActivity from, String fileName) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        View root = picker.getWindow().getDecorView();
        GridView grid = findGrid(root);
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((com.luck.picture.lib.entity.LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith(fileName)) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no " + fileName + " in the picker");
        }
        grid.performItemClick(null, position, position);
        idle();
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull("the picker returned nothing", result);
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), result);
        idle();
    }

    private static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Map<String, Object> member(int id) {
        return server.store().get("members", id);
    }
}
