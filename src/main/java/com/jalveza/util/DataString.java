package com.jalveza.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's week-day label, such as "星期四".
 */
public class DataString {

    public static String StringData() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
