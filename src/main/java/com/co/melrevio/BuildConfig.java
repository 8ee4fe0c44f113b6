package com.co.melrevio;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.co.melrevio.spy";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "spy";
    public static final int VERSION_CODE = 130073;
    public static final String VERSION_NAME = "3.0.8.8";
}
