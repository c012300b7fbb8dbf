/*
 * Event wrapping a single mutable boolean refresh flag, passed in at construction and exposed
 * through isRefresh and setRefresh.
 */
package com.live.ncp.controls.eventbus.model;

//店铺订单已读事件
public class ShopOrderReadRefreshEvent {
	private boolean isRefresh;

	public ShopOrderReadRefreshEvent(boolean refresh) {
		isRefresh = refresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean refresh) {
		isRefresh = refresh;
	}
}
