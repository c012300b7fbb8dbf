package com.live.ncp.controls.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item click of a CommonAdapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
}
