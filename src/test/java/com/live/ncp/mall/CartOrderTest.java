/*
 * Drives the buyer's cart, checkout and address screens from a logged-in MainActivity. Rows are
 * seeded straight into the test server's store, and each test then checks both what the screens
 * show and what the store holds afterwards. Each test taps views as a user would and waits on
 * toasts or view text, because the screens change only after server replies arrive. The private
 * helpers find a goods line inside its shop group, work the city picker, space taps apart in time
 * and bring a list screen back to the front so it reloads.
 */
package com.live.ncp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Store;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.order.OrderCartActivity;
import com.live.ncp.activity.order.OrderConfirmActivity;
import com.live.ncp.activity.order.OrderMineActivity;
import com.live.ncp.activity.user.UserAddressActivity;
import com.live.ncp.activity.user.UserAddressEditActivity;
import com.live.ncp.fragment.main.MallFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, confirming and paying an order, and the delivery addresses. */
public class CartOrderTest extends MallTest {

    @Test
    public void cartChangesQuantitiesTotalsCheckedLinesDeletesAndCountsInTheBadge() {
        // Copies cart record 1 so the new line keeps all its other columns. car_id is dropped so
        // the copy does not carry record 1's key, and goods 6 with 4 units makes it a second,
        // different line.
        Map<String, Object> noodles = new LinkedHashMap<>(record("carts", 1));
        noodles.remove("car_id");
        noodles.put("goods_id", 6);
        noodles.put("goods_num", 4);
        noodles.put("goods_parameters", "61");
        server.store().insert("carts", noodles);
        MainActivity main = buyer();
        MallFragment mall = mall(main);
        TextView badge = mall.getView().findViewById(R.id.tvCartNum);
        // The badge is expected to read 2 while the two lines hold 2 and 4 units, so it counts
        // lines rather than units.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        click(main, R.id.rl_cart);
        OrderCartActivity cart = next(main, OrderCartActivity.class);
        // the shop's second line shows too, and no "cart is empty" under the full cart
        assertEquals("4", ((TextView) line(cart, "手工红薯粉条").findViewById(R.id.txt_count)).getText().toString());
        // text() only finds shown views, so null here means the shoppingCartEmpty message is not
        // visible under a full cart.
        assertNull(text(cart.getWindow().getDecorView(), cart.getString(R.string.shoppingCartEmpty)));
        View line = line(cart, "洛川红富士苹果");
        assertEquals("2", ((TextView) line.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("￥45.00", ((TextView) line.findViewById(R.id.txt_price)).getText().toString());
        // Nothing is ticked yet, so paying is refused with the selectedGoods toast.
        click(cart, R.id.tvPay);
        assertEquals(cart.getString(R.string.selectedGoods), ShadowToast.getTextOfLatestToast());

        ((CheckBox) line.findViewById(R.id.cbCheckItem)).setChecked(true);
        // Ticking the apples line alone gives 2 × 45.00 = 90.0. The total shows one decimal while
        // the line price shows two.
        assertEquals("￥90.0", shown(cart, R.id.tvTotalPrice));
        // Adding a unit updates the total to 3 × 45 = 135.0 and also writes goods_num 3 to record
        // 1, so the change reaches the server and not just the screen.
        line.findViewById(R.id.img_add).performClick();
        waitUntil(() -> "￥135.0".equals(shown(cart, R.id.tvTotalPrice)));
        assertEquals("3", Store.text(record("carts", 1).get("goods_num")));
        // Taking the unit back returns to 2 × 45 = 90.0 and goods_num 2.
        line.findViewById(R.id.img_minus).performClick();
        waitUntil(() -> "￥90.0".equals(shown(cart, R.id.tvTotalPrice)));
        assertEquals("2", Store.text(record("carts", 1).get("goods_num")));
        ((CheckBox) line.findViewById(R.id.cbCheckItem)).setChecked(false);
        // With no checked line left, the total falls to 0.0.
        assertEquals("￥0.0", shown(cart, R.id.tvTotalPrice));

        // Deleting asks for confirmation first. After the toast, record 1 is gone from the store
        // and its row leaves the list.
        line.findViewById(R.id.tvDelete).performClick();
        clickInDialog("确认");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record("carts", 1));
        waitUntil(() -> containing(cart.findViewById(R.id.lstCart), "洛川红富士苹果") == null);
        // Deleting the last line swaps the list for the empty view with the shoppingCartEmpty
        // text, and the copied line's record is gone too.
        line(cart, "手工红薯粉条").findViewById(R.id.tvDelete).performClick();
        clickInDialog("确认");
        waitUntil(() -> text(cart.findViewById(R.id.empty_view), cart.getString(R.string.shoppingCartEmpty)) != null);
        assertNull(record("carts", noodles.get("car_id")));

        // Leaving the mall tab and coming back makes it fetch the badge afresh, and with the cart
        // empty the badge is hidden.
        tab(main, 0);
        tab(main, 1);
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void checkOutConfirmsWithTheAddressAndRemarkMakesTheOrderAndLeavesItUnpaid() {
        // A second, non-default address for member 1, so picking it on the confirm screen is a
        // visible change from the default one.
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("member_id", 1);
        other.put("name", "王小二");
        other.put("mobile", "13900000003");
        other.put("province", "山东省");
        other.put("city", "潍坊市");
        other.put("country", "青州市");
        other.put("detailed_address", "云门山路1号");
        other.put("is_default", "0");
        Object otherId = server.store().insert("addresses", other).get("address_id");

        MainActivity main = buyer();
        click(main, R.id.rl_cart);
        OrderCartActivity cart = next(mall(main).getActivity(), OrderCartActivity.class);
        ((CheckBox) line(cart, "洛川红富士苹果").findViewById(R.id.cbCheckItem)).setChecked(true);
        click(cart, R.id.tvPay);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // The confirm screen first shows the default address. Its total is the apples line alone,
        // 2 × 45 = 90.0, shown with the line's spec text.
        waitUntil(() -> "王建国".equals(shown(confirm, R.id.txt_user_name)));
        assertEquals("￥90.0", shown(confirm, R.id.tvTotalPrice));
        assertNotNull(text(confirm.getWindow().getDecorView(), "10斤中果"));

        click(confirm, R.id.rl_address);
        // Tapping the address row starts the address list for a result. Robolectric does not
        // launch that activity, so the test builds it from the same intent, taps the second
        // address and hands its result back to the confirm screen.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        UserAddressActivity addresses = org.robolectric.Robolectric.buildActivity(UserAddressActivity.class, pick).setup().get();
        clickRow((AdapterView<?>) addresses.findViewById(R.id.lst), "王小二");
        // Choosing a row finishes the list at once, with the choice as its result.
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("王小二", shown(confirm, R.id.txt_user_name));

        ((EditText) confirm.findViewById(R.id.edtRemark)).setText("请挑大个的");
        click(confirm, R.id.txt_buy);
        waitUntil(() -> "订单创建成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> orders = server.store().findAll("orders", "remark", "请挑大个的");
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals("90.00", Store.text(order.get("order_actual_price")));
        assertEquals(Store.text(otherId), Store.text(order.get("address_id")));
        assertEquals("wait_pay", order.get("order_state"));
        assertNull(record("carts", 1));

        // After the order is made, the payment choices come up. The aliPay choice fails here: the
        // order stays wait_pay, and the confirm screen closes and opens OrderMineActivity.
        clickDialogRow(confirm.getString(R.string.aliPay));
        waitUntil(() -> "支付失败，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wait_pay", order.get("order_state"));
        assertTrue(confirm.isFinishing());
        OrderMineActivity mine = next(confirm, OrderMineActivity.class);
        assertNotNull(mine);
    }

    @Test
    public void buyNowPaidWithWeChatWithoutTheAppStaysToPay() {
        MainActivity main = buyer();
        com.live.ncp.activity.mall.GoodsDetailActivity detail = goods(main, "五常稻花香大米");
        // Buying now skips the cart: the spec dialog's buy button goes straight to the confirm
        // screen once a spec is picked.
        click(detail, R.id.txt_detailed_buy);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog.findViewById(R.id.lvSpe), "标准装").performClick();
        dialog.findViewById(R.id.txt_detailed_buy).performClick();
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
        waitUntil(() -> "王建国".equals(shown(confirm, R.id.txt_user_name)));
        // 89.0 is a single unit, the count the dialog starts at. The stock of goods 3 already
        // reads 79 while the order is unpaid, so stock is taken when the order is made, not when
        // it is paid.
        assertEquals("￥89.0", shown(confirm, R.id.tvTotalPrice));
        click(confirm, R.id.txt_buy);
        waitUntil(() -> "订单创建成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().findAll("orders", "order_state", "wait_pay").get(0);
        assertEquals("89.00", Store.text(order.get("order_actual_price")));
        assertEquals("79", Store.text(record("goods", 3).get("goods_stock")));

        // The wechatPay choice only toasts here. Unlike the failed aliPay payment, the order stays
        // wait_pay and the confirm screen stays open.
        clickDialogRow(confirm.getString(R.string.wechatPay));
        waitUntil(() -> "手机中没有安装微信客户端!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wait_pay", order.get("order_state"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeletedWithNameAndPhoneChecked() {
        MainActivity main = buyer();
        // Tab 4 is Mine. The list waits for the seeded default address row before anything is
        // added.
        tab(main, 4);
        click(main, R.id.ll_tool_wddz_container);
        UserAddressActivity list = next(main, UserAddressActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.lst);
        row(rows, "王建国");

        click(list, R.id.txt_add);
        UserAddressEditActivity add = next(list, UserAddressEditActivity.class);
        // Saving an empty form stops at the name check first. later() spaces each tap out so the
        // app does not ignore it as too close to the last one.
        click(add, R.id.txt_ok);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        later();
        ((EditText) add.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("1380000");
        ((EditText) add.findViewById(R.id.edt_address)).setText("凤栖镇3号");
        later();
        // A seven-digit phone fails the phone check even with the name and street filled in.
        click(add, R.id.txt_ok);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        later();
        click(add, R.id.ll_city);
        pickCity("陕西省", "延安市", "洛川县");
        // The picker fills txt_city with the three chosen names joined by spaces.
        assertEquals("陕西省 延安市 洛川县", shown(add, R.id.txt_city));
        later();
        click(add, R.id.txt_ok);
        // The new address is saved with the county in the country column and is not made default.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> added = server.store().find("addresses", "name", "李四");
        assertEquals("洛川县", added.get("country"));
        assertEquals("0", Store.text(added.get("is_default")));

        // Pausing and resuming the list makes it reload and show the new row, as when the edit
        // screen closes.
        resume(list);
        row(rows, "李四").findViewById(R.id.txt_edit).performClick();
        // The edit screen opens filled with the saved phone, and renaming keeps is_default at 0.
        // The wait reads added, the map found before the edit, so the test expects the store's map
        // to take the change in place.
        UserAddressEditActivity edit = next(list, UserAddressEditActivity.class);
        assertEquals("13912345678", ((EditText) edit.findViewById(R.id.edt_phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四海");
        later();
        click(edit, R.id.txt_ok);
        waitUntil(() -> "李四海".equals(added.get("name")));
        assertEquals("0", Store.text(added.get("is_default")));

        resume(list);
        // Making the new address default turns the seeded record 1 back to 0, so only one address
        // is default at a time.
        row(rows, "李四海").findViewById(R.id.llBtn).performClick();
        clickInDialog("确认");
        waitUntil(() -> "1".equals(Store.text(added.get("is_default"))));
        assertEquals("0", Store.text(record("addresses", 1).get("is_default")));
        // the list's reload after the change is over (the rows redrawn, 李四海 ticked) before the delete asks for its own
        waitUntil(() -> shadowOf(((ImageView) row(rows, "李四海").findViewById(R.id.imgBtn)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_check_1);

        // Deleting needs the confirmation and then removes the row from both the store and the
        // list.
        row(rows, "李四海").findViewById(R.id.txt_delete).performClick();
        clickInDialog("确认");
        waitUntil(() -> server.store().find("addresses", "name", "李四海") == null);
        waitUntil(() -> containing(rows, "李四海") == null);
    }

    /** A while passes, as between a user's taps (the app ignores taps too close together). */
    private static void later() {
        // Advances the main looper's clock by two seconds and runs whatever falls due in that
        // time, so delayed posts and timers fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** The cart line of the goods, inside its shop's group. */
    private static View line(OrderCartActivity cart, String goods) {
        // The cart list is grouped by shop. row() first matches the group whose views hold the
        // goods' name, then runs the same search inside that group's own item list.
        AdapterView<?> groups = cart.findViewById(R.id.lstCart);
        return row((AdapterView<?>) row(groups, goods).findViewById(R.id.lstCartItem), goods);
    }

    /** Picks province, city and county in the city picker and confirms. */
    private static void pickCity(String... names) {
        // The picker's lists are gathered in tree order and taken as the province, city and county
        // columns. Each column is tapped in turn with its name before confirming.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        List<AdapterView<?>> columns = new java.util.ArrayList<>();
        collect(picker.getWindow().getDecorView(), columns);
        for (int i = 0; i < names.length; i++) {
            clickRow(columns.get(i), names[i]);
        }
        clickInDialog("确定");
    }

    private static void collect(View root, List<AdapterView<?>> found) {
        // Walks the tree depth-first. An AdapterView is kept but not searched into, so lists
        // nested inside rows are not collected.
        if (root instanceof AdapterView) {
            found.add((AdapterView<?>) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                collect(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    /** The screen comes back to the front, as after the one above it closes. */
    static void resume(Activity activity) {
        // Pausing and then resuming runs the screen's onResume as a real return would, and idle()
        // lets any work it posts finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }
}
