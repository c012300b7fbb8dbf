/*
 * Serializable event pairing a long type code with a search key; type 1 and key rice print as
 * ModelSearchEvent{type=1, key='rice'}.
 */
package com.live.ncp.controls.eventbus.model;

import java.io.Serializable;

/***
 * 搜索事件
 */
public class ModelSearchEvent implements Serializable {
	public long type;
	/**
	 * The empty default is always replaced by the constructor argument.
	 */
	public String key = "";

	public ModelSearchEvent(long type, String key) {
		this.type = type;
		this.key = key;
	}

	@Override
	public String toString() {
		return "ModelSearchEvent{" +
				"type=" + type +
				", key='" + key + '\'' +
				'}';
	}
}
