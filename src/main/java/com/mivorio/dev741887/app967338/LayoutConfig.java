/*
 * Reads the screen's size class by masking screenLayout, which drops its other flags such as
 * long-screen and layout direction.
 */
package com.mivorio.dev741887.app967338;

import android.content.Context;
import android.content.res.Configuration;

public final class LayoutConfig {

    private LayoutConfig() {
    }

    /**
     * The screen's size class, one of Configuration.SCREENLAYOUT_SIZE_*.
     */
    public static int get(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
