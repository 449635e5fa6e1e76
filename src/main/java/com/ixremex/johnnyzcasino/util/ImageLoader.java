package com.ixremex.johnnyzcasino.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from URLs with Glide: {@code ImageLoader.with(context).load(url)
 * .placeholder(res).into(view)}.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /**
     * @param context the context whose lifecycle the loads follow
     * @return a new request
     */
    public static Request with(Context context) {
        return new Request(Glide.with(context));
    }

    /**
     * @param fragment the fragment whose lifecycle the loads follow
     * @return a new request
     */
    public static Request with(Fragment fragment) {
        return new Request(Glide.with(fragment));
    }

    /**
     * One image load, set up step by step and started by {@link #into} or {@link #preload}.
     */
    public static class Request {

        private final RequestManager manager;
        private RequestOptions options = new RequestOptions();
        private boolean asBitmap;
        private String url;

        private Request(RequestManager manager) {
            this.manager = manager;
        }

        /**
         * Decodes the image as a bitmap (no animated GIF playback).
         *
         * @return this request
         */
        public Request asBitmap() {
            asBitmap = true;
            return this;
        }

        /**
         * @return a fresh request on the same lifecycle
         */
        public Request newRequest() {
            return new Request(manager);
        }

        /**
         * @param url the image URL
         * @return this request
         */
        public Request load(String url) {
            this.url = url;
            return this;
        }

        /**
         * @param drawableRes drawable shown while loading and when the load fails
         * @return this request
         */
        public Request placeholder(int drawableRes) {
            options = options.placeholder(drawableRes);
            return this;
        }

        /**
         * @param strategy what the disk cache keeps
         * @return this request
         */
        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            options = options.diskCacheStrategy(strategy);
            return this;
        }

        /**
         * Loads the image into the view.
         *
         * @param view the target
         */
        public void into(ImageView view) {
            build().into(view);
        }

        /**
         * Loads the image into the caches only, for later display.
         */
        public void preload() {
            build().preload();
        }

        private RequestBuilder<?> build() {
            RequestBuilder<?> builder = asBitmap ? manager.asBitmap() : manager.asDrawable();
            return builder.load(url).apply(options);
        }
    }
}
