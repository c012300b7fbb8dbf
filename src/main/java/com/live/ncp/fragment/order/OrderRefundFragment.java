/*
 * Order list tab filtered to "cancelPay", which also makes each successful load call setTKRead.
 */
package com.live.ncp.fragment.order;

import android.view.View;

public class OrderRefundFragment extends OrderAllFragment {
    @Override
    protected void onPreInitUI(View view) {
        super.onPreInitUI(view);
        state = "cancelPay";
    }
}
