/* Stand-in for the Umeng share SDK (not served here): the Weibo callback screen, which only logs its start. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.utils.Log;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("WBShareCallBackActivity", "started");
    }
}
