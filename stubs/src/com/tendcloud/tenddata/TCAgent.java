/*
 * Stand-in for the TalkingData analytics SDK (not served by any registry here). Analytics is not
 * rebuilt: each call is accepted and logged under the tag "TCAgent".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "setReportUncaughtExceptions " + report);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context);
    }

    public static void onError(Context context, Throwable error) {
        Log.i(TAG, "onError " + error);
    }
}
