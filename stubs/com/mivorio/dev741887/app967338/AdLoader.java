/*
 * loadBanner and loadContentAd fill a slot the same way whatever the placement; a null layout is
 * left alone, otherwise its old children are removed first.
 */
package com.mivorio.dev741887.app967338;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which is not rebuilt here. Each ad slot gets a plain placeholder
 * label instead of an ad, and the interstitial helper never has an ad to show, so its pending
 * action runs at once.
 */
public final class AdLoader {

    private static final InterstitialHelperBase interstitialHelper = new NoAdInterstitialHelper();

    private AdLoader() {
    }

    public static InterstitialHelperBase getInterstitialHelper() {
        return interstitialHelper;
    }

    public static void loadContentAd(Activity activity, LinearLayout adLayout) {
        showPlaceholder(activity, adLayout);
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
        showPlaceholder(activity, adLayout);
    }

    public static void onInterstitialFinished() {
    }

    private static void showPlaceholder(Activity activity, LinearLayout adLayout) {
        if (adLayout != null) {
            TextView placeholder = new TextView(activity);
            placeholder.setText("Ad");
            adLayout.removeAllViews();
            adLayout.addView(placeholder);
        }
    }

    static final class NoAdInterstitialHelper extends InterstitialHelperBase {
        @Override
        protected boolean canShowFor(Activity activity) {
            return false;
        }

        @Override
        protected int getState() {
            return InterstitialState.FAILED;
        }

        @Override
        protected boolean isEnabled() {
            return false;
        }

        @Override
        protected boolean isReady() {
            return false;
        }

        @Override
        protected void load() {
        }

        @Override
        protected boolean tryShow() {
            return false;
        }
    }
}
