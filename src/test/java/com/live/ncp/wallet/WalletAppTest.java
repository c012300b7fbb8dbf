package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.live.ncp.AppTest;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.bank.BankFundActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the wallet and shop tests: the store's records and waits for what the app shows. */
abstract class WalletAppTest extends AppTest {

    /** Starts the app, logs in as the given seeded user and opens the Mine tab's wallet. */
    protected BankFundActivity openWallet(String phone) {
        MainActivity main = openMine(phone);
        click(main, R.id.ll_tool_zhzj_container);
        return next(main, BankFundActivity.class);
    }

    /** Starts the app, logs in as the given seeded user and shows the Mine tab. */
    protected MainActivity openMine(String phone) {
        MainActivity start = startApp();
        tab(start, 4);
        waitUntil(() -> start.findViewById(R.id.btn_for_user_logout) != null);
        MainActivity main = login(start, phone, "123456");
        tab(main, 4);
        return main;
    }

    protected Map<String, Object> member(String phone) {
        return server.store().find("members", "member_account", phone);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast is the given text. */
    protected static void waitForToast(String toast) {
        try {
            waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast '" + toast + "' not shown; latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    protected static void waitForText(Activity activity, int id, String value) {
        waitUntil(() -> value.equals(text(activity, id)));
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    protected static void tap(Activity activity, int id) {
        click(activity, id);
        idle();
    }

    /** Picks the row with the given text in the latest dialog's list (CommBottomDialog). */
    protected static void pickInDialog(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lst);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (hasText(list.getAdapter().getView(i, null, list), text)) {
                shadowOf(list).performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in the dialog's list");
    }

    /** Whether the view or one inside it (shown or not) has the text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void assertToast(String toast) {
        waitForToast(toast);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens my shop from the Mine tab. */
    protected MerchantManagerActivity openShop(String phone) {
        MainActivity main = openMine(phone);
        tap(main, R.id.ll_tool_wddp_container);
        return next(main, MerchantManagerActivity.class);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
