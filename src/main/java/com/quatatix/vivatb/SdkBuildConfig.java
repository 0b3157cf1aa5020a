/*
 * Holds fixed build constants for the SDK: debug off, package name, release build type and version
 * string.
 */
package com.quatatix.vivatb;

/**
 * Build configuration
 */

public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.windmill.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "4.7.0";
}
