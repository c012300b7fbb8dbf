/*
 * Makes the seeded member a vip_common member, opens the membership screen and checks the code,
 * the end time and copying the code. It then opens the diamond purchase, picks the 998 term and
 * tries both payment ways. Each attempt leaves a payments row in state "wait" and the member's
 * level unchanged.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.BuyVipMemberActivity;
import com.live.ncp.activity.user.UserMemberActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** My membership (level, code, end time) and buying a higher level with WeChat or Alipay. */
public class MembershipTest extends ProfileTest {

    @Test
    public void aVipMemberSeesItsCodeAndTheUnpaidDiamondPurchaseLeavesItsLevel() {
        // Set before login, so the user fetched at login already carries the level and end time.
        Map<String, Object> member = member(PHONE);
        member.put("vip_level", "vip_common");
        member.put("vip_end_time", "2020-05-01");
        MainActivity main = loggedIn();
        tab(main, 4);
        click(main, R.id.ll_tool_wdhy_container);
        UserMemberActivity mine = next(main, UserMemberActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_vip_member_container).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_no_vip_member_container).getVisibility());
        assertEquals("M0001", text(mine, R.id.txt_for_vip_member_code));
        assertEquals("到期时间:2020-05-01", text(mine, R.id.txt_for_vip_overdue_time));
        click(mine, R.id.txt_for_vip_code_copy);
        idle();
        toast("已经成功将会员码复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("M0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The diamond level: its prices only, from the store.
        click(mine, R.id.ll_diamond_container);
        BuyVipMemberActivity buy = next(mine, BuyVipMemberActivity.class);
        assertEquals("购买钻石会员", text(buy, R.id.txt_for_buy_type_title));
        GridView grid = buy.findViewById(R.id.gridView);
        // The price grid fills after a request; the diamond level has exactly two terms, 1 and 3
        // years.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertTrue(findText(grid, "1年") != null && findText(grid, "3年") != null);
        // Buying with no term chosen only shows a toast asking for one.
        click(buy, R.id.btn_for_buy_vip_member);
        toast("请选择购买的期限");
        tapRow(findText(grid, "￥998.0元"));

        // WeChat: the served SDK finds no WeChat app, so nothing is paid.
        click(buy, R.id.btn_for_buy_vip_member);
        choose(buy.getString(R.string.wechatPay));
        toast("手机中没有安装微信客户端!");
        // Alipay: the stand-in answers unpaid, the code's failure path.
        click(buy, R.id.btn_for_buy_vip_member);
        choose(buy.getString(R.string.aliPay));
        toast("支付失败，请联系客服");
        assertFalse(buy.isFinishing());

        // Both attempts left a row though neither was paid, in the order tried: WeChat first, then
        // Alipay.
        List<Map<String, Object>> payments = server.store().findAll("payments", "member_id", member.get("member_id"));
        assertEquals(2, payments.size());
        assertEquals("wxpay", payments.get(0).get("way"));
        assertEquals("alipay", payments.get(1).get("way"));
        for (Map<String, Object> payment : payments) {
            // The chosen 998.0 price is stored with two decimals as "998.00".
            assertEquals("998.00", payment.get("amount"));
            assertEquals("wait", payment.get("state"));
        }
        // The unpaid purchase keeps the level set at the start.
        assertEquals("vip_common", member.get("vip_level"));
    }
}
