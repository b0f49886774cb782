package com.elnora.blissapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elnora.blissapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MeetBlissHealth";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "16.99.06";
}
