package com.bralatro.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bralatro.android.cfd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cfd";
  public static final int VERSION_CODE = 5910;
  public static final String VERSION_NAME = "5.9.1.0";
}
