/*
 * Empty serializable marker event; its type carries the whole meaning, with no payload.
 */
package com.live.ncp.controls.eventbus.model;

import java.io.Serializable;

public class ModelDefEvent implements Serializable {
}
