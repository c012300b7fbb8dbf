package com.live.ncp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.live.ncp.AppTest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Config;

/**
 * Base of the news and business-circle tests: a tall screen, so that lists below the headers are
 * laid out whole; helpers finding fragments, rows and texts on screen, and records in the store.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class NewsAreaTest extends AppTest {

    /** The first added fragment of the type, searched through child fragment managers too. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String typeArg) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f) && (typeArg == null
                    || (f.getArguments() != null && typeArg.equals(f.getArguments().getString("type"))))) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** Waits until a shown view under root has the text, and returns it. */
    protected static TextView waitText(View root, String text) {
        TextView[] found = new TextView[1];
        try {
            waitUntil(() -> (found[0] = findText(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' among " + texts(root, new ArrayList<String>()));
        }
        return found[0];
    }

    protected static TextView waitText(Activity activity, String text) {
        return waitText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row (ListView, GridView or RecyclerView) that holds the view. */
    protected static void tapRow(View inRow) {
        View row = inRow;
        ViewParent parent = row.getParent();
        while (!(parent instanceof AdapterView) && !(parent instanceof RecyclerView)) {
            assertNotNull("not in a list", parent);
            row = (View) parent;
            parent = row.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        idle();
    }

    /** Waits for the next activity the given one starts and returns its intent, unstarted; type null: any. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> {
            while ((intent[0] = shadowOf(from).getNextStartedActivity()) != null && type != null && intent[0].getComponent() == null) {
            }
            return intent[0] != null;
        });
        if (type != null) {
            assertEquals(type.getName(), intent[0].getComponent().getClassName());
        }
        return intent[0];
    }

    /** The view with the id among the direct children of the given view's parent (not in its lists). */
    protected static View sibling(View of, int id) {
        ViewGroup parent = (ViewGroup) of.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no sibling with id " + id);
    }

    /** The list row (a child of the list) that holds the view. */
    protected static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store's records of the table whose fields have the given values. */
    protected List<Map<String, Object>> records(String table, Object... keysAndValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rec : server.store().list(table)) {
            boolean all = true;
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                all &= backend.Store.same(rec.get((String) keysAndValues[i]), keysAndValues[i + 1]);
            }
            if (all) {
                found.add(rec);
            }
        }
        return found;
    }

    private static List<String> texts(View root, List<String> into) {
        if (root instanceof TextView && root.isShown()) {
            into.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Counts the shown views under root whose text is the given one. */
    protected static int countText(View root, String text) {
        int n = root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += countText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }
}
