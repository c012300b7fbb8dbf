/*
 * Drives the buyer's My orders screens under Robolectric against the test server's store, and
 * checks what each tab lists, what each order action writes and which toast it shows, along with
 * search, detail, tracking and review. toPay adds a waiting-to-pay order by copying order 1, and
 * myOrders opens My orders from the Mine tab. My orders rebuilds its tab pages each time new
 * counts arrive, so counts() reads the activity's current counts object by reflection and tests
 * wait for it to be replaced. Because of these rebuilds, tab and orders look the page up again on
 * every call instead of keeping an old reference.
 */
package com.live.ncp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import backend.Store;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.appraise.GoodsAppraiseListActivity;
import com.live.ncp.activity.appraise.OrderAppraiseActivity;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.activity.order.OrderLogisticsActivity;
import com.live.ncp.activity.order.OrderMineActivity;
import com.live.ncp.activity.order.OrderSearchActivity;
import com.live.ncp.fragment.AppraiseFragment;
import com.live.ncp.fragment.order.OrderAllFragment;
import com.live.ncp.fragment.order.OrderPaymentFragment;
import com.live.ncp.fragment.order.OrderReceivingFragment;
import com.live.ncp.fragment.order.OrderRefundFragment;
import com.live.ncp.fragment.order.OrderSearchFragment;
import com.live.ncp.fragment.order.OrderShipFragment;
import com.live.ncp.fragment.order.OrderWaitAppraiseFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My orders by state, their actions, search, detail, tracking and review. */
public class OrdersTest extends MallTest {

    /**
     * Checks that every state tab lists only its own order and that each row in the All tab shows
     * just the two action buttons that fit its state.
     */
    @Test
    public void eachTabListsTheOrdersOfItsStateWithThatStatesButtons() {
        // Inserted before the buyer logs in, so the lists that load next already hold this
        // wait_pay tea order.
        toPay();
        MainActivity main = buyer();
        OrderMineActivity mine = myOrders(main, R.id.ll_orders);
        // 待评价 brings the refunds page beside it, whose reading builds the pages anew: the screen stays on 待评价
        Object counts = counts(mine);
        tab(mine, "待评价", OrderWaitAppraiseFragment.class);
        // Compares by reference, so the wait ends only once a different counts object has been
        // set, which happens after the pages are rebuilt.
        waitUntil(() -> counts(mine) != counts);
        idle();
        // Page index 4 is 待评价, counting 全部 as 0 and following the tab order used below.
        assertEquals(4, ((android.support.v4.view.ViewPager) mine.findViewById(R.id.pager)).getCurrentItem());

        AdapterView<?> all = tab(mine, "全部", OrderAllFragment.class);
        // buttons asserts that the two given ids are VISIBLE and that the other six action buttons
        // are GONE, so each line pins the full button set for that state.
        buttons(row(all, "西湖龙井"), R.id.tvCancel, R.id.tvPay);
        buttons(row(all, "洛川红富士苹果"), R.id.tvRefund, R.id.tvUrge);
        buttons(row(all, "五常稻花香大米"), R.id.tvLogistics, R.id.tvReceipt);
        buttons(row(all, "手工红薯粉条"), R.id.tvAppraise, R.id.tvDelete);

        // Pairs each state tab's title with the goods name of the one order expected there; the
        // types list below is matched to it by index.
        String[][] tabs = {{"待付款", "西湖龙井"}, {"待发货", "洛川红富士苹果"}, {"待收货", "五常稻花香大米"}, {"待评价", "手工红薯粉条"}};
        List<Class<? extends OrderAllFragment>> types = java.util.Arrays.asList(OrderPaymentFragment.class,
                OrderShipFragment.class, OrderReceivingFragment.class, OrderWaitAppraiseFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            AdapterView<?> list = tab(mine, tabs[i][0], types.get(i));
            row(list, tabs[i][1]);
            // The tab title is the failure message, so a wrong count names the tab.
            assertEquals(tabs[i][0], 1, list.getAdapter().getCount());
        }
        // viewing refunds marks them read and rebuilds the pages: opened from Mine, the screen stays on them
        assertEquals(0, orders(myOrders(main, R.id.rl_ytk_container), OrderRefundFragment.class).getAdapter().getCount());
    }

