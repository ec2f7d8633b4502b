/*
 * Decodes an image resource at half resolution and sets it as a view's background, then returns
 * the decoded bitmap to the caller. When animations are unsupported it does nothing and returns
 * null. A null resource id falls back to a default image.
 */
package com.jalveza.Animations;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.jalveza.util.Platform;
import com.jalveza.weather.R;

/**
 * Description：
 *
 * 动画的容器类，他使用图片资源的ID和View来动态的设置该view的背景
 * @Package:com.jalveza.Animations
 */
public class AnimContainer {

    /**
     * Shared by every call; processBitmap sets inSampleSize on it before each decode.
     */
    private static BitmapFactory.Options options;

    static {
        options = new BitmapFactory.Options();//为BitmapFactory设定一个options用于解析本地资源中的图片
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Bitmap processBitmap(Context context, Integer Imageid, View backgroundLayout) {
        Bitmap bgBitmap = null;
        // 不支持动画时不设置背景
        if (!Platform.isSupportAnimation())
            return null;

        // The support check runs first, so on unsupported platforms a null view returns null
        // instead of throwing.
        if (backgroundLayout == null)
            throw new NullPointerException("backgroundLayout is empty");
        //设置内存消耗和质量的折中值
        options.inSampleSize = 2;
        //因为options.inJustDecodeBounds is false,所以Bitmap对象真实的内存空间便分配了，如果图片未能成功解碼,便返回null.
        if (Imageid != null)
            bgBitmap = BitmapFactory.decodeResource(context.getResources(), Imageid.intValue(), options);
        else
            bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_na, options);

        // A failed decode returns null and leaves the view's background unchanged.
        if (bgBitmap == null) {
            return null;
        } else {
            Drawable drawable = new BitmapDrawable(bgBitmap);
            // Below Jelly Bean the bitmap is still decoded and returned, but the background is not
            // set.
            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                backgroundLayout.setBackground(drawable);
            }
        }
        return bgBitmap;
    }


}
