package com.live.ncp.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.shadows.ShadowDialog;

/** The profile, verification and membership tests' helpers: the picker, lists in dialogs, results. */
public abstract class ProfileTest extends AccountTest {

    /** A picture in the device's Pictures folder, where the picker finds it. */
    protected static File devicePicture(String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private final Set<Integer> albumSeconds = new HashSet<>();

    /**
     * Taps "从相册选择照片" in ImgChoiceManger's sheet. The manager adds the clock's second to its
     * request code on each open, and the results reach every manager of the screen: two opened in
     * the same second (or one at second 0, beside one still at its first code) both take a result.
     * A user is slower than a test, so this waits for a second not used yet.
     */
    protected void openAlbum() {
        waitUntil(() -> {
            int now = second();
            return now != 0 && !albumSeconds.contains(now);
        });
        albumSeconds.add(second());
        choose("从相册选择照片");
        albumSeconds.add(second());
    }

    private static int second() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /** In the picker the activity opened, ticks the file and taps OK; hands the result back. */
    protected static void pick(FragmentActivity from, String fileName) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        View root = picker.getWindow().getDecorView();
        GridView grid = find(root, GridView.class);
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith("/" + fileName)) {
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
        returnResult(from, picker);
    }

    /** Taps the "+" tile of a picture grid (ImgChooserView, PicturePickerHelper's grid). */
    protected static void addPicture(Activity activity, int gridId) {
        ViewGroup grid = activity.findViewById(gridId);
        waitUntil(() -> grid.getChildCount() > 0);
        View tile = findText(grid, "+");
        assertNotNull("no + tile", tile);
        ((View) tile.getParent()).performClick();
        idle();
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    protected static void returnResult(Activity from, Activity child) {
        Intent result = shadowOf(child).getResultIntent();
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), result);
        idle();
    }

    /** The shown view with the text in a showing dialog (bottom sheets, pickers), or null. */
    protected static TextView inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView found = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row showing the text in a list of a showing dialog. */
    protected static void choose(String text) {
        waitUntil(() -> inDialog(text) != null);
        tapRow(inDialog(text));
    }

    /** Taps the row of an AdapterView (list or grid) that holds the view. */
    protected static void tapRow(View view) {
        View row = view;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Taps the shown text in a showing dialog (not a list row). */
    protected static void tapInDialog(String text) {
        waitUntil(() -> inDialog(text) != null);
        inDialog(text).performClick();
        idle();
    }

    protected static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
