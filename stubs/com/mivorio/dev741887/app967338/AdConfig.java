/*
 * Holds one placement, CONTENT.
 */
package com.mivorio.dev741887.app967338;

/**
 * Stand-in for the ad network's configuration: only the placement that the viewer names.
 */
public final class AdConfig {
    public enum Placement { CONTENT }
}
