package com.live.ncp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.live.ncp.AppTest;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;

/** Helpers of the chat area's tests: finding views and list rows by their text, tapping them. */
public abstract class ChatAreaTest extends AppTest {

    /** The chat stand-in is a singleton that outlives a test: no chat sign-in, no conversation. */
    @Before
    public void freshDevice() throws Exception {
        EMClient.getInstance().logout(false, null);
        Field conversations = EMChatManager.class.getDeclaredField("conversations");
        conversations.setAccessible(true);
        ((Map<?, ?>) conversations.get(EMClient.getInstance().chatManager())).clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under root; null if none. */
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

    /** A shown view under root whose text contains the part; null if none. */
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

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The drawn row of the list whose text contains the part; waits until the list shows it. */
    protected static View row(AdapterView<?> list, String part) {
        View[] found = {null};
        waitUntil(() -> {
            list.requestLayout();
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
        clickRow(list, row(list, part));
    }

    /** Taps the row of the list that holds the view. */
    protected static void clickRow(AdapterView<?> list, View v) {
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the item of the group (a recycler view) whose text contains the part, once it shows. */
    protected static void clickItem(ViewGroup group, String part) {
        waitUntil(() -> containing(group, part) != null);
        View item = containing(group, part);
        while (item.getParent() != group) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    /** Asserts that the next activity the given one started is of the type, without opening it. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Long-presses the row of the list whose text contains the part. */
    protected static void longClickRow(AdapterView<?> list, String part) {
        View v = row(list, part);
        int position = list.getPositionForView(v);
        list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getAdapter().getItemId(position));
        idle();
    }
}
