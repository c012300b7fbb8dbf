/*
 * Adds indicator icons to CommonPagerAdapter; every page returns the same circle drawable, so a
 * page indicator draws identical dots.
 */
package com.live.ncp.adapter;

import android.view.LayoutInflater;

import com.brivotia.android.lib.ui.indicator.IconPagerAdapter;
import com.live.ncp.R;

public class MyCommonPagerAdapter<T> extends CommonPagerAdapter<T> implements IconPagerAdapter {
    public MyCommonPagerAdapter(LayoutInflater inflater, CommonPagerAdapter.ViewCreator<T> viewCreator) {
        super(inflater, viewCreator);
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.circle_indicator;
    }
}
