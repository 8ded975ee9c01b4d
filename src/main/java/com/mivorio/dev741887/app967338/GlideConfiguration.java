package com.mivorio.dev741887.app967338;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * PREFER_ARGB_8888 favours full colour with alpha at 4 bytes per pixel.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    public final void a(GlideBuilder builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
