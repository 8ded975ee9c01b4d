package com.mivorio.dev741887.app967338;

import android.os.Parcelable;

/**
 * The item that a paused-playback broadcast carries. This app has no audio player.
 */
public abstract class AudioItem implements Parcelable {
}
