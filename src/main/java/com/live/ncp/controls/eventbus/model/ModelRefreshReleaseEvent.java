/*
 * Serializable event holding one public long type code; toString renders type 3 as
 * ModelRefreshReleaseEvent{type=3}.
 */
package com.live.ncp.controls.eventbus.model;

import java.io.Serializable;

public class ModelRefreshReleaseEvent implements Serializable {
	public long type;
	public ModelRefreshReleaseEvent(long type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "ModelRefreshReleaseEvent{" +
				"type=" + type +
				'}';
	}
}
