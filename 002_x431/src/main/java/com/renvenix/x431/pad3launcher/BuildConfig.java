package com.renvenix.x431.pad3launcher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvenix.x431.crp919btlauncher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "crp919bt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.00.001";
}
