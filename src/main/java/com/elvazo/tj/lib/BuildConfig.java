package com.elvazo.tj.lib;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
