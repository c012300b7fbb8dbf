/*
 * Shared base for the account tests: the seeded user PHONE/PASSWORD, a logged-in start, the
 * store's member rows by phone, and helpers to type into and read views and to wait for a toast.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.AppTest;
import com.live.ncp.activity.MainActivity;

import java.util.Map;

import org.robolectric.shadows.ShadowToast;

/** The account area's base: the seeded user, the store's members, typing, texts and toasts. */
public abstract class AccountTest extends AppTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected MainActivity loggedIn() {
        return login(startApp(), PHONE, PASSWORD);
    }

    /**
     * Tests write fields into this row before requests and read it after them.
     */
    protected Map<String, Object> member(String phone) {
        return server.store().find("members", "member_account", phone);
    }

    protected static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Fails with a clear assertion when the id finds no view, rather than a
        // NullPointerException on setText.
        assertNotNull(edit);
        edit.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the latest toast to read the given text. */
    protected static void toast(String text) {
        try {
            // If the wait runs out, the assertion in finally replaces its error with one that
            // shows the expected and the actual toast.
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }
}
