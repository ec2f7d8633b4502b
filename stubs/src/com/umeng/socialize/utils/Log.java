/* Stand-in for the Umeng share SDK (not served here): its log helper, passed on to android.util.Log. */
package com.umeng.socialize.utils;

public class Log {
    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
