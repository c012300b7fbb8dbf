/*
 * Backs a pinned-section list in which every row view holds both a section layout and an item
 * layout in one FrameLayout and shows only the one matching the row's type. getView builds both
 * through getSectionView and getItemView the first time and keeps them in a holder on the frame's
 * tag. On every call it then hides one, shows the other and fills it with setSectionViewContent or
 * setItemViewContent. Each row, section or not, gets a click listener that tracks its current
 * position and hands that item to the registered OnPinnedItemClickListener.
 */
package com.brivotia.android.lib.ui.listadaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.brivotia.android.lib.ui.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * PinnedSectionListView 的adapter
 */
public abstract class PinnedSectionLLBaseAdapter<T> extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * The only two type codes getCurrentItemViewType may return, since getViewTypeCount reports 2
     * and ListView needs types in 0 to 1.
     */
    public static final int ITEM = 0;//item
    public static final int SECTION = 1;//游标
    /**
     * 数据集
     */
    private List<T> mDataList;
    private LayoutInflater mLayoutInflater;
    protected Activity mActivity;

    private OnPinnedItemClickListener<T> itemClickListener = null;

    /**
     * Null becomes an empty list; a given list is held by reference, not copied.
     */
    public PinnedSectionLLBaseAdapter(Activity activity, List<T> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        mActivity = activity;
        mDataList = dataList;
        mLayoutInflater = LayoutInflater.from(activity); //从activity中创建布局生成器

    }

    @Override
    public int getCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return mDataList.size();
    }

    /**
     * None of the mutators notify the list, so callers call notifyDataSetChanged afterwards to
     * redraw.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * Null adds nothing; the argument itself is adopted if no list is held.
     */
    public void addDataList(List<T> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (mDataList != null) {
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
        }
    }

    /**
     * Null or empty input is ignored; an index outside 0 to the current size makes List.addAll
     * throw IndexOutOfBoundsException.
     */
    public void addDataList(int index, List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            if (mDataList != null) {
                mDataList.addAll(index, dataList);
            } else {
                mDataList = dataList;
            }
        }
    }

    public void addData(T data) {
        mDataList.add(data);
    }

    public void addData(int index, T data) {
        mDataList.add(index, data);
    }

    public void setData(int index, T data) {
        mDataList.set(index, data);
    }

    public void setItemClickListener(OnPinnedItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getmDataList() {
        return mDataList;
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getCurrentItemViewType(getItem(position));
    }

    @Override
    public boolean isItemViewTypePinned(int positon) {
        // True only for type SECTION (1), so only section rows are pinned.
        return SECTION == positon;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public T remove(int index) {
        return this.mDataList.remove(index);
    }

    public boolean remove(T object) {
        return this.mDataList.remove(object);
    }

    public abstract int getCurrentItemViewType(T item);


    public abstract View getItemView(LayoutInflater layoutInflater);

    public abstract View getSectionView(LayoutInflater layoutInflater);

    public abstract void setItemViewContent(View itemView, T item);

    public abstract void setSectionViewContent(View sectionView, T section);

    private class BaseViewHolder {
        View itemView;
        View sectionView;
        ItemClickListener itemListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        BaseViewHolder holder;
        if (convertView == null) {
            // Both layouts are inflated into every new row, so the same row view can later show
            // either type.
            holder = new BaseViewHolder();
            FrameLayout frameLayout = new FrameLayout(mActivity);
            view = frameLayout;
            holder.sectionView = getSectionView(mLayoutInflater);
            frameLayout.addView(holder.sectionView);
            holder.itemView = getItemView(mLayoutInflater);
            frameLayout.addView(holder.itemView);
            // Every row gets a listener, section rows included, so tapping a header also reports
            // its item.
            holder.itemListener = new ItemClickListener(position);
            frameLayout.setOnClickListener(holder.itemListener);
            frameLayout.setTag(holder);
        } else {
            view = convertView;
            holder = (BaseViewHolder) view.getTag();
            // Repoints the listener to the row now shown: a view first built for position 2 and
            // reused for position 9 reports getItem(9).
            if (holder.itemListener == null) {
                holder.itemListener = new ItemClickListener(position);
            } else {
                holder.itemListener.setnPos(position);
            }
        }

        T item = getItem(position);

        // Exactly one child is visible; GONE also drops the hidden one from layout, so the row
        // takes the height of the shown view only.
        if (SECTION == getItemViewType(position)) {
            holder.sectionView.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.GONE);
            // Both fill hooks run on recycled views, so each must reset whatever it set for an
            // earlier item.
            setSectionViewContent(holder.sectionView, item);
        } else {
            holder.sectionView.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            setItemViewContent(holder.itemView, item);
        }

        return view;
    }

    public interface OnPinnedItemClickListener<T> {
        void onClick(T t);
    }

    private class ItemClickListener implements View.OnClickListener {
        private int nPos = -1;

        public ItemClickListener(int position) {
            nPos = position;
        }

        public void setnPos(int nPos) {
            this.nPos = nPos;
        }

        @Override
        public void onClick(View arg0) {
            if (itemClickListener != null) {
                // The item is fetched at click time, so it reflects the data at nPos then.
                itemClickListener.onClick(getItem(nPos));
            }
        }
    }

}
