/*
 * Shows shipment tracking for one order in an embedded web view. Callers start it with
 * actionStart, passing a tracking number in the "url" extra. That value is appended as the postid
 * query value of a fixed tracking page, which is loaded when the components are built.
 */
package com.live.ncp.activity.order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.utils.X5WebView;

public class OrderLogisticsActivity extends FPBaseActivity {

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, OrderLogisticsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.wv)
    X5WebView wv;
    String url = "";

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Replaces the field with the intent extra; when the extra is missing this yields null,
        // and the loaded address then ends in the text "null".
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.logistics);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // The value is concatenated without URL encoding, so it should be a plain tracking number;
        // the full address is also written to the error log.
        wv.loadUrl("https://m.kuaidi100.com/index_all.html?postid=" + url);
        Log.e("url", "https://m.kuaidi100.com/index_all.html?postid=" + url);
    }
}
