/*
 * Empty serializable marker event with no fields; its type is the whole message.
 */
package com.live.ncp.controls.eventbus.model;

import java.io.Serializable;

public class ModelRefreshCartEvent implements Serializable {
}
