/*
 * Inflates the fragment_publish layout and adds no behaviour; the setup and data-loading hooks
 * from FPBaseFragment are left empty.
 */
package com.live.ncp.fragment.main;

import android.view.View;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseFragment;

public class PublishFragment extends FPBaseFragment {
    @Override
    protected void initComponents(View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_publish;
    }
}
