package com.miroto.klink;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
