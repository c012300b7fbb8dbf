package com.live.ncp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.live.ncp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Official";
  public static final int VERSION_CODE = 509;
  public static final String VERSION_NAME = "12.2";
  public static final boolean IS_DEBUG = false;
}
