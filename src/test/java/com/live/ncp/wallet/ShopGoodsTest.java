/*
 * Takes one seeded shop's goods manager through search, its three tabs and the actions each row
 * offers, checking the labels shown and the store's goods record after each step. The single test
 * follows goods 4 from a pin attempt while on sale, through off shelf and the pending tab, to
 * editing and deletion. actions reads the visible labels of the list's first row, action clicks
 * one of them, and hasDialogText checks the latest dialog that is showing. actions and action work
 * on position 0 only, so each step first narrows the list down to the wanted item.
 */
package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.merchant.MerchantGoodsCreateActivity;
import com.live.ncp.activity.merchant.MerchantGoodsManagerActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop's goods: on sale, off shelf and pending tabs, search, shelf on and off, delete, pin. */
public class ShopGoodsTest extends WalletAppTest {

    @Test
    public void goodsMoveBetweenTheShelvesAndAreSearchedPinnedUnpaidAndDeleted() {
        MerchantManagerActivity hub = openShop("13800000001");
        waitUntil(() -> hub.findViewById(R.id.llGoodsManager).getVisibility() == View.VISIBLE);
        tap(hub, R.id.llGoodsManager);
        MerchantGoodsManagerActivity manager = next(hub, MerchantGoodsManagerActivity.class);
        ListView list = manager.findViewById(R.id.lstGoods);
        waitUntil(() -> list.getAdapter().getCount() == 3);

        // Searching narrows the on-sale list of three down to the single item this test follows.
        type(manager, R.id.edtSearch, "龙井");
        tap(manager, R.id.txt_search);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // On sale: off the shelf, delete, and pin while not recommended.
        assertEquals("下架 删除 推荐", actions(list));

        // Pinning tells the price, then pays with WeChat, which pays nothing without its app.
        action(list, R.id.tvAction3);
        clickInDialog("置顶");
        waitUntil(() -> hasDialogText("置顶7天需支付10.00元，是否置顶？"));
        clickInDialog("确定");
        assertToast("手机中没有安装微信客户端!");
        // Goods 4 is the searched item; later steps read this same map again after each action and
        // expect it to show the new state.
        Map<String, Object> goods = server.store().get("goods", 4);
        // With the payment left unfinished the item stays unrecommended, while a payment row
        // targeting goods 4 already exists.
        assertEquals("0", goods.get("is_recommend"));
        assertEquals("4", ((Map<?, ?>) server.store().list("payments").get(0).get("target")).get("goods_id"));

        action(list, R.id.tvAction1);
        clickInDialog("确认");
        assertToast("操作成功");
        // Off shelf is state 0, and the search result on the on-sale tab then empties.
        assertEquals("0", goods.get("goods_state"));
        waitUntil(() -> list.getAdapter().getCount() == 0);

        type(manager, R.id.edtSearch, "");
        tap(manager, R.id.txt_search);
        // Clearing the search shows the two goods still on sale, and the off-shelf tab then holds
        // only goods 4.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        tap(manager, R.id.tvDown);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("上架 转草稿", actions(list));
        action(list, R.id.tvAction2);
        clickInDialog("确认");
        // the toast reads as the one before: wait for the store
        waitUntil(() -> "2".equals(goods.get("goods_state")));
        waitUntil(() -> list.getAdapter().getCount() == 0);

        // The pending tab lists the item that was moved to state 2.
        tap(manager, R.id.tvWait);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("编辑 删除", actions(list));
        action(list, R.id.tvAction1);
        // Edit opens the create form filled from the stored item, checked here by its description
        // and its original price.
        MerchantGoodsCreateActivity edit = next(manager, MerchantGoodsCreateActivity.class);
        assertEquals("西湖龙井 250g，产地直发，新鲜到家。", text(edit, R.id.edt_desc));
        assertEquals("198.00", text(edit, R.id.edt_price_origin));
        // Deleting from the pending tab removes the store record itself, which the assertNull
        // below checks.
        action(list, R.id.tvAction2);
        clickInDialog("确认");
        assertToast("删除成功");
        assertNull(server.store().get("goods", 4));
        waitUntil(() -> list.getAdapter().getCount() == 0);

        tap(manager, R.id.tvSale);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Back on the on-sale tab, the first row shows a recommended label in place of the pin
        // offer.
        assertEquals("下架 删除 已推荐", actions(list));
    }

    /** The action labels shown on the list's first row. */
    private static String actions(ListView list) {
        // Uses the first child the list has laid out, and otherwise asks the adapter to build row
        // 0.
        View row = list.getChildCount() > 0 ? list.getChildAt(0) : list.getAdapter().getView(0, null, list);
        StringBuilder labels = new StringBuilder();
        for (int id : new int[] {R.id.tvAction1, R.id.tvAction2, R.id.tvAction3}) {
            TextView action = row.findViewById(id);
            if (action.getVisibility() == View.VISIBLE) {
                // Joins the visible labels with single spaces in the fixed order tvAction1,
                // tvAction2, tvAction3; hidden buttons leave no gap.
                labels.append(labels.length() == 0 ? "" : " ").append(action.getText());
            }
        }
        return labels.toString();
    }

    private static void action(ListView list, int id) {
        // Clicks a fresh row built by the adapter, so position 0 works whether or not it is on
        // screen; idle then runs whatever the click posts.
        list.getAdapter().getView(0, null, list).findViewById(id).performClick();
        idle();
    }

    private static boolean hasDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown yet or the latest one has closed.
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }
}
