package com.live.ncp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.live.ncp.broadcast.BroadcastSenderUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its login and share results to this screen (and pay results to WXPayEntryActivity):
 * the login code, a successful share and the pay result's errCode go on to the app as broadcasts.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            BroadcastSenderUtils.sendWXLoginResultCodeBroadcast(((SendAuth.Resp) resp).code);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BroadcastSenderUtils.sendShareSuccessBroadcast();
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BroadcastSenderUtils.sendWXPayResultBroadcast(resp.errCode);
        }
    }
}
