/*
 * Stand-in for the Umeng share SDK (not served here). Sign-in is not rebuilt: doOauthVerify logs
 * the request and answers the listener's onCancel, as no account can be reached.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.v("UMShareAPI", "doOauthVerify " + platform);
        listener.onCancel(platform, 0);
    }
}
