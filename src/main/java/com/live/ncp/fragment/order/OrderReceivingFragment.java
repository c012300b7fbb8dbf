/*
 * Order list tab that sets the inherited state filter to "wait_receive" in onPreInitUI.
 */
package com.live.ncp.fragment.order;

import android.view.View;

public class OrderReceivingFragment extends OrderAllFragment {
    @Override
    protected void onPreInitUI(View view) {
        super.onPreInitUI(view);
        state = "wait_receive";
    }
}
