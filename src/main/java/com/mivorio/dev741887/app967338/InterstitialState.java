/*
 * Int codes for an interstitial's state; IMMEDIATE and LOADING make the helper run an action at
 * once.
 */
package com.mivorio.dev741887.app967338;

/**
 * The states that InterstitialHelperBase.getState() returns.
 */
public final class InterstitialState {
    public static final int IMMEDIATE = 0;
    public static final int LOADING = 1;
    public static final int CLOSED = 2;
    public static final int FAILED = 3;

    private InterstitialState() {
    }
}
