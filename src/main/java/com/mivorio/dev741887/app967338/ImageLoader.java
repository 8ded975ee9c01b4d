/*
 * Keeps one process-wide loader that decodes asset images on a single background thread and caches
 * them by asset path. loadDrawable answers from the cache when it can. Otherwise it queues a
 * decode on the worker and posts the result back to the main thread, where the cache is filled and
 * the callback is told. Cache writes therefore happen only on the main thread.
 */
package com.mivorio.dev741887.app967338;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads asset photos: a cached drawable comes back at once, any other is decoded on a
 * background thread, cached and handed to its callback on the main thread.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    private final LruCache<String, BitmapDrawable> cache;
    private final Handler worker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        // Only the application context is kept, so the process-wide instance holds no activity.
        this.context = context.getApplicationContext();
        // The budget is an eighth of the heap in bytes, since sizeOf counts bitmap bytes: a 256
        // MiB heap gives 32 MiB, about eight 1000 by 1000 ARGB_8888 bitmaps of 4,000,000 bytes
        // each.
        cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return value.getBitmap().getByteCount();
            }
        };
        // One thread runs the decodes one at a time, in the order they were posted; this class
        // never quits it.
        HandlerThread thread = new HandlerThread("ImageLoader");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null when it is still to be decoded; the callback then gets
     * it on the main thread (null if the asset cannot be decoded).
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two calls for the same uncached path before the first decode ends each queue a decode,
        // and both callbacks run.
        worker.post(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode is not cached, so the next request for that path tries
                        // again.
                        if (drawable != null) {
                            cache.put(assetPath, drawable);
                        }
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        // A missing asset throws IOException and undecodable bytes give a null bitmap; both end as
        // null, and the stream is closed either way.
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
