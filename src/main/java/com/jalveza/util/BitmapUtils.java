package com.jalveza.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Reads the feedback pictures: the file path behind a picked content Uri, a scaled-down bitmap of
 * it, and its Base64 JPEG text.
 */
public class BitmapUtils {

    private static final int MaxWidth = 480;
    private static final int MaxHeight = 800;

    public static String getPicPathByUri(Uri uri, Context context) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The picture decoded with a power-of-two sample size that keeps it near 480x800; null when
     * it can't be read.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MaxWidth
                || options.outHeight / (sampleSize * 2) >= MaxHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String bitmapToString(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        getSmallBitmap(path).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
