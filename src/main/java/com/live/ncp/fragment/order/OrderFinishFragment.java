/*
 * Order list tab that sets the inherited state filter to "end" in onPreInitUI.
 */
package com.live.ncp.fragment.order;

import android.view.View;

public class OrderFinishFragment extends OrderAllFragment {
    @Override
    protected void onPreInitUI(View mContentView) {
        super.onPreInitUI(mContentView);
        state = "end";
    }
}
