package com.jalveza.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache {
    private static final String LogTag = BitmapCache.class.getSimpleName();

    private MyLruCache mCache;

    // 默认内存缓存最大尺寸
    public static final int DefaultMaxSize = 10 * 1024 * 1024;
    // 使用的内存缓存最大尺寸
    private int maxSize;

    /**
     * 默认构造函数，给定最大内存缓存尺寸为默认
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public BitmapCache() {
        // 判断SDK版本
        if (Build.VERSION_CODES.HONEYCOMB_MR1 <= Build.VERSION.SDK_INT) {
            mCache = new MyLruCache(DefaultMaxSize);
        }
    }

    /**
     * 构造函数，设定缓存的最大尺寸
     * 
     * @param maxSize
     *            缓存最大尺寸
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public BitmapCache(int maxSize) {
        this.maxSize = maxSize;
        mCache = new MyLruCache(this.maxSize);
    }

    /**
     * Gets the bitmap from this cache
     * 
     * @param url
     *            it presents a unique url.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    /**
     * Puts bitmap into this cache
     * 
     * @param url
     *            it presents a unique url.
     * @param bitmap
     *            cache object
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }

    /**
     * Clears bitmaps with LruCache.evictAll.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void clearBitmapCache() {
        mCache.evictAll();
    }

    /**
     * the indefine cache object. it implements LruCache. it used to control
     * bitmap cache objects.
     * 
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    class MyLruCache extends LruCache<String, Bitmap> {

        public MyLruCache(int maxSize) {
            super(maxSize);
        }

        // recycle an evicted bitmap when it is replaced by a new value.
        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            if (evicted && newValue != null && oldValue != null) {
                if (!oldValue.isRecycled()) {
                    oldValue.recycle();
                }
            }
            super.entryRemoved(evicted, key, oldValue, newValue);
        }

        /**
         * Measure item size in bytes rather than units which is more practical
         * for a bitmap cache
         * 
         * @param key
         *            The key of cache
         * @param bitmap
         *            The Bitmap object needed to cache
         */
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return bitmap.getWidth() * bitmap.getHeight() * (bitmap.hasAlpha() ? 4 : 3);
            } else {
                return bitmap.getAllocationByteCount();
            }
        }
    }
}
