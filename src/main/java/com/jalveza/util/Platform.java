/*
 * Reports whether the running Android API level is at least ICE_CREAM_SANDWICH.
 */
package com.jalveza.util;

import android.os.Build;

public class Platform {

    public static boolean isSupportAnimation() {
        if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
            return true;
        }
        return false;
    }

}
