/*
 * Follows a seller's order screen tab by tab, acting on rows and checking the store's order
 * records after each step. The test first copies order 1 into a second paid order with a new
 * number, so the to-ship tab holds two rows: one to ship and one to refund. list switches the
 * pager and finds that tab's order list, rowOf finds a row by order id, actions names a row's
 * visible buttons, and pullToRefresh and waitForStarted wait out the screen's asynchronous loads
 * and launches. Rows are built fresh by each adapter instead of being taken from the laid-out
 * list.
 */
package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;
import com.live.ncp.activity.merchant.MerchantOrderActivity;
import com.live.ncp.activity.merchant.MerchantShipActivity;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.fragment.merchant.MerchantOrderAllFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop's orders by state: ship, refund, delete, read marks, contact the buyer. */
public class ShopOrdersTest extends WalletAppTest {

    @Test
    public void theShopShipsRefundsDeletesAndContactsTheBuyer() {
        // A second paid order from the same buyer, waiting to be shipped.
        Map<String, Object> second = new LinkedHashMap<String, Object>(server.store().get("orders", 1));
        // Dropping the id lets the store assign a new one on insert, and the new order number
        // keeps the copy distinct from order 1.
        second.remove("order_id");
        second.put("order_no", "20190506080005");
        // The inserted record carries the assigned id, which is used later to find the copy's row
        // and record.
        Object secondId = server.store().insert("orders", second).get("order_id");

        MerchantManagerActivity hub = openShop("13800000002");
        waitUntil(() -> hub.findViewById(R.id.llOrderManager).getVisibility() == View.VISIBLE);
        tap(hub, R.id.llOrderManager);
        MerchantOrderActivity orders = next(hub, MerchantOrderActivity.class);
        ListView all = list(orders, 0);
        // The all tab holds four orders: the three seeded ones and the copy.
        waitUntil(() -> all.getAdapter().getCount() == 4);

        // To ship: cancel (refund) or ship.
        ListView toShip = list(orders, 1);
        waitUntil(() -> toShip.getAdapter().getCount() == 2);
        // Row 0 of the to-ship tab offers cancel and ship; actions returns resource entry names,
        // not labels.
        assertEquals("tvCancel tvSend", actions(toShip, 0));
        rowOf(toShip, 1).findViewById(R.id.tvSend).performClick();
        MerchantShipActivity ship = next(orders, MerchantShipActivity.class);
        tap(ship, R.id.tv_ship_submit);
        assertToast("请选择物流公司");
        // Repeats the tap, with an idle between tries, until an alert dialog has been shown, so
        // the item click below only runs once that dialog exists.
        waitUntil(() -> {
            click(ship, R.id.tv_ship_company);
            idle();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Item 0 fills in 顺丰速运, which the store then records as shunfeng together with the typed
        // number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("顺丰速运", text(ship, R.id.tv_ship_company));
        tap(ship, R.id.tv_ship_submit);
        assertToast("请输入物流单号");
        type(ship, R.id.et_ship_no, "SF2000000001");
        tap(ship, R.id.tv_ship_submit);
        assertToast("发货成功");
        Map<String, Object> shipped = server.store().get("orders", 1);
        assertEquals("wait_receive", shipped.get("order_state"));
        assertEquals("shunfeng", shipped.get("logistics_pinyin"));
        assertEquals("SF2000000001", shipped.get("logistics_no"));

        // The other one is refunded: the buyer gets the money back on the balance.
        rowOf(toShip, secondId).findViewById(R.id.tvCancel).performClick();
        clickInDialog("确定");
        assertToast("取消成功");
        assertEquals("cancelPay", server.store().get("orders", secondId).get("order_state"));
        assertEquals("545.00", member("13800000001").get("balance"));

        // Shipped: the logistics and their edit.
        ListView toReceive = list(orders, 2);
        // This tab loaded before order 1 was shipped, so it is refreshed to list order 1 next to
        // the seeded order 2.
        pullToRefresh(toReceive);
        waitUntil(() -> toReceive.getAdapter().getCount() == 2);
        assertEquals("tvLogistics tvLogisticsEdit", actions(toReceive, 0));
        // Editing order 2's logistics reuses the ship screen; the submit changes only the number,
        // and the order still waits for receipt.
        rowOf(toReceive, 2).findViewById(R.id.tvLogisticsEdit).performClick();
        MerchantShipActivity edit = next(orders, MerchantShipActivity.class);
        type(edit, R.id.et_ship_no, "SF1000000002");
        tap(edit, R.id.tv_ship_submit);
        assertToast("发货成功");
        assertEquals("SF1000000002", server.store().get("orders", 2).get("logistics_no"));
        assertEquals("wait_receive", server.store().get("orders", 2).get("order_state"));

        // Received: opening the tab marks it read; contact the buyer.
        ListView toReview = list(orders, 3);
        // Tab 3 holds the one received order, and showing the tab sets that order's merchant_read
        // to 1.
        waitUntil(() -> toReview.getAdapter().getCount() == 1);
        assertEquals("tvTel", actions(toReview, 0));
        waitUntil(() -> "1".equals(server.store().get("orders", 3).get("merchant_read")));
        row(toReview, 0).findViewById(R.id.tvTel).performClick();
        // The buyer button starts the chat screen asynchronously, so the started intent is waited
        // for instead of read at once.
        Intent chat = waitForStarted(orders);
        assertEquals(UserChatActivity.class.getName(), chat.getComponent().getClassName());

        // Refunded: read when shown, then deleted from the shop's list.
        ListView refunded = list(orders, 5);
        waitUntil(() -> refunded.getAdapter().getCount() == 1);
        assertEquals("tvTel tvDelete", actions(refunded, 0));
        waitUntil(() -> "1".equals(server.store().get("orders", secondId).get("merchant_read")));
        row(refunded, 0).findViewById(R.id.tvDelete).performClick();
        clickInDialog("确定");
        assertToast("删除成功");
        // Deleting only sets merchant_delete to 1, so the record stays in the store and just
        // leaves the shop's list.
        assertEquals("1", server.store().get("orders", secondId).get("merchant_delete"));
        waitUntil(() -> refunded.getAdapter().getCount() == 0);
    }

    /** Shows the tab at the index (as its title does) and returns its order list. */
    private static ListView list(MerchantOrderActivity orders, int index) {
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(index);
        idle();
        // Returns the list of the fragment that has a view and is the very object the pager's
        // adapter gives for the index, so a tab whose fragment has no view yet gives no match.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MerchantOrderAllFragment && f.getView() != null
                    && f == ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.pager)).getAdapter()).getItem(index)) {
                return f.getView().findViewById(R.id.lstOrder);
            }
        }
        // Reached when no fragment with a view matches the index.
        throw new AssertionError("no order tab " + index);
    }

    /** The row of the order with the given id. */
    private static View rowOf(ListView list, Object orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Both ids are compared as strings, because the store's id object and the entity's
            // field may differ in type.
            if (String.valueOf(((OrderEntity) list.getAdapter().getItem(i)).order_id).equals(String.valueOf(orderId))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** The pull-down of the list's refresh container. */
    private static void pullToRefresh(ListView list) {
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        // autoRefresh starts the pull-down, and idle runs the reload that it posts.
        idle();
    }

    private static View row(ListView list, int position) {
        // Builds a new row from the adapter, whichever rows the list has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The ids of the row's shown action buttons. */
    private static String actions(ListView list, int position) {
        View row = row(list, position);
        StringBuilder shown = new StringBuilder();
        // The fixed button order keeps the returned string stable for comparison.
        for (int id : new int[] {R.id.tvCancel, R.id.tvSend, R.id.tvLogistics, R.id.tvLogisticsEdit, R.id.tvTel, R.id.tvDelete}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(shown.length() == 0 ? "" : " ").append(row.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    private static Intent waitForStarted(MerchantOrderActivity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda keeps it in a one-slot array
        // instead of reading it twice.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
