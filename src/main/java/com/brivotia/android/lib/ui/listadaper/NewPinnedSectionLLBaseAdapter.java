/*
 * Backs a pinned-section list with a typed data list and up to four row layouts, building rows
 * through three abstract hooks that subclasses supply. getView wraps the view from getItemView in
 * a FrameLayout the first time, keeps it in a holder set as the frame's tag, and fills it through
 * setItemViewData on every call, whether the row is new or reused. Row types come from
 * getCurrentItemViewType applied to the item at a position. Rows of any type other than SECTION
 * get a click listener that tracks the position they currently show and hands that item to the
 * registered OnPinnedItemClickListener.
 */
package com.brivotia.android.lib.ui.listadaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.brivotia.android.lib.ui.widget.PinnedSectionListView;
import com.brivotia.android.lib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * PinnedSectionListView 的adapter
 */
public abstract class NewPinnedSectionLLBaseAdapter<T> extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Row type codes returned by getCurrentItemViewType; ListView requires each type to lie in 0
     * to ITEM_TYPE_COUNT - 1, so ITEM_TYPE_COUNT must grow if a code is added.
     */
    public static final int SECTION = 0;//游标
    public static final int ITEM = 1;//item
    public static final int ITEM1 = 2;//item
    public static final int ITEM2 = 3;//item
    public static final int ITEM_TYPE_COUNT = 4;

    /**
     * 数据集
     */
    private List<T> mDataList;
    private LayoutInflater mLayoutInflater;
    protected Activity mActivity;

    /**
     * Receives the item of a clicked non-section row; while null, clicks are ignored.
     */
    private OnPinnedItemClickListener<T> itemClickListener = null;

    /**
     * A null list is replaced by an empty one; a given list is held by reference, so outside
     * changes to it show up in the adapter.
     */
    public NewPinnedSectionLLBaseAdapter(Activity activity, List<T> dataList) {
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

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    /**
     * Like the constructor, swaps null for an empty list and keeps the given list itself; none of
     * the mutators notify the list, so callers call notifyDataSetChanged afterwards to redraw.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * Appends to the held list, and a null argument adds nothing; if no list is held, the argument
     * itself is adopted.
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
     * Null or empty input is ignored; otherwise the items go in starting at index, which
     * List.addAll rejects with IndexOutOfBoundsException outside 0 to the current size.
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
        // Ids are plain positions, so a row's id changes when rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item is re-read on each call, so the type follows whatever data is now at that
        // position.
        return getCurrentItemViewType(getItem(position));
    }

    @Override
    public boolean isItemViewTypePinned(int positon) {
        // True only for type 0, which is SECTION here, so only section rows are pinned.
        return positon == 0;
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

    /**
     * 获取当前Item的型号 用getItemViewType（）、getViewTypeCount（）  来确定当前添加的view的样式
     * @param item
     * @return SECTION/ITEM/ITEM1/ITEM2
     */
    public abstract int getCurrentItemViewType(T item);

    /**
     * 首先从某个Layoutinflater 上用View inflate(int resource,ViewGroup root)生产一个新的view, 来设置这行的样式
     * @param layoutInflater
     * @param item
     * @return
     */
    public abstract View getItemView(LayoutInflater layoutInflater, T item);

    /**
     * 把 item 的数据设置到这行的 view 上
     * @param itemView
     * @param item
     */
    public abstract void setItemViewData(View itemView, T item);

    private class BaseViewHolder {
        public View contentView = null;
        public ItemClickListener itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        T item = getItem(position);
        BaseViewHolder holder;

        // A new row: the subclass layout is wrapped in a FrameLayout so the holder can sit on the
        // frame's tag and the click listener can cover the whole row.
        if (convertView == null) {
            holder = new BaseViewHolder();
            FrameLayout frameLayout = new FrameLayout(mActivity);
            convertView = frameLayout;
            holder.contentView = getItemView(getLayoutInflater(), item);
            frameLayout.addView(holder.contentView);
            // Section rows get no listener, so tapping a header reports nothing.
            if (getItemViewType(position) != SECTION) {
                holder.itemClickListener = new ItemClickListener(position);
                frameLayout.setOnClickListener(holder.itemClickListener);
            }
            frameLayout.setTag(holder);
        } else {
            // ListView recycles views by view type, so the reused contentView was built by
            // getItemView for a row of the same type.
            holder = (BaseViewHolder) convertView.getTag();

            if (getItemViewType(position) != SECTION) {
                if (holder.itemClickListener == null) {
                    holder.itemClickListener = new ItemClickListener(position);
                } else {
                    // Repoints the kept listener: a row built for position 3 and reused for
                    // position 10 then reports getItem(10) when clicked.
                    holder.itemClickListener.setnPos(position);
                }
            }
        }
        // Runs for new and recycled rows alike, so setItemViewData must reset every field it may
        // have set for an earlier item.
        setItemViewData(holder.contentView, item);
        return convertView;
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
            Log.i("listener", "点击了pos=" + nPos);
            if (itemClickListener != null) {
                // The item is looked up at click time, so it reflects the data at nPos when the
                // click happens.
                itemClickListener.onClick(getItem(nPos));
            }
        }
    }

}
