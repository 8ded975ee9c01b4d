/*
 * Receives a drawable from ImageLoader on the main thread and applies it only if the view still
 * waits for that path.
 */
package com.mivorio.dev741887.app967338;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded drawable in its view only while the view's tag still names the path that was
 * asked for: a recycled view waits for another one.
 */
public class ImageLoadCallback {

    private final ImageView imageView;
    private final String path;

    public ImageLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // Clearing the tag marks the view as filled, so no later callback for the same path
            // sets it again.
            imageView.setTag(null);
        }
    }
}
