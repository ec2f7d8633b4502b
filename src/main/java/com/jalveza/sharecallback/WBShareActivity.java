/*
 * Gives the umeng share library's callback activity a subclass in this package, adding nothing.
 */
package com.jalveza.sharecallback;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
