/*
 * Serializable event with one public long type code; toString renders type 2 as
 * ModelRefreshUserEvent{type=2}.
 */
package com.live.ncp.controls.eventbus.model;

import java.io.Serializable;

public class ModelRefreshUserEvent implements Serializable {
	public long type;
	public ModelRefreshUserEvent(long type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "ModelRefreshUserEvent{" +
				"type=" + type +
				'}';
	}
}
