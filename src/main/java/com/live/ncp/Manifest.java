/*
 * Holds the app's push-receive permission name as a string constant.
 */
package com.live.ncp;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.live.ncp.permission.MIPUSH_RECEIVE";
  }
}
