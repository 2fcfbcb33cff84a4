package com.zalrobex.sdk.core;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.zalrobex.sdk.core";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 248;

  public static final String VERSION_NAME = "2.7.7-weplan-pro";

  public static final String API_URL = System.getProperty("sdk.api.url", "https://api.sdk-backend.example/");

  public static final String API_VERSION = "2.0";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "weplanExtendedPro";

  public static final String FLAVOR_flavor = "pro";

  public static final String FLAVOR_mode = "extended";

  public static final String FLAVOR_project = "weplan";
}
