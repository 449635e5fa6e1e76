// Stand-in for Glide 4.8.0's com.bumptech.glide.load.engine.DiskCacheStrategy under its shrunken name
// com.bumptech.glide.c.b.i: the two constants the app passes, each holding the real strategy.
package com.bumptech.glide.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class i {

    /** DiskCacheStrategy.ALL. */
    public static final i a = new i(DiskCacheStrategy.ALL);

    /** DiskCacheStrategy.RESOURCE. */
    public static final i d = new i(DiskCacheStrategy.RESOURCE);

    /** The real strategy to hand to Glide. */
    public final DiskCacheStrategy strategy;

    private i(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
