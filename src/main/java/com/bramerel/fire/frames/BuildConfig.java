package com.bramerel.fire.frames;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