    /**
     * Walks orders through the cancel, pay attempt, urge, refund, receipt and delete actions and
     * checks the stored fields after each one.
     */
    @Test
    public void cancelUrgeRefundConfirmAndDeleteMoveTheOrdersBetweenTabs() throws Exception {
        // The assertions read order_state and buyer_delete from this returned map after the server
        // acts, as well as from record().
        Map<String, Object> toPay = toPay();
        MainActivity main = buyer();
        OrderMineActivity mine = myOrders(main, R.id.rl_dfk_container);
        AdapterView<?> payments = orders(mine, OrderPaymentFragment.class);
        row(payments, "西湖龙井").findViewById(R.id.tvPay).performClick();
        // Choosing this payment only brings up the not-installed toast, so the order is still in
        // 待付款 when the next tap cancels it.
        clickDialogRow(mine.getString(R.string.wechatPay));
        waitUntil(() -> "手机中没有安装微信客户端!".equals(ShadowToast.getTextOfLatestToast()));
        row(payments, "西湖龙井").findViewById(R.id.tvCancel).performClick();
        clickInDialog("确定");
        waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancel", toPay.get("order_state"));
        // The list empties only after it reloads, so the test polls instead of checking the count
        // straight away.
        waitUntil(() -> payments.getAdapter().getCount() == 0);

        AdapterView<?> shipping = tab(mine, "待发货", OrderShipFragment.class);
        row(shipping, "洛川红富士苹果").findViewById(R.id.tvUrge).performClick();
        waitUntil(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // Record 1 is the order waiting to ship; urging it sets urge_time.
        assertNotNull(record("orders", 1).get("urge_time"));
        row(shipping, "洛川红富士苹果").findViewById(R.id.tvRefund).performClick();
        clickInDialog("确定");
        waitUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancelPay", record("orders", 1).get("order_state"));
        // Taken before the refunds screen opens, because reading the refunds replaces the counts
        // of the first My orders screen.
        Object counts = counts(mine);
        OrderMineActivity refunds = myOrders(main, R.id.rl_ytk_container);
        row(orders(refunds, OrderRefundFragment.class), "洛川红富士苹果");
        // Opening the refund list marks the refunded order as read for the buyer.
        waitUntil(() -> "1".equals(record("orders", 1).get("buyer_read")));
        // the refunds read, the first screen counts again and builds its pages anew
        waitUntil(() -> counts(mine) != counts);
        idle();

        row(tab(mine, "待收货", OrderReceivingFragment.class), "五常稻花香大米").findViewById(R.id.tvReceipt).performClick();
        clickInDialog("确定");
        waitUntil(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Record 2 is the order awaiting receipt; confirming it moves it to wait_assessment, so it
        // joins the other order in 待评价.
        assertEquals("wait_assessment", record("orders", 2).get("order_state"));
        AdapterView<?> appraise = tab(mine, "待评价", OrderWaitAppraiseFragment.class);
        row(appraise, "五常稻花香大米");
        row(appraise, "手工红薯粉条");

        AdapterView<?> all = tab(mine, "全部", OrderAllFragment.class);
        row(all, "西湖龙井").findViewById(R.id.tvDelete).performClick();
        clickInDialog("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", toPay.get("buyer_delete"));
        // containing returns null once no view in the list shows that text, which is how the
        // removal is detected.
        waitUntil(() -> containing(orders(mine, OrderAllFragment.class), "西湖龙井") == null);
    }

    /**
     * Checks that search matches goods names, skips field names, and pages its results 10 at a
     * time.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void searchFindsMyOrdersByGoodsNamePageByPage() throws Exception {
        // Adds 12 more to-pay orders: the first 11 get one goods name and the 12th another, so one
        // search hits 11 orders and the other hits 1.
        for (int i = 0; i < 12; i++) {
            ((Map<String, Object>) ((List<?>) toPay().get("orderGoodsBeans")).get(0)).put("goods_name", i < 11 ? "章丘大葱" : "赣南脐橙");
        }
        OrderMineActivity mine = myOrders(buyer(), R.id.ll_orders);
        click(mine, R.id.title_bar_right_img2);
        // Reads the activity's private popup by reflection; the search entry lives in that popup's
        // content view.
        PopupWindow popup = GoodsTest.field(mine, "popupWindow");
        popup.getContentView().findViewById(R.id.tvSearch).performClick();
        OrderSearchActivity search = next(mine, OrderSearchActivity.class);
        AdapterView<?> found = fragment(search, OrderSearchFragment.class).getView().findViewById(R.id.lstOrder);
        // Waits for the unfiltered first load so that the searches below replace a finished list.
        waitUntil(() -> found.getAdapter().getCount() > 0);
        search(search, "大米");
        row(found, "五常稻花香大米");
        assertEquals(1, found.getAdapter().getCount());
        // the words match the goods lines' values, not their field names
        search(search, "goods");
        waitUntil(() -> found.getAdapter().getCount() == 0);

        // 11 orders: a page of 10, then the 11th once the list is scrolled to its end
        search(search, "大葱");
        waitUntil(() -> found.getAdapter().getCount() == 10);
        waitUntil(() -> {
            ((android.widget.ListView) found).scrollListBy(300);
            return found.getAdapter().getCount() == 11;
        });
        search(search, "脐橙");
        waitUntil(() -> found.getAdapter().getCount() == 1);
        row(found, "赣南脐橙");
    }

    /**
     * From an order awaiting receipt, the detail screen confirms receipt, then offers the review
     * screen and the delete action on the same two buttons.
     */
    @Test
    public void detailConfirmsReceiptThenOffersTheReviewAndDeletesTheOrder() {
        OrderMineActivity mine = myOrders(buyer(), R.id.ll_orders);
        clickRow(orders(mine, OrderAllFragment.class), "五常稻花香大米");
        OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
        // For an order awaiting receipt, the right button reads confirm goods and the left one
        // reads view logistics.
        assertEquals(detail.getString(R.string.confirm_goods), shown(detail, R.id.txt_for_pay_order));
        assertEquals(detail.getString(R.string.view_logistics), shown(detail, R.id.txt_for_cancel_order));

        click(detail, R.id.txt_for_pay_order);
        clickInDialog("确定");
        waitUntil(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wait_assessment", record("orders", 2).get("order_state"));
        // After the reload, the same right button now reads goto_comment.
        waitUntil(() -> detail.getString(R.string.goto_comment).equals(shown(detail, R.id.txt_for_pay_order)));
        // the reloaded order's card in place of the old one
        AdapterView<?> cards = detail.findViewById(R.id.lstOrder);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("待评价", ((com.live.ncp.entity.OrderEntity) cards.getAdapter().getItem(0)).order_state_show);
        // Lets two seconds of main-looper time pass before the next tap on the same button.
        later();
        click(detail, R.id.txt_for_pay_order);
        OrderAppraiseActivity review = next(detail, OrderAppraiseActivity.class);
        assertNotNull(containing(review.getWindow().getDecorView(), "五常稻花香大米"));

        later();
        click(detail, R.id.txt_for_cancel_order);
        clickInDialog("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", record("orders", 2).get("buyer_delete"));
        // Deleting the order closes the detail screen, and the last toast says the order was
        // deleted.
        waitUntil(detail::isFinishing);
        assertEquals("订单已被删除", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The tracking page URL is the fixed query address with the order's waybill number appended as
     * postid.
     */
    @Test
    public void trackingLoadsTheParcelPageForTheOrdersNumber() {
        OrderMineActivity mine = myOrders(buyer(), R.id.rl_dsh_container);
        row(orders(mine, OrderReceivingFragment.class), "五常稻花香大米").findViewById(R.id.tvLogistics).performClick();
        OrderLogisticsActivity tracking = next(mine, OrderLogisticsActivity.class);
        android.webkit.WebView page = tracking.findViewById(R.id.wv);
        assertEquals("https://m.kuaidi100.com/index_all.html?postid=SF1000000001", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Submits a review with three star ratings, text and one picture, then checks the stored
     * assessment, the order's end state and that the review shows on the goods' review pages.
     */
    @Test
    public void reviewWithStarsTextAndPhotoShowsOnTheGoodsAndLeavesToReview() throws Exception {
        // Writes a small file into the public Pictures folder so the picker lists it under this
        // name.
        File photo = deviceFile("fentiao.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        OrderMineActivity mine = myOrders(buyer(), R.id.rl_dpj_container);
        // the refunds page beside is read and My orders builds its pages anew, maybe only now: the row is looked up at the tap
        waitUntil(() -> {
            View appraise = orders(mine, OrderWaitAppraiseFragment.class).findViewById(R.id.tvAppraise);
            // performClick returns true only when a click listener ran, so the poll repeats until
            // the tap reaches a live button of the rebuilt page.
            return appraise != null && appraise.isShown() && appraise.performClick();
        });
        OrderAppraiseActivity review = next(mine, OrderAppraiseActivity.class);

        click(review, R.id.txtAppraise);
        // Submitting with no text is refused with a toast before any stars are set.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // The three ratings 4, 5 and 3 show up later as assessment_star1 to assessment_star3 in
        // that order.
        star(review.findViewById(R.id.rbDescription), 4);
        star(review.findViewById(R.id.rbService), 5);
        star(review.findViewById(R.id.rbLogistics), 3);
        ((EditText) review.findViewById(R.id.edtContent)).setText("粉条筋道，煮不烂");
        // The permissions are granted before the chooser is tapped, so the album choice opens the
        // picker instead of asking for them.
        shadowOf(review.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = review.findViewById(R.id.imgChooserShow);
        // Child 0 of the chooser strip is the slot that opens the photo-source dialog.
        photos.getChildAt(0).performClick();
        clickDialogRow("从相册选择照片");
        pick(review, photo.getName());
        later();
        click(review, R.id.txtAppraise);
        toast("评价成功 ");

        // Order 3 is the one awaiting review; Store.text turns the stored values into strings so
        // they can be compared with text.
        Map<String, Object> stored = server.store().findAll("assessments", "order_id", "3").get(0);
        assertEquals("6", Store.text(stored.get("relation_id")));
        assertEquals("粉条筋道，煮不烂", stored.get("assessment_desc"));
        assertEquals("4", Store.text(stored.get("assessment_star1")));
        assertEquals("5", Store.text(stored.get("assessment_star2")));
        assertEquals("3", Store.text(stored.get("assessment_star3")));
        String img = Store.text(((Map<?, ?>) ((List<?>) stored.get("assessmentImgBeans")).get(0)).get("assessment_img"));
        // The stored image name is only checked for its extension; its full value is not fixed.
        assertTrue(img, img.endsWith(".png"));
        assertEquals("end", record("orders", 3).get("order_state"));

        AdapterView<?> all = tab(mine, "全部", OrderAllFragment.class);
        // Once reviewed, the All row loses its review button, and the 待评价 tab ends up empty.
        waitUntil(() -> row(all, "手工红薯粉条").findViewById(R.id.tvAppraise).getVisibility() == View.GONE);
        AdapterView<?> refreshed = tab(mine, "待评价", OrderWaitAppraiseFragment.class);
        waitUntil(() -> refreshed.getAdapter().getCount() == 0);

        clickRow(tab(mine, "全部", OrderAllFragment.class), "手工红薯粉条");
        OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.txt_for_pay_order).getVisibility());
        AdapterView<?> orderList = detail.findViewById(R.id.lstOrder);
        View order = orderList.getAdapter().getView(0, null, orderList);
        AdapterView<?> goodsLines = order.findViewById(R.id.lstItem);
        goodsLines.getAdapter().getView(0, null, goodsLines).performClick();
        com.live.ncp.activity.mall.GoodsDetailActivity goods = next(detail, com.live.ncp.activity.mall.GoodsDetailActivity.class);
        click(goods, R.id.ll_appraise);
        GoodsAppraiseListActivity reviews = next(goods, GoodsAppraiseListActivity.class);
        android.support.v4.view.ViewPager pager = reviews.findViewById(R.id.pager);
        // instantiateItem hands back the pager's fragment for that position, so its list can be
        // searched for the new review.
        AppraiseFragment first = (AppraiseFragment) pager.getAdapter().instantiateItem(pager, 0);
        row((AdapterView<?>) first.getView().findViewById(R.id.lst), "粉条筋道");
        // Moves to page index 4, the page this test calls withPictures, where the review shows as
        // well because it has a picture.
        pager.setCurrentItem(4);
        idle();
        AppraiseFragment withPictures = (AppraiseFragment) pager.getAdapter().instantiateItem(pager, 4);
        row((AdapterView<?>) withPictures.getView().findViewById(R.id.lst), "粉条筋道");
    }

    /** A to-pay order of the buyer for a pot of tea, as if made earlier. */
    private Map<String, Object> toPay() {
        // One goods line: 1 item at the order's total price, with an empty parameter list.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goods_id", "4");
        line.put("goods_name", "西湖龙井 250g");
        line.put("goods_num", 1);
        line.put("goods_price", "168.00");
        line.put("orderParameterBeans", new ArrayList<Object>());
        // Copies order 1 so the new order gets the same buyer and other fields; order_id is
        // removed so the store gives the copy a new id.
        Map<String, Object> order = new LinkedHashMap<>(record("orders", 1));
        order.remove("order_id");
        order.put("order_no", "20190507080005");
        order.put("merchants_id", "1");
        order.put("order_state", "wait_pay");
        order.put("order_total_price", "168.00");
        order.put("create_time", "2019-05-07 08:00:00");
        List<Object> lines = new ArrayList<>();
        lines.add(line);
        order.put("orderGoodsBeans", lines);
        // Returns the stored map, which tests read back to see what the server later writes into
        // this order.
        return server.store().insert("orders", order);
    }

    /** My orders, opened from the Mine tab by the given entry (all, or one state's icon). */
    private static OrderMineActivity myOrders(MainActivity main, int entry) {
        // Tab 4 of the main screen is Mine, where the entry views that open My orders live.
        tab(main, 4);
        click(main, entry);
        OrderMineActivity mine = next(main, OrderMineActivity.class);
        // the tab strip and its pages are built again once the counts come
        waitUntil(() -> counts(mine) != null);
        // Runs the work queued by the rebuild so the fresh pages are attached before the caller
        // looks for them.
        idle();
        return mine;
    }

    /** The order counts My orders last built its tab strip with. */
    private static Object counts(OrderMineActivity mine) {
        try {
            // Reflection failures become an AssertionError so that lambdas passed to waitUntil
            // need not declare checked exceptions.
            return GoodsTest.field(mine, "mEntity");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tab with the title and returns its list. */
    private static AdapterView<?> tab(OrderMineActivity mine, String title, Class<? extends OrderAllFragment> type) {
        // Taps the view showing the title inside the tab indicator.
        containing(mine.findViewById(R.id.magicIndicator), title).performClick();
        // A one-element array, because the lambda cannot assign to a local variable.
        AdapterView<?>[] list = {null};
        waitUntil(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                View view = f.getView();
                // Compares exact classes because the state pages extend OrderAllFragment; only the
                // page the user sees counts, and only once it has stopped refreshing or loading.
                if (f.getClass() == type && f.getUserVisibleHint() && view != null && !busy(view.findViewById(R.id.refreshLayout))) {
                    list[0] = view.findViewById(R.id.lstOrder);
                    return true;
                }
            }
            return false;
        });
        return list[0];
    }

    /**
     * The order list of the page of that exact type, once the page has done loading (a refresh
     * asked for meanwhile would be refused). The pages are built anew when the counts come and
     * when refunds are read, so the page is looked up afresh each time.
     */
    private static AdapterView<?> orders(OrderMineActivity mine, Class<? extends OrderAllFragment> type) {
        // Like tab, but the page need not be the visible one, so it also finds pages that sit next
        // to the current one.
        AdapterView<?>[] list = {null};
        waitUntil(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                View view = f.getView();
                if (f.getClass() == type && view != null && !busy(view.findViewById(R.id.refreshLayout))) {
                    list[0] = view.findViewById(R.id.lstOrder);
                    return true;
                }
            }
            return false;
        });
        return list[0];
    }

    private static boolean busy(View refresh) {
        try {
            // Reads the refresh layout's private refreshing and loading flags; if either is true,
            // the page is still loading.
            return (Boolean) GoodsTest.field(refresh, "refreshing") || (Boolean) GoodsTest.field(refresh, "loading");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row shows these action buttons and no other. */
    private static void buttons(View row, int... shown) {
        // All eight action buttons a row can hold; each one missing from the shown list must be
        // GONE.
        int[] all = {R.id.tvCancel, R.id.tvPay, R.id.tvRefund, R.id.tvUrge, R.id.tvLogistics, R.id.tvReceipt, R.id.tvDelete, R.id.tvAppraise};
        for (int id : all) {
            boolean expected = false;
            for (int s : shown) {
                // expected becomes true when id appears anywhere in shown; duplicate entries
                // change nothing.
                expected |= s == id;
            }
            // The button's resource entry name is the failure message, so a mismatch names the
            // button.
            assertEquals(row.getResources().getResourceEntryName(id), expected ? View.VISIBLE : View.GONE, row.findViewById(id).getVisibility());
        }
    }

    /** Taps the star of the rating bar (1 to 5), as a finger does. */
    private static void star(View bar, int star) {
        // Assumes 20dp stars spaced 1.2 star widths apart. For example, at density 1 star 4 gives
        // x = left padding + 3 × 24 + 10, that is 82 pixels past the padding, the centre of the
        // fourth star.
        float size = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 20, bar.getResources().getDisplayMetrics());
        float x = bar.getPaddingLeft() + (star - 1) * size * 1.2f + size / 2;
        // A down event followed by an up event at the same spot and mid-height of the bar, as a
        // real tap sends them.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static void search(OrderSearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(words);
        click(search, R.id.tvSearch);
    }

    /**
     * Moves the main looper's clock forward two seconds and runs every task that comes due in that
     * time.
     */
    private static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** A picture in the device's Pictures folder, as the picker finds it. */
    private static File deviceFile(String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures folder first; mkdirs does nothing when it already exists.
        dir.mkdirs();
        File file = new File(dir, name);
        // try-with-resources closes the stream, so the picture is fully written before the picker
        // scans the folder.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** In the picker the screen opened, ticks the file and taps done; hands the result back. */
    private static void pick(android.app.Activity from, String fileName) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        View root = picker.getWindow().getDecorView();
        GridView grid = grid(root);
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        // Stays at -1 when no item's path ends with the name; if several match, the last one is
        // chosen.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((com.luck.picture.lib.entity.LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith(fileName)) {
                position = i;
            }
        }
        assertTrue("no " + fileName + " in the picker", position >= 0);
        // Clicking by position needs no view; the position also serves as the item id.
        grid.performItemClick(null, position, position);
        idle();
        // The first child of the content's first child is the picker's top bar; its last child is
        // the button that finishes the pick.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        assertNotNull("the picker returned nothing", shadowOf(picker).getResultIntent());
        // Hands the picker's result code and intent to the caller's onActivityResult, matched with
        // the intent the caller started for a result.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Depth-first search that returns the first GridView in child order, or null when none is
     * found.
     */
    private static GridView grid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
