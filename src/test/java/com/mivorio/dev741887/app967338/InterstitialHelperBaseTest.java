/*
 * Plain JUnit tests of when InterstitialHelperBase runs a pending action, using a helper whose
 * state and tryShow result are fixed. IMMEDIATE and LOADING run the action at once, and IMMEDIATE
 * never tries an ad. A state where tryShow fails also runs it at once. When an ad shows, the
 * action waits for onAdClosed or onAdFailed and runs only once, however often they fire.
 */
package com.mivorio.dev741887.app967338;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;

public class InterstitialHelperBaseTest {

    /** An interstitial whose state and whether an ad shows are set by the test. */
    static final class Helper extends InterstitialHelperBase {
        final int state;
        final boolean shows;
        /**
         * runs counts calls of the action, and tries counts calls of tryShow.
         */
        int runs;
        int tries;

        final Runnable action = () -> runs++;

        Helper(int state, boolean shows) {
            this.state = state;
            this.shows = shows;
        }

        @Override protected boolean canShowFor(Activity activity) { return true; }
        @Override protected int getState() { return state; }
        @Override protected boolean isEnabled() { return true; }
        @Override protected boolean isReady() { return true; }
        @Override protected void load() { }
        @Override protected boolean tryShow() { tries++; return shows; }
    }

    @Test
    public void actionRunsAtOnceOnlyWhenNoAdWaits() {
        Helper immediate = new Helper(InterstitialState.IMMEDIATE, true);
        assertFalse(immediate.show(immediate.action));
        assertEquals(1, immediate.runs);
        assertEquals("no ad is shown after the action", 0, immediate.tries);

        Helper loading = new Helper(InterstitialState.LOADING, true);
        loading.show(loading.action);
        // Only the run count is checked here, not the value show returns.
        assertEquals(1, loading.runs);

        Helper notShown = new Helper(InterstitialState.CLOSED, false);
        assertFalse(notShown.show(notShown.action));
        assertEquals(1, notShown.runs);
    }

    @Test
    public void shownAdRunsActionOnceWhenClosedOrFailed() {
        Helper closed = new Helper(InterstitialState.CLOSED, true);
        assertTrue(closed.show(closed.action));
        assertEquals(0, closed.runs);
        closed.onAdClosed();
        // The repeated close must not run the action a second time.
        closed.onAdClosed();
        assertEquals(1, closed.runs);

        Helper failed = new Helper(InterstitialState.FAILED, true);
        failed.show(failed.action);
        assertEquals(0, failed.runs);
        failed.onAdFailed();
        failed.onAdFailed();
        assertEquals(1, failed.runs);
    }
}
