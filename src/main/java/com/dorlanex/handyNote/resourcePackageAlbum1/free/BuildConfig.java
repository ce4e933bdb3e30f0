package com.dorlanex.handyNote.resourcePackageAlbum1.free;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
