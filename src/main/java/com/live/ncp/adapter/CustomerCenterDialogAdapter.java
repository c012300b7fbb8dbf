/*
 * Turns a list of strings into the rows of a picker dialog, one tv_dialog text per entry. getView
 * reuses rows through a ViewHolder tag and picks a top, bottom or middle background selector by
 * position so the rows look like one grouped block.
 */
package com.live.ncp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.ncp.R;

import java.util.ArrayList;

public class CustomerCenterDialogAdapter extends BaseAdapter {
    /**
     * Read by every method, so it must not be null.
     */
    private ArrayList<String> lstImageItem;

    private Context mContext;

    public CustomerCenterDialogAdapter(Context context,
                                       ArrayList<String> lstImageItem) {
        super();
        this.lstImageItem = lstImageItem;
        mContext = context;
    }

    @Override
    public int getCount() {
        return lstImageItem.size();
    }

    @Override
    public Object getItem(int position) {
        return lstImageItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the item root's own layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cusomter_picker_item_dialog, null);
            holder.tv_dialog = convertView.findViewById(R.id.tv_dialog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With three rows, 0 gets the top selector, 2 the bottom and 1 the middle; a single row is
        // both first and last, and the first check wins, so it gets the top one.
        if (position == 0) {
            holder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector_top);
        } else if (position == getCount() - 1) {
            holder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector_bottom);
        } else {
            holder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector);
        }

        holder.tv_dialog.setText(lstImageItem.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_dialog;
    }
}
