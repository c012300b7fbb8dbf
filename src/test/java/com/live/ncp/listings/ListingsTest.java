package com.live.ncp.listings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.live.ncp.AppTest;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import android.os.Environment;
import android.widget.GridView;
import java.io.File;
import java.nio.file.Files;
import static org.junit.Assert.assertTrue;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the listings tests: taps by text in lists and dialogs, and list contents. */
public abstract class ListingsTest extends AppTest {

    /** Permissions granted in an earlier test of the class stay granted: take them back, so Splash asks again. */
    @Before
    public void takeBackPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A photo in the device's Pictures folder, with the content of a seeded image. */
    protected File photo(String name, String seededImage) throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), server.file("ncp/img/" + seededImage));
        return photo;
    }

    /** Taps the image grid's add cell, picks the album, ticks the files of these names and taps OK. */
    protected static void pickPhotos(Activity from, ViewGroup imageGrid, String... names) {
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        imageGrid.getChildAt(imageGrid.getChildCount() - 1).performClick();
        idle();
        tapInDialog("从相册选择照片或视频");
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        for (String name : names) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (String.valueOf(((LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith("/" + name)) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        tap(picker, "完成(" + names.length + "/" + picker.getIntent().getIntExtra("picture_max_select_num", 9) + ")");
        handBack(from, picker);
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    protected static void handBack(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The first view of the type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does: ButterKnife's listeners take one tap a frame, so the frame passes after it. */
    protected static void press(Activity activity, int id) {
        click(activity, id);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown view with this text under root, waiting for it to appear. */
    protected static TextView waitText(View root, String text) {
        waitUntil(() -> findText(root, text) != null);
        return findText(root, text);
    }

    /** Taps the shown text under root: as a list row when it sits in a list, else the view itself. */
    protected static void tap(View root, String text) {
        TextView view = waitText(root, text);
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(child);
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else {
            View clickable = view;
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
        }
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits for a dialog showing this text (dialogs may open after a request) and returns its root. */
    protected static View waitDialog(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the text in the latest dialog. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        idle();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Picks province, city and district in the area picker and confirms. */
    protected static void pickArea(String province, String city, String district) {
        tapInDialog(province);
        tapInDialog(city);
        tapInDialog(district);
        tapInDialog("确定");
    }

    /** The release titles a list shows, in order. */
    protected static List<String> titles(ListView list) {
        return rowTexts(list, R.id.txt_name);
    }

    /** The text of the view with this id in each row of the list, in order. */
    protected static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits until the rows show these texts (the view with this id in each row); fails with what they show. */
    protected static void waitRows(ListView list, int id, String... expected) {
        try {
            waitUntil(() -> rowTexts(list, id).equals(java.util.Arrays.asList(expected)));
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + rowTexts(list, id));
        }
    }

    /** Waits until the list shows these titles, in this order; fails with what it shows. */
    protected static void waitTitles(ListView list, String... expected) {
        waitRows(list, R.id.txt_name, expected);
    }

    /** Scrolls the list to its end and drags it up, as a user pulls a list up to load more. */
    protected static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        swipeUp((View) list.getParent());
    }

    /** A drag up on the view. */
    protected static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float top = 1;
        float bottom = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (top + bottom) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, top, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, top, 0));
        idle();
    }

    /** Adds a listing like the seeded one with the given id, with its own title and values. */
    protected Map<String, Object> addListing(int like, String title, Object... keyValues) {
        Map<String, Object> copy = new LinkedHashMap<>(server.store().get("releases", like));
        copy.remove("release_id");
        copy.put("release_is_top", "0");
        copy.put("release_title", title);
        for (int i = 0; i < keyValues.length; i += 2) {
            copy.put((String) keyValues[i], keyValues[i + 1]);
        }
        return server.store().insert("releases", copy);
    }

    /** Makes the seeded member a paying (non-common) member. */
    protected void makeVip(int memberId) {
        server.store().get("members", memberId).put("vip_level", "vip_diamond");
    }

    protected MainActivity loginAs(MainActivity main, String phone) {
        return login(main, phone, "123456");
    }

    protected static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
