/*
 * Base for interstitial ad helpers. Subclasses report state and readiness and load or show the ad,
 * while show runs a caller's follow-up action either at once or after the ad closes or fails.
 * Every path that ends the ad flow calls AdLoader.onInterstitialFinished. Static fields hold audio
 * state shared by all helpers, and the nested receiver updates it.
 */
package com.mivorio.dev741887.app967338;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioItem pendingAudioItem;
    static boolean awaitingAudio;
    static Context appContext;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static AudioServiceReceiver audioReceiver;
    boolean loaded = true;
    private Runnable pendingAction;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        /**
         * When a matching broadcast reports the Paused state while awaitingAudio is set, the
         * receiver keeps the intent's parcelable item as pendingAudioItem and clears the flag;
         * every other state is ignored.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String state = intent.getStringExtra("");
                // valueOf needs the exact name of a PlaybackState constant; any other value,
                // including null, throws.
                switch (AudioService.PlaybackState.valueOf(state)) {
                    case Preparing:
                    case Stopped:
                    case Playing:
                        return;
                    case Paused:
                        if (InterstitialHelperBase.awaitingAudio) {
                            InterstitialHelperBase.pendingAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.awaitingAudio = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    protected abstract boolean canShowFor(Activity activity);

    protected abstract int getState();

    protected abstract boolean isEnabled();

    protected abstract boolean isReady();

    protected abstract void load();

    protected abstract boolean tryShow();

    protected void onActivityResumed(Activity activity) {
    }

    protected void onActivityPaused(Activity activity) {
    }

    protected void onDestroyed() {
    }

    public String getPlacementId() {
        return "developer_forgot_about_this_one";
    }

    /**
     * The action runs at most once per call, because runPendingAction clears it after running. It
     * runs at once in IMMEDIATE state, where no ad is shown, and also when nothing was shown or the
     * ad is still loading. Otherwise onAdClosed or onAdFailed runs it later.
     */
    public final boolean show(Runnable action) {
        this.pendingAction = action;
        if (getState() == InterstitialState.IMMEDIATE) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
            return false;
        }
        boolean shown = tryShow();
        if (!shown || getState() == InterstitialState.LOADING) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        return shown;
    }

    /**
     * The field is cleared only after run returns, so an action that throws stays pending.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Runs the deferred action only when the state reads CLOSED or FAILED, but always reports the
     * end of the flow to AdLoader.
     */
    protected final void onAdClosed() {
        if (getState() == InterstitialState.CLOSED || getState() == InterstitialState.FAILED) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    /**
     * Runs the deferred action only in FAILED state, then always reports the end of the flow to
     * AdLoader.
     */
    protected final void onAdFailed() {
        if (getState() == InterstitialState.FAILED) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }
}
