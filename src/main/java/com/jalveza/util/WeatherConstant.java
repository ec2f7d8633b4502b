/*
 * Gathers the app's fixed strings and request codes and builds every server URL from a host that
 * the weather.host system property can override. Helpers format temperatures in the user's chosen
 * unit, test whether a clock time lies in a range, and split a hex colour into RGB. The
 * temperature helpers read the unit through SharedPreferencedUtil.getWenDu_DanWei, so each call
 * follows the stored setting.
 */
package com.jalveza.util;

import android.content.Context;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeatherConstant {

    /**
     * BannerViewID
     */
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String APPID = "YOUR_APP_ID";

    /**
     * Read once when the class loads, so setting the property later has no effect. The paths below
     * are appended with no leading slash, so a host value must end with a slash.
     */
    public final static String host = System.getProperty("weather.host", "http://203.0.113.10/");

    public final static String weatherURldev = host + "weather/zh/pinyin/";

    public final static String downloadUrl = host + "databases/weather.db";//数据文件下载


    public final static String ApkDownLoadUrl = host + "apks/weather.apk";//Apk下载

    public final static String feedbackUrl = host + "weather/zh/feedback";//意见反馈
    /**
     * Main主页面拿的跳转界面的的requestCode和resultCode
     */
    public final static int MainActivityIntentRequestCode = 9000;
    public final static int MainActivityIntentResultCode = 9001;
    /**
     * Handler消息标识
     */
    public final static int HANDLER_SHARE = 0;
    public final static int HANDLER_LOCATION_SUCCESS = 1;
    public final static int HANDLER_LOCATION_FAIL = 2;
    public final static int HANDLER_onRefresh = 3;
    public final static int HANDLER_NONETWORK = 4;
    public final static int HANDLER_LOCATION = 5;

    public static final String ShareURL = "http://www.tianqi.com/";

    public static final int MapDefat = 1;

    public final static String updateDBHeadUrl = host + "weather/zh/update/weather.db";

    /**
     * 页面间传递信息的键
     */

    public static final String STRINGPATH = "path";
    public static final String IMAGE = "image";
    public static final String TEXT = "text";


    /**
     * 分享信息的键
     */
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_PLATFORM = "share_platform";
    public static final String SHARE_LOACTIOIN = "loaction";
    public static final String SHARE_WIND_DURECTION = "wind_direction";
    public static final String SHARE_CALENDAR = "calendar";
    public static final String SHARE_TEMPUTER = "temputer";

    /**
     * VersionUpData keeps this as its default path field.
     */
    public final static String ApkDownHeaderLoadUrl = host + "weather/zh/update/weather.apk";//最新版本信息
    /**
     * Resolved once at class load from the external storage root; it ends in a slash so file names
     * can be appended.
     */
    public static final String dir = Environment.getExternalStorageDirectory() + "/JXtianqi/";




    /*
    获取带单位符号的温度
	*/
    public static String getTemperatureSymbol(Context context, String tempSheShi) {
        // Strips any ℃ first, so "25" and "25℃" give the same result. In Fahrenheit mode the value
        // is converted with integer arithmetic: 25 gives 25*9/5+32 = 77, and -3 gives -27/5 = -5
        // (truncated), +32 = 27. The input must then be a whole number; "25.5" throws
        // NumberFormatException.
        String s;
        if (SharedPreferencedUtil.getWenDu_DanWei(context).equals("℃")) {
            s = tempSheShi.replace("℃", "") + "℃";
        } else {
            int ctemp = Integer.parseInt(tempSheShi.replace("℃", ""));
            int ftemp = ctemp * 9 / 5 + 32;
            s = ftemp + "℉";
        }
        return s;
    }

    /*
    获取温度
     */
    public static String  getTemperature(Context context, String tempSheShi) {
        // Same conversion as getTemperatureSymbol but without a unit symbol: 25 gives "77" in
        // Fahrenheit mode.
        String s;
        if (SharedPreferencedUtil.getWenDu_DanWei(context).equals("℃")) {
            s = tempSheShi.replace("℃", "");
        } else {
            int ctemp = Integer.parseInt(tempSheShi.replace("℃", ""));
            int ftemp = ctemp * 9 / 5 + 32;
            s =ftemp+"";
        }
        return s;
    }

    /**
     * 判断传进来时间是否在两个时间之间 (需要整型转换)
     *
     * @param date         传入date的时间
     * @param strDateBegin 开始时间
     * @param strDateEnd   结束时间
     */
    public static boolean isInDate(Date date, String strDateBegin, String strDateEnd, String defaultDateBegin, String defaultDateEnd) {
        // 未提供时间时使用默认时间
        if(strDateBegin.equals("N/A")&&strDateEnd.endsWith("N/A")){
            // The defaults apply only when begin equals "N/A" and end ends with "N/A"; a single
            // "N/A" reaches parseInt and throws NumberFormatException.
            strDateBegin=defaultDateBegin;
            strDateEnd=defaultDateEnd;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Only hour and minute are compared; seconds are dropped.
        String strDate = sdf.format(date);
        int strDateH = Integer.parseInt(strDate.substring(0, 2));
        int strDateM = Integer.parseInt(strDate.substring(3, 5));

        // Bounds must be "H:M" with a colon. They are split rather than cut at fixed positions, so
        // a single-digit hour such as "6:00" works.
        int strDateBeginH = Integer.parseInt(strDateBegin.split(":")[0]);
        int strDateBeginM = Integer.parseInt(strDateBegin.split(":")[1]);
        int strDateEndH = Integer.parseInt(strDateEnd.split(":")[0]);
        int strDateEndM = Integer.parseInt(strDateEnd.split(":")[1]);

        boolean ret = false;

        // Both ends are inclusive to the minute, and the range stays within one day. With
        // 06:00–18:00, 08:30 passes the middle case, 06:00 and 18:00 both pass, and 18:05 fails
        // because 5 > 0. A begin later than the end, such as 22:00–06:00, matches no time.
        if (strDateH >= strDateBeginH && strDateH <= strDateEndH) {
            // 中间时间段
            if (strDateH > strDateBeginH && strDateH < strDateEndH)
                ret = true;
                // 开始时间点
            else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
                    && (strDateH < strDateEndH || strDateM <= strDateEndM))
                ret = true;
                // 恰好为开始时间点
            else if (strDateH == strDateBeginH && strDateM == strDateBeginM)
                ret = true;
                // 结束时间点
            else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM <= strDateEndM)
                ret = true;
                // 结束时间点，二者相同已经判断
            else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM == strDateEndM)
                ret = true;
            else
                ret = false;
        } else
            ret = false;
        return ret;
    }

    /**
     * 字符串转变成rgb值的整型数值
     */
    public static int[] getColorRGB(String newStr) {
        int rgblist[] = new int[3];
        // A null string gives the fixed colour 0, 255, 66.
        if (newStr == null) {
            rgblist[0] = 0;
            rgblist[1] = 255;
            rgblist[2] = 66;
        }else{
            // Takes plain hex digits; a leading # or 0x throws NumberFormatException. "FF8800"
            // gives 0xFF8800, so r = 255, g = 136 (0x88) and b = 0; any bits above the low 24 are
            // masked away.
            int color = Integer.valueOf(newStr, 16);
            int r=(color>>16)&0xff;
            int g=(color>>8)&0xff;
            int b = color & 0xff;
            rgblist[0] = r;
            rgblist[1] = g;
            rgblist[2] = b;
        }
        return rgblist;
    }

    /**
     * 判断现在时间是否在两个时间之间 (需要时间转换)
     *
     * @param timeNow         传入date的时间
     * @param strDateBegin 开始时间
     * @param strDateEnd   结束时间
     */
    public static boolean isInDate(String timeNow, String strDateBegin, String strDateEnd, String defaultDateBegin, String defaultDateEnd) {
        // 未提供时间时使用默认时间
        if(strDateBegin.equals("N/A")&&strDateEnd.endsWith("N/A")){
            strDateBegin=defaultDateBegin;
            strDateEnd=defaultDateEnd;
        }

        // timeNow is cut at fixed positions, so it must be zero-padded like "08:30"; "8:30" reads
        // "8:" and throws NumberFormatException.
        int strDateH = Integer.parseInt(timeNow.substring(0, 2));
        int strDateM = Integer.parseInt(timeNow.substring(3, 5));

        int strDateBeginH = Integer.parseInt(strDateBegin.split(":")[0]);
        int strDateBeginM = Integer.parseInt(strDateBegin.split(":")[1]);
        int strDateEndH = Integer.parseInt(strDateEnd.split(":")[0]);
        int strDateEndM = Integer.parseInt(strDateEnd.split(":")[1]);

        boolean ret = false;

        // The same inclusive, same-day range test as the Date overload.
        if (strDateH >= strDateBeginH && strDateH <= strDateEndH) {
            // 中间时间段
            if (strDateH > strDateBeginH && strDateH < strDateEndH)
                ret = true;
                // 开始时间点
            else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
                    && (strDateH < strDateEndH || strDateM <= strDateEndM))
                ret = true;
                // 恰好为开始时间点
            else if (strDateH == strDateBeginH && strDateM == strDateBeginM)
                ret = true;
                // 结束时间点
            else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM <= strDateEndM)
                ret = true;
                // 结束时间点，二者相同已经判断
            else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM == strDateEndM)
                ret = true;
            else
                ret = false;
        } else
            ret = false;
        return ret;
    }

}
