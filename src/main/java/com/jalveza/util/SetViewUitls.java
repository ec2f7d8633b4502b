/*
 * Static helpers that show a target text, bitmap or resource on a view and fall back to a default
 * when the target is missing, decode resource bitmaps subsampled, and load URL images with Volley.
 * The static block builds two ImageLoaders on WeatherApplication's request queue, one backed by
 * the shared BitmapCache and one given a null cache.
 */
package com.jalveza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.jalveza.activity.WeatherApplication;

public class SetViewUitls {

    public static ImageLoader imageLoader;
    public static ImageLoader imageLoaderNoCache;
    private static BitmapCache cacheInstance;
    private static BitmapFactory.Options options;

    static {
        // BitmapCache is only built on API level 12 and above; below that cacheInstance stays null
        // and setAd_renwu switches to the loader without a cache.
        if (Build.VERSION_CODES.HONEYCOMB_MR1 <= Build.VERSION.SDK_INT) {
            cacheInstance = new BitmapCache();
        }

        imageLoader = new ImageLoader(WeatherApplication.getHttpQueues(), getCacheInstance());
        imageLoaderNoCache = new ImageLoader(WeatherApplication.getHttpQueues(), null);
        options = new BitmapFactory.Options();
    }

    public static BitmapCache getCacheInstance() {
        return cacheInstance;
    }

    public static void setText(String strTarget, String strDefault, TextView view) {


        // Only the default is required: a null or empty target text falls back to strDefault,
        // while an empty default or a null view throws NullPointerException.
        if (TextUtils.isEmpty(strDefault) || view == null) {
            throw new NullPointerException("view is empty or strDefault is empty");
        }
        if (!TextUtils.isEmpty(strTarget)) {
            view.setText(strTarget);
        } else {
            view.setText(strDefault);
        }
    }

    public static void setIvbitmap(Bitmap targetbitmap, Bitmap defaultbitmap, ImageView iv) {

        if (defaultbitmap == null || iv == null) {
            throw new NullPointerException("view is empty or defaultbitmap is empty");
        }
        if (targetbitmap != null) {
            iv.setImageBitmap(targetbitmap);
        } else {
            iv.setImageBitmap(defaultbitmap);
        }
    }

    public static void setIvResource(Integer targetimageid, Integer defaultImageid, ImageView iv) {
        if (defaultImageid == null || iv == null) {
            throw new NullPointerException("view is empty or defaultImageid is empty");
        }

        if (targetimageid != null) {
            iv.setImageResource(targetimageid);
        } else {
            iv.setImageResource(defaultImageid);
        }
    }

    public static Bitmap processbitmap(Context context, Integer targetImageid, Integer defaultImageid) {
        if (defaultImageid == null) {
            throw new NullPointerException("Imageid1 is empty");
        }

        int ivID_int;
        if (targetImageid != null) {
            ivID_int = targetImageid;

        } else {
            ivID_int = defaultImageid;

        }
        // options is one static object shared by all calls, so this sample size is set again each
        // time; a value above 1 makes the decoder return a reduced bitmap.
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(context.getResources(), ivID_int, options);
    }

    public static void setAd_renwu(Context context, ImageView imageView, String imgUrl, int wantWidth, int wantHeight) {
        if (Build.VERSION_CODES.HONEYCOMB_MR1 <= Build.VERSION.SDK_INT) {
            // Zero for both the default and error resource ids means the listener sets no
            // placeholder image; wantWidth and wantHeight are passed as the maximum decode size.
            imageLoader.get(imgUrl, ImageLoader.getImageListener(imageView, 0, 0), wantWidth, wantHeight);
        } else {
            imageLoaderNoCache.get(imgUrl, ImageLoader.getImageListener(imageView, 0, 0), wantWidth, wantHeight);
        }

    }
}
