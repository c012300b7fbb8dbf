/*
 * Event holding one public int type code, set by the constructor and writable afterwards.
 */
package com.live.ncp.controls.eventbus.model;

public class ModelRefreshSharedEvent {
	public int type;
	public ModelRefreshSharedEvent(int type) {
		this.type = type;
	}
}
