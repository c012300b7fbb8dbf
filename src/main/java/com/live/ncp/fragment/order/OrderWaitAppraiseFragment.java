/*
 * Reuses the full order list, narrowed to orders awaiting appraisal by setting state after the
 * parent's setup.
 */
package com.live.ncp.fragment.order;

import android.view.View;

/**
 * Desciption:  待评价 ： state == wait_assessment
 */
public class OrderWaitAppraiseFragment extends OrderAllFragment {

    @Override
    protected void onPreInitUI(View rootView) {
        super.onPreInitUI(rootView);
        state = "wait_assessment";
    }

}
