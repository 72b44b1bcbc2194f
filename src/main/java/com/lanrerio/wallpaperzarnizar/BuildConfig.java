package com.lanrerio.wallpaperzarnizar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrerio.wallpaperzarnizar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.10";
  public static final String BASE_URL = "https://api.pinterest.com/v5/";
}
