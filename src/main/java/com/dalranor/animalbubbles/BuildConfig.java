package com.dalranor.animalbubbles;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
