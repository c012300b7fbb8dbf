/*
 * Event wrapping one boolean flag, set by the constructor and read or replaced through isReceive
 * and setReceive.
 */
package com.live.ncp.controls.eventbus.model;

//新消息事件
public class NewTransactMsgEvent {
	private boolean isReceive;

	public NewTransactMsgEvent(boolean receive) {
		isReceive = receive;
	}

	public boolean isReceive() {
		return isReceive;
	}

	public void setReceive(boolean receive) {
		isReceive = receive;
	}
}
