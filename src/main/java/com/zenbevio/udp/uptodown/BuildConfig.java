package com.zenbevio.udp.uptodown;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenbevio.udp.uptodown";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.zenbevio.udp.uptodown";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "androidMinApi21";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: androidMinApi21
  public static final String FLAVOR_mode = "android";
  public static final String FLAVOR_version = "minApi21";
}
