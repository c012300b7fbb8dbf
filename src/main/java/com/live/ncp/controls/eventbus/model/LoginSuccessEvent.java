/*
 * Empty marker class with no fields; its type alone is the message.
 */
package com.live.ncp.controls.eventbus.model;

public class LoginSuccessEvent {
  public LoginSuccessEvent() {
  }
}
