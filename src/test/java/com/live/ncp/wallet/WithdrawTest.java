package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.bank.BankAddActivity;
import com.live.ncp.activity.bank.BankEmbodyActivity;
import com.live.ncp.activity.bank.BankFundActivity;
import com.live.ncp.activity.bank.BankManagerActivity;
import com.live.ncp.activity.bank.BankRecordActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Withdraw to a bank card, the withdrawal records, and the cards (list, delete, add). */
public class WithdrawTest extends WalletAppTest {

    @Test
    public void withdrawTakesTheAmountOffTheBalanceAndIsListedInTheRecords() {
        BankFundActivity fund = openWallet("13800000001");
        tap(fund, R.id.txt_embody);
        BankEmbodyActivity embody = next(fund, BankEmbodyActivity.class);
        assertEquals("500.00", text(embody, R.id.txt_fund));

        // Refused by the screen: no amount, then no card.
        tap(embody, R.id.txt_embody);
        assertToast("请输入提现金额");
        type(embody, R.id.edt_fund, "600");
        tap(embody, R.id.txt_embody);
        assertToast("请选择提现银行卡");
        type(embody, R.id.edt_fund, ".");
        tap(embody, R.id.txt_embody);
        assertToast("请输入提现金额");
        type(embody, R.id.edt_fund, "600");

        // The card is picked from the card list.
        tap(embody, R.id.ll_manager);
        Intent pick = shadowOf(embody).peekNextStartedActivityForResult().intent;
        BankManagerActivity cards = next(embody, BankManagerActivity.class);
        ListView list = cards.findViewById(R.id.lst);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertTrue(cards.isFinishing());
        shadowOf(embody).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行(尾号3445)", text(embody, R.id.tvBank));

        // Over the balance: the server refuses and nothing changes.
        tap(embody, R.id.txt_embody);
        clickInDialog("确定");
        assertToast("提现失败");
        assertEquals("500.00", member("13800000001").get("balance"));

        type(embody, R.id.edt_fund, "120");
        tap(embody, R.id.txt_embody);
        clickInDialog("确定");
        assertToast("已申请提现");
        assertTrue(embody.isFinishing());
        assertEquals("380.00", member("13800000001").get("balance"));
        assertEquals("120.00", member("13800000001").get("frozon_balance"));
        List<Map<String, Object>> applies = server.store().findAll("cashApplies", "member_id", 1);
        assertEquals(2, applies.size());
        assertEquals("120.00", applies.get(1).get("cash_price"));
        assertEquals("6222020200112233445", applies.get(1).get("bankcard"));

        // The records, from the withdraw screen's title bar.
        tap(fund, R.id.txt_embody);
        BankEmbodyActivity again = next(fund, BankEmbodyActivity.class);
        tap(again, R.id.title_bar_right_txt);
        ListView records = next(again, BankRecordActivity.class).findViewById(R.id.lst);
        waitUntil(() -> records.getAdapter().getCount() == 2);
        assertNotNull(findText(records, "审核中"));
        assertNotNull(findText(records, "-120.00"));
        assertNotNull(findText(records, "-100.00"));
    }

    @Test
    public void cardsAreAddedAfterTheirChecksAndDeleted() {
        BankFundActivity fund = openWallet("13800000001");
        tap(fund, R.id.ll_manager);
        BankManagerActivity cards = next(fund, BankManagerActivity.class);
        ListView list = cards.findViewById(R.id.lst);
        waitUntil(() -> list.getAdapter().getCount() == 1);

        tap(cards, R.id.txt_add);
        Intent addIntent = shadowOf(cards).peekNextStartedActivityForResult().intent;
        BankAddActivity add = next(cards, BankAddActivity.class);
        String[][] refused = {
                {"", "6228480012345678903", "11010519491231002X", "13800000001", "请输入用户姓名"},
                {"王建国", "6228480012345678904", "11010519491231002X", "13800000001", "请输入银行卡号"},
                {"王建国", "6228480012345678903", "110105194912310021", "13800000001", "请输入用户身份证号"},
                {"王建国", "6228480012345678903", "11010519491231002X", "1380000000", "请输入手机号码"},
        };
        for (String[] c : refused) {
            fill(add, c);
            tap(add, R.id.txt_embody);
            assertToast(c[4]);
        }
        assertEquals(1, server.store().findAll("bankcards", "member_id", 1).size());

        fill(add, new String[] {"王建国", "6228480012345678903", "11010519491231002X", "13800000001"});
        tap(add, R.id.txt_embody);
        assertToast("添加银行卡成功");
        assertTrue(add.isFinishing());
        Map<String, Object> card = server.store().find("bankcards", "bankcard", "6228480012345678903");
        assertEquals("11010519491231002X", card.get("idcard"));
        assertEquals("王建国", card.get("name"));
        shadowOf(cards).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertNotNull(findText(list, "中国农业银行"));

        // Delete the first card, after the confirmation.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDelete).performClick();
        clickInDialog("确定");
        assertToast("删除成功");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertNull(server.store().find("bankcards", "bankcard", "6222020200112233445"));
        assertNotNull(findText(list, "6228480012345678903"));
    }

    private static void fill(Activity add, String[] c) {
        type(add, R.id.edt_name, c[0]);
        type(add, R.id.edt_fund, c[1]);
        type(add, R.id.edt_id_num, c[2]);
        type(add, R.id.edt_phone_num, c[3]);
    }
}
