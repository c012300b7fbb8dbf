package com.live.ncp.controls.view.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 * 
 */
public interface WheelViewAdapter {
	//获取item的大小
	int getItemsCount();
	//获取item
	View getItem(int position, int grid, View convertView, ViewGroup parent);
	//获取空的item
	View getEmptyItem(View convertView, ViewGroup parent);
	//注册一个数据观察者
	void registerDataSetObserver(DataSetObserver observer);
	//反注册数据观察者
	void unregisterDataSetObserver(DataSetObserver observer);
}
