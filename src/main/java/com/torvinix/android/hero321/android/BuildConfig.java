package com.torvinix.android.hero321.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
