package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.ncp.activity.bank.BankFundActivity;
import com.live.ncp.network.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** HttpClientUtil.userMoneyCharge (the live room's top-up): its branches on the server's answer and the pay type. */
public class UserMoneyChargeTest extends WalletAppTest {

    @Test
    public void chargeBranches() {
        BankFundActivity activity = openWallet("13800000002");

        // Bad data: the server refuses a zero amount, and the answer has no order id.
        assertEquals(false, charge(activity, 0, 1, "数据格式错误"));
        assertEquals(0, server.store().list("recharges").size());

        // WeChat: the served SDK finds no WeChat app; no result comes back.
        assertEquals(null, charge(activity, 10, 0, "手机中没有安装微信客户端!"));
        assertEquals("wxpay", server.store().list("payments").get(0).get("way"));

        // Alipay: the stand-in does not pay.
        assertEquals(false, charge(activity, 10, 1, "充值失败，请联系客服"));
        assertEquals("alipay", server.store().list("payments").get(1).get("way"));

        // Any other pay type.
        assertEquals(false, charge(activity, 10, 2, "错误的支付类型"));
        assertEquals(3, server.store().list("recharges").size());
        assertEquals(2, server.store().list("payments").size());
        assertEquals("80.00", member("13800000002").get("balance"));
    }

    /** Charges with the given pay type; returns the result reported, or null when none came. */
    private static Boolean charge(BankFundActivity activity, int amount, int type, String toast) {
        List<Boolean> results = new ArrayList<Boolean>();
        HttpClientUtil.userMoneyCharge(activity, amount, new HttpClientUtil.IUserChargeResult() {
            @Override
            public void onResult(boolean isSuccess) {
                results.add(isSuccess);
            }

            @Override
            public int getChargeType() {
                return type;
            }
        });
        assertToast(toast);
        idle();
        assertTrue(results.size() <= 1);
        return results.isEmpty() ? null : results.get(0);
    }
}
