/*
 * Event carrying one search string, set by the constructor and read directly.
 */
package com.live.ncp.controls.eventbus.model;

//订单搜索事件

public class ModelOrderSearchEvent{
	/**
	 * Starts as an empty string, but the constructor always overwrites it, even with null.
	 */
	public String searchKey = "";

	public ModelOrderSearchEvent(String key) {
		searchKey = key;
	}
}
