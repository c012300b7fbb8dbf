/*
 * Displays one of several agreement texts in a WebView, chosen by an int type passed in the
 * intent. The same int sets the title, by indexing titles, and the request, which sends it as a
 * decimal string, so the constants and the array positions must stay in step. A progress dialog
 * covers the request and is dismissed on success and on failure.
 */
package com.live.ncp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.orhanobut.logger.Logger;

public class ProtocolActivity extends FPBaseActivity {

    @BindView(R.id.webView)
    WebView mWebview;

    /**
     * Falls back to PROTOCOL_REGISTER when no type extra is present.
     */
    int type = PROTOCOL_REGISTER; //协议的类型,默认为注册协议

    public static final int PROTOCOL_REGISTER = 3; //注册协议
    public static final int PROTOCOL_AUTH_REAL = 4; //实名认证协议
    public static final int PROTOCOL_GOODS = 5; //平台商家协议
    public static final int PROTOCOL_OTHER = 6; //店铺使用说明

    /**
     * Indexed by type directly: positions 3 to 6 hold the titles for the four constants, and the
     * blank entries keep the array aligned, so type must lie in 0..7.
     */
    private String[] titles = new String[]{"", "", "", "注册协议", "实名认证协议", "平台商家协议","店铺使用说明",""};


    public static void actionStart(Activity activity, int protocolType) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("type", protocolType);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        type = getIntent().getIntExtra("type", PROTOCOL_REGISTER);
    }

    @Override
    protected String getActivityTitle() {
        return titles[type];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_protocol;
    }


    @Override
    protected void initComponents() {
        setTitleControlsInfo();

    }

    @Override
    protected void loadData() {
        showProgressDialog();
        // For example PROTOCOL_GOODS sends "5", and titles[5] supplies the title.
        HttpClientUtil.Other.getEditor(String.valueOf(type), new HttpResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Only a result that has editor_content is rendered; otherwise the WebView keeps
                // whatever it showed before.
                if (result != null && result.containsKey("editor_content")) {
                    String content = result.getString("editor_content");
                    Logger.i("得到的内容是:"+content);
                    mWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }
}
