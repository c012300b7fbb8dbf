package com.live.ncp.wallet;

import com.alipay.sdk.app.PayTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test code only: Alipay as it is when the user pays. It sends the provider's notice of the trade
 * (out_trade_no from the order info) to the server, then answers "9000" (paid) to the app.
 */
@Implements(PayTask.class)
public class ShadowPaidPayTask {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
        String tradeNo = null;
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                tradeNo = pair.substring("out_trade_no=".length());
            }
        }
        HttpURLConnection notice = (HttpURLConnection) new URL(System.getProperty("ncp.server") + "pay/payNotify").openConnection();
        notice.setRequestMethod("POST");
        notice.setDoOutput(true);
        notice.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = notice.getOutputStream()) {
            out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        notice.getInputStream().readAllBytes();
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
