/*
 * Empty marker event with no fields; only its class identifies it.
 */
package com.live.ncp.controls.eventbus.model;

public class ModelRefreshMsgEvent {
}
