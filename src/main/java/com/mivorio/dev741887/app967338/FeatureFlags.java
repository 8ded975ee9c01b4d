/*
 * Holds a build switch that always answers false, so wallpaper actions stay on.
 */
package com.mivorio.dev741887.app967338;

/**
 * The build's switches.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * This app sets wallpapers.
     */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
