/*
 * Pager adapter whose pages are the given fragment instances, in list order; the page count is the
 * list size.
 */
package com.live.ncp.controls.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter over a fixed list of fragments, one page each.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter asks only for pages its
        // FragmentManager does not already hold.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
