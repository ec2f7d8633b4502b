/*
 * Shares an image with text and a fixed target link through the umeng share library and reports
 * results as Toast messages. The constructor's context supplies Toasts and images and is cast to
 * Activity whenever a share starts, so it must be an Activity. shareBitmap uses the listeners the
 * caller passes in. Shareplatform uses this class's own toast listeners and, for SINA, starts an
 * authorization first.
 */
package com.jalveza.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class ShareFunction {



    private Context mContext;



    /**
     * Default listeners used only by Shareplatform; shareBitmap's parameters of the same names
     * shadow them.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mContext, "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    public ShareFunction(Context mContext) {
        this.mContext = mContext;
    }

    public void shareBitmap(SHARE_MEDIA platform, String strcontent, Bitmap bitmap, UMShareListener umShareListener, UMAuthListener umAuthListener, UMShareAPI mShareAPI) {
        // A null bitmap, platform or listener ends the call with no share and nothing thrown to
        // the caller.
        if (bitmap == null || platform == null || umShareListener == null || umAuthListener == null) {
            new NullPointerException("null");
            return;
        }


        UMImage imagetowx = new UMImage(mContext, bitmap);
        new ShareAction((Activity) mContext).setPlatform(platform)
                .setCallback(umShareListener)
                .withText(strcontent)
                .withTargetUrl("http://www.weather.example/")
                .withMedia(imagetowx)
                .share();
    }

    public void Shareplatform(SHARE_MEDIA platform, String filePath, String strcontent, UMShareAPI mShareAPI) {
        // Only a null filePath or platform can end this early, since both listener fields are set
        // at construction and never reassigned.
        if (filePath == null || platform == null || umShareListener == null || umAuthListener == null) {
            new NullPointerException("null");
            return;
        }
        // For SINA the authorization starts and the share below proceeds at once without waiting
        // for umAuthListener; mShareAPI is used only here, so other platforms never touch it.
        if (platform.equals(SHARE_MEDIA.SINA)) {
            mShareAPI.doOauthVerify((Activity) mContext, platform, umAuthListener);

        }
        // The file is decoded at full size, unlike the subsampled decode in processbitmap.
        Bitmap bitmapWB = BitmapFactory.decodeFile(filePath);
        UMImage image = new UMImage(mContext, bitmapWB);
        new ShareAction((Activity) mContext).setPlatform(platform)
                .setCallback(umShareListener)
                .withText(strcontent)
                .withTargetUrl("http://www.weather.example/")
                .withMedia(image)
                .share();
    }
}
