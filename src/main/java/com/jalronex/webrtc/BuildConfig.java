package com.jalronex.webrtc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.jalronex.webrtc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mcu";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "webrtc_lib_16102019.v16.1";
  public static final String LIBRARY_PACKAGE_NAME = "com.jalronex.webrtc";
}
