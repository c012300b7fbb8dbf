/*
 * Banner pager adapter whose pages come from CommonPagerAdapter using the given inflater and
 * ViewCreator; getIconResId ignores the index, so every page shows the same circle_indicator dot.
 */
package com.live.ncp.adapter;

import android.view.LayoutInflater;

import com.brivotia.android.lib.ui.indicator.IconPagerAdapter;
import com.live.ncp.R;

/**
 * banner适配器
 */
public class BannerPagerAdapter<BannerEntity> extends CommonPagerAdapter implements IconPagerAdapter {

    public BannerPagerAdapter(LayoutInflater inflater, ViewCreator mCreator) {
        super(inflater, mCreator);
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.circle_indicator;
    }
}
