/*
 * Static wallpaper helpers: prefersChooser always answers false, and the alternative handler is
 * any activity that answers ACTION_SET_WALLPAPER.
 */
package com.mivorio.dev741887.app967338;

import android.app.Activity;
import android.content.Intent;

/**
 * Where an image goes when the screens set a wallpaper.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * The chooser is picked by API level alone.
     */
    public static boolean prefersChooser() {
        return false;
    }

    /**
     * True when an app answers Intent.ACTION_SET_WALLPAPER.
     */
    public static boolean hasAlternativeHandler() {
        // Needs MivorioApplication.onCreate to have run, as the package manager comes from the
        // stored instance.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static void startAlternativeHandler(Activity activity) {
        // Call only after hasAlternativeHandler() is true; otherwise startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
