/*
 * Displays the order payment layout under the order pay title. It takes no intent data, and
 * initComponents only sets up the title bar.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;

public class OrderPayActivity extends FPBaseActivity {

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, OrderPayActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.order_pay);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
    }
}
