/*
 * Holds the list, the activity and an inflater made from that activity. getCount and getItem read
 * the list. The remove methods and setDataList change the list without calling
 * notifyDataSetChanged; that is left to the caller.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list, with the same data members as PinnedSectionLLBaseAdapter; subclasses
 * write getView.
 */
public abstract class LLBaseAdapter<T> extends BaseAdapter {

    private List<T> mDataList;
    private LayoutInflater mLayoutInflater;
    protected Activity mActivity;

    public LLBaseAdapter(Activity activity, List<T> dataList) {
        mActivity = activity;
        // Null becomes an empty list. Otherwise the caller's list is used directly, so outside
        // changes to it show up here.
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /**
     * Removes by index and throws if the index is out of range. For a list of Integer, remove(5)
     * with an int picks this overload, not the object one.
     */
    public T remove(int index) {
        return this.mDataList.remove(index);
    }

    /**
     * Removes the first equal element and returns false if there is none.
     */
    public boolean remove(T object) {
        return this.mDataList.remove(object);
    }
}
