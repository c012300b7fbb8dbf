/*
 * Turns each list item into a page. setData swaps the list and notifies the pager. instantiateItem
 * asks the ViewCreator for a view, adds it to the container and returns that same view as the page
 * key, and destroyItem removes it again.
 */
package com.live.ncp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over a list of items; the ViewCreator makes the page view of each item.
 */
public class CommonPagerAdapter<T> extends PagerAdapter {

    private final LayoutInflater mInflater;
    private final ViewCreator<T> mCreator;
    private List<T> mData = new ArrayList<>();

    public CommonPagerAdapter(LayoutInflater inflater, ViewCreator<T> creator) {
        mInflater = inflater;
        mCreator = creator;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list so getCount stays valid. A non-null list is kept by
        // reference, so later changes to it show only after another notify.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on each instantiate; views are not reused between pages.
        View view = mCreator.createView(mInflater, position, mData.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ViewCreator<T> {
        View createView(LayoutInflater inflater, int position, T data);
    }
}
