/*
 * Reads a fastjson string field; the default is used only when the object is null or lacks the
 * key.
 */
package com.live.ncp.utils;

import com.alibaba.fastjson.JSONObject;

public final class JSONUtils {

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json != null && json.containsKey(key) ? json.getString(key) : defaultValue;
    }
}
