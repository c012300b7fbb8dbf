/*
 * Opens the shop hub from the Mine tab for two seeded users. One owns a certified shop with unread
 * orders; the other's shop record is deleted first, so the hub offers the application instead. The
 * second test fills the application through each refusal and hands the chosen main category back
 * from the choice screen. It then checks the new merchants record and returns the form's result to
 * the hub, which then shows the new shop.
 */
package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.auth.AuthAuthenticationActivity;
import com.live.ncp.activity.category.ChoiceBusinessActivity;
import com.live.ncp.activity.merchant.MerchantDetailActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;

import java.util.Map;

import org.junit.Test;

/** My shop from the Mine tab, or the application for one. */
public class ShopTest extends WalletAppTest {

    @Test
    public void theHubShowsMyShopAndItsUnreadOrderMarks() {
        MerchantManagerActivity hub = openShop("13800000002");
        waitForText(hub, R.id.tvName, "洛川果园小店");
        assertEquals("您的店铺已通过认证", text(hub, R.id.tvStatusTip));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llOrderManager).getVisibility());
        // One order to ship, one shipped, one received and not yet read by the shop.
        waitForText(hub, R.id.umvMsgMerchant, "3");
    }

    @Test
    public void withoutAShopTheUserAppliesAndTheHubOpensIt() {
        // Without merchant 1, this user's hub reports that there is no shop and hides the goods
        // entry.
        server.store().delete("merchants", 1);
        MerchantManagerActivity hub = openShop("13800000001");
        assertToast("该账号没有店铺，请先认证店铺");
        assertEquals("未认证", text(hub, R.id.tvName));
        assertEquals(View.GONE, hub.findViewById(R.id.llGoodsManager).getVisibility());

        tap(hub, R.id.tvStatus);
        // Peeked before next() consumes it, so that the form's result can be handed back to the
        // hub at the end.
        Intent applying = shadowOf(hub).peekNextStartedActivityForResult().intent;
        AuthAuthenticationActivity apply = next(hub, AuthAuthenticationActivity.class);
        tap(apply, R.id.txt_ok);
        assertToast("请选择店铺类型");
        tap(apply, R.id.ll_type);
        pickInDialog("企业店铺");
        tap(apply, R.id.txt_ok);
        assertToast("请输入店铺名称");
        type(apply, R.id.edt_name, "老王新农场");
        tap(apply, R.id.txt_ok);
        assertToast("请选择主营类目");

        tap(apply, R.id.ll_category);
        Intent choosing = shadowOf(apply).peekNextStartedActivityForResult().intent;
        ChoiceBusinessActivity choice = next(apply, ChoiceBusinessActivity.class);
        shadowOf((GridView) choice.findViewById(R.id.gv)).performItemClick(0);
        returnResult(apply, choosing, choice);
        String category = text(apply, R.id.txt_category);

        tap(apply, R.id.txt_ok);
        // The store is read only after the form finishes, since it finishes once its submission is
        // done.
        waitUntil(apply::isFinishing);
        Map<String, Object> shop = server.store().find("merchants", "member_id", 1);
        assertEquals("老王新农场", shop.get("merchants_name"));
        // The store records the picked shop type as the string 4.
        assertEquals("4", shop.get("merchants_type"));
        assertEquals(category, shop.get("merchants_category"));

        returnResult(hub, applying, apply);
        waitForText(hub, R.id.tvName, "老王新农场");
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llGoodsManager).getVisibility());
        // After the result comes back, the hub has also started the shop's detail screen, which
        // next() requires.
        next(hub, MerchantDetailActivity.class);
    }

}
