/*
 * Shows rich text fetched from the server in a WebView under a title passed by the caller, plus a
 * tappable phone number. onPreInitUI reads the title, initComponents blanks the WebView and wires
 * tvTel to dial callPhone, and loadData requests the editor content and renders it as HTML. The
 * title serves twice: as the screen title and as the switch for which content is requested.
 */
package com.live.ncp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SystemUtils;

public class AboutActivity extends FPBaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tvTel)
    TextView tvTel;

    String title = "";
    /**
     * Number dialled from tvTel and again when the permission result arrives.
     */
    String callPhone = "10000000000";

    public static void actionStart(Activity activity, String title) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getActivityTitle() {
        return title;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // An empty page is loaded first so the WebView shows nothing until the request returns.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.callPhone(currentActivity, callPhone);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The editor type is "2" when the title equals that one literal and "1" for any other
        // title, so callers must pass that title exactly as written here. The callback gets raw
        // JSON text, and only its editor_content field is displayed.
        HttpClientUtil.Other.getEditor(title.equals("加盟合作") ? "2" : "1",new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String result, int totalRecord, int pageCount) {
                String content = JSON.parseObject(result).getString("editor_content");
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }

            // A failed request leaves the blank page from initComponents in place.
            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 dials again whenever its result arrives; grantResults is not read
        // here.
        if (requestCode == 1000) {
            SystemUtils.callPhone(currentActivity, callPhone);
        }
    }
}
