/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Creating a page adds the view to the
 * container and returns the view itself as the page key, and destroying a page removes it again.
 */
package com.live.ncp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 为它提供界面
 */
public class ViewPagerAdapter extends PagerAdapter{

    private List<View> mViewList;
    private Context mContext;

    public ViewPagerAdapter(List<View> viewList, Context c) {
        this.mViewList = viewList;
        this.mContext = c;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result keeps existing pages where they are, so notifyDataSetChanged does not
        // rebuild pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Page keys are the views themselves, so identity is enough.
        return arg0 == arg1;
    }
}
