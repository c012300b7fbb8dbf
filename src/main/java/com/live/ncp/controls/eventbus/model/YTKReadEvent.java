/*
 * Event holding one mutable boolean, set at construction and exposed through isReceive and
 * setReceive.
 */
package com.live.ncp.controls.eventbus.model;

public class YTKReadEvent {
	private boolean isReceive;

	public YTKReadEvent(boolean receive) {
		isReceive = receive;
	}

	public boolean isReceive() {
		return isReceive;
	}

	public void setReceive(boolean receive) {
		isReceive = receive;
	}
}
