/*
 * Declares only the PlaybackState enum, whose four values name playback stages.
 */
package com.mivorio.dev741887.app967338;

/**
 * The states that InterstitialHelperBase's receiver reads. This app has no audio player.
 */
public final class AudioService {
    public enum PlaybackState { Preparing, Playing, Paused, Stopped }
}
