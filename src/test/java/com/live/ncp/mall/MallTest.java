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
            // scrolls through the list from its top as a user does, until the row shows
            for (int p = 0; p < Math.max(1, list.getAdapter().getCount()); p++) {
                list.setSelection(p);
                idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (containing(list.getChildAt(i), part) != null) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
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

    /** Taps the row with the text in the list of the latest dialog (a bottom sheet's choices). */
    protected static void clickDialogRow(String part) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        clickRow((AdapterView<?>) dialog.findViewById(R.id.lst), part);
    }

    /** Opens the goods detail from the mall tab's list, as a user taps the goods' row. */
    protected static com.live.ncp.activity.mall.GoodsDetailActivity goods(MainActivity main, String name) {
        MallFragment mall = mall(main);
        clickRow((AdapterView<?>) mall.getView().findViewById(R.id.lst_home_products), name);
        com.live.ncp.activity.mall.GoodsDetailActivity detail = next(main, com.live.ncp.activity.mall.GoodsDetailActivity.class);
        waitUntil(() -> containing(detail.getWindow().getDecorView(), name) != null
                && ((TextView) detail.findViewById(R.id.txt_for_product_price)).getText().length() > 0);
        return detail;
    }

    protected static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as the seeded buyer 13800000001, from the Mine tab. */
    protected MainActivity buyer() {
        MainActivity main = startApp();
        try {
            return login(main, "13800000001", "123456");
        } catch (AssertionError e) {
            throw new AssertionError("login: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Waits for the toast, telling the latest one if it does not come. */
    protected static void toast(String text) {
        try {
            waitUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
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
