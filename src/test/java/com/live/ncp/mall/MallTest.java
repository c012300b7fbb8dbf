package com.live.ncp.mall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.live.ncp.AppTest;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.fragment.main.MallFragment;

import java.util.Map;

/** Helpers of the mall area's tests: finding rows by their text and tapping them as a user does. */
public abstract class MallTest extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown view holding the text, under root; null if none. */
    protected static TextView text(View root, String text) {
        return findText(root, text);
    }

    /** Some view under root whose text contains the given part; null if none. */
    protected static TextView containing(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The drawn row of the list whose text contains the part; waits until the list shows it. */
    protected static View row(AdapterView<?> list, String part) {
        View[] found = {null};
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (containing(list.getChildAt(i), part) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of the list whose text contains the part. */
    protected static void clickRow(AdapterView<?> list, String part) {
        View v = row(list, part);
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getAdapter().getItemId(position));
        idle();
    }

    protected static MallFragment mall(MainActivity main) {
        tab(main, 1);
        MallFragment mall = fragment(main, MallFragment.class);
        assertNotNull(mall);
        return mall;
    }

    protected Map<String, Object> record(String table, Object id) {
        return server.store().get(table, id);
    }
}
