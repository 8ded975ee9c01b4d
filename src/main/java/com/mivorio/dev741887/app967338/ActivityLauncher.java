/*
 * Hands every screen start to AdLoader's interstitial helper, which decides when the start
 * actually runs.
 */
package com.mivorio.dev741887.app967338;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * The screen starts as the interstitial's pending action: at once when no ad is shown, else
     * when the ad closes or fails.
     */
    public static void start(final Activity activity, final Intent intent) {
        AdLoader.getInterstitialHelper().show(new Runnable() {
            @Override
            public void run() {
                // The captured activity and intent are used whenever the helper runs this, which
                // may be after an ad.
                activity.startActivity(intent);
            }
        });
    }
}
