// Stand-in for makeapp's ArrayListAdapter (com.makeapp.android.adapter): only what this app calls, written from its callers.
package com.makeapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List: each row inflates layoutId once and is filled by fillView.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> list;

    public ArrayListAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged.
        this.list = list != null ? list : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        fillView(parent, view, getItem(position), position);
        return view;
    }

    public abstract void fillView(ViewGroup parent, View view, T item, int position);
}
