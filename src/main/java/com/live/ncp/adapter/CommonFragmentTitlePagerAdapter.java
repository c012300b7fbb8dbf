/*
 * Keeps the titles list for getPageTitle and hands the fragments to the superclass. The two lists
 * are matched only by index.
 */
package com.live.ncp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.live.ncp.controls.tablayout.CommonFragmentPagerAdapter;

import java.util.List;

/**
 * CommonFragmentPagerAdapter whose pages have titles, paired with the fragments by position.
 */
public class CommonFragmentTitlePagerAdapter extends CommonFragmentPagerAdapter {

    private final List<String> titles;

    public CommonFragmentTitlePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles throws IndexOutOfBoundsException, so titles needs an
        // entry for every fragment.
        return titles.get(position);
    }
}
