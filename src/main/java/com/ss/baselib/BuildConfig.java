package com.ss.baselib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ss.baselib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "noAdmob";
  public static final String BUILD_TIME = "2024-01-26 11:28:12";
  public static final boolean ADMOB_ENABLED = false;
  public static final String GIT_HASH = "45c96a0";
  public static final String VERSION_NAME = "1.2.0.2";
}
