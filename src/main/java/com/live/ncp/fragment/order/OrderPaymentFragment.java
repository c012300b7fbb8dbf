/*
 * Order list tab that sets the inherited state filter to "wait_pay" in onPreInitUI.
 */
package com.live.ncp.fragment.order;

import android.view.View;

public class OrderPaymentFragment extends OrderAllFragment {

    protected void onPreInitUI(View view) {
        super.onPreInitUI(view);
        state = "wait_pay";
    }

}
