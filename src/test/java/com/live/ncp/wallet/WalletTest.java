package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.bank.BankDetailActivity;
import com.live.ncp.activity.bank.BankFundActivity;
import com.live.ncp.controls.dialog.RechargeDialog;
import com.live.ncp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The wallet from the Mine tab: balances, top up, balance history. */
public class WalletTest extends WalletAppTest {

    @Test
    public void walletShowsTheBalancesTopsUpUnpaidAndListsTheHistory() {
        BankFundActivity fund = openWallet("13800000001");
        waitForText(fund, R.id.txt_fund, "500.00");
        assertEquals("0.00", text(fund, R.id.tvBalance1));

        // Alipay: the stand-in never pays, so the balance stays.
        topUp(fund, "50", R.id.rbAlipay);
        assertToast("支付失败，请联系客服");
        List<Map<String, Object>> recharges = server.store().findAll("recharges", "member_id", 1);
        assertEquals(1, recharges.size());
        assertEquals("50.00", recharges.get(0).get("money"));
        assertEquals("wait", recharges.get(0).get("state"));
        assertEquals("500.00", member("13800000001").get("balance"));
        waitForText(fund, R.id.txt_fund, "500.00");

        // WeChat: the served SDK finds no WeChat app and pays nothing.
        topUp(fund, "20", R.id.rbWxpay);
        assertToast("手机中没有安装微信客户端!");
        assertEquals(2, server.store().findAll("recharges", "member_id", 1).size());
        assertEquals("500.00", member("13800000001").get("balance"));

        tap(fund, R.id.title_bar_right_txt);
        BankDetailActivity detail = next(fund, BankDetailActivity.class);
        ListView list = detail.findViewById(R.id.lst);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertNotNull(findText(list, "收到礼物 鲜花 x10"));
        assertNotNull(findText(list, "+10.00"));
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aTopUpPaidWithAlipayRaisesTheBalanceAndIsListed() {
        BankFundActivity fund = openWallet("13800000002");
        waitForText(fund, R.id.txt_fund, "80.00");

        topUp(fund, "25.5", R.id.rbAlipay);
        assertToast("支付成功");
        waitForText(fund, R.id.txt_fund, "105.50");
        assertEquals("105.50", member("13800000002").get("balance"));
        assertEquals("paid", server.store().findAll("recharges", "member_id", 2).get(0).get("state"));

        tap(fund, R.id.title_bar_right_txt);
        ListView list = next(fund, BankDetailActivity.class).findViewById(R.id.lst);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertNotNull(findText(list, "余额充值"));
        assertNotNull(findText(list, "+25.50"));
    }

    /** WeChat, here on the device, is asked to pay the top-up and answers paid: the answer reaches the app; the store pays only on the provider's notice. */
    @Test
    public void weChatsPaidAnswerReachesTheTopUp() throws Exception {
        installWeChat();
        BankFundActivity fund = openWallet("13800000002");
        waitForText(fund, R.id.txt_fund, "80.00");
        topUp(fund, "20", R.id.rbWxpay);
        Intent[] asked = new Intent[1];
        waitUntil(() -> (asked[0] = shadowOf(fund).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", asked[0].getComponent().getPackageName());
        weChatAnswers(new PayResp(), WXPayEntryActivity.class);
        assertToast("支付成功");
        assertEquals("wait", server.store().list("payments").get(0).get("state"));
        assertEquals("80.00", member("13800000002").get("balance"));
    }

    /** Test code only: WeChat on the device, as the served SDK finds it (its signature and its pay screen). */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Opens the top-up dialog, types the amount, picks the pay way and confirms. */
    private static void topUp(BankFundActivity fund, String amount, int payWay) {
        assertNotNull(findText(fund.findViewById(R.id.ll_add), "充值"));
        tap(fund, R.id.ll_add);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RechargeDialog.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.edtInput)).setText(amount);
        ((CheckBox) dialog.findViewById(payWay)).performClick();
        clickInDialog("充值");
    }
}
