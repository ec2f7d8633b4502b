/*
 * Reads and writes settings in one private SharedPreferences file. Saved cities are kept as two
 * parallel comma-separated strings, one of names and one of pinyin, so index i in one list matches
 * index i in the other. The current location is stored separately by setCurLoc, and getCity serves
 * it as position 0, with saved cities at positions 1 and up. The unit and notification getters
 * fall back to fixed defaults when their key has never been written.
 */
package com.jalveza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jalveza.mode.CityMode;

import java.util.Arrays;

public class SharedPreferencedUtil {

    private static String TAG = SharedPreferencedUtil.class.getSimpleName();


    /**
     * Name of the preferences file; every accessor here opens it with MODE_PRIVATE, so all the
     * keys below live in the same file.
     */
    public static String SharedPreferencedName = "settings";
    /**
     * These values are the key strings actually written to the file, so renaming one leaves
     * earlier saved values under the old key.
     */
    public static String FengSu_DanWei = "fengsu";
    public static String TianQi_TongZhi = "tuisong_tianqi";
    public static String WenDu_DanWei = "wendu_danwei";
    public static String CityName = "cityName";
    public static String CityPinYin = "cityPinyin";

    /**
     * Stored values for the temperature-unit key; getWenDu_DanWei turns WenDu_DanWei_HUASHI into ℉
     * and any other value into ℃.
     */
    public static String WenDu_DanWei_HUASHI = "huashi";
    public static String WenDu_DanWei_SHESHI = "sheshi";

    /**
     * Stored values for the wind-speed unit key; FengSu_DanWei3 matches the default that
     * getFengSu_DanWei returns.
     */
    public static String FengSu_DanWei1 = "mile_per_hour";
    public static String FengSu_DanWei2 = "gongli_per_hour";
    public static String FengSu_DanWei3 = "meters_per_second";
    public static String FengSu_DanWei4 = "jie";
    public static String CurLocName = "cur_locationName";
    public static String CurLocPinyin = "cur_locationPinyin";
    public static String DBMD5 = "DBMD5";


    /**
     * 依据position的值来取得cityMode对象
     *
     * @param context  Context对象
     * @param position 定位城市为0，第一城市为1，第二城市为2
     * @return CityMode对象
     */
    public static CityMode getCity(Context context, int position) {
        CityMode cityMode = new CityMode();
        if (position == 0) {
            cityMode.setName(getCurLocName(context));
            cityMode.setPinyin(getCurLocPinyin(context));
        } else {
            // Saved cities are 0-based in the stored lists, so position 2 reads index 1: with
            // names "A,B" it yields "B". position must not exceed the number of saved entries, or
            // the array index throws ArrayIndexOutOfBoundsException.
            position -= 1;
            SharedPreferences sharedPreferences = context.getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
            String cityName = sharedPreferences.getString(CityName, null);
            String cityPinYin = sharedPreferences.getString(CityPinYin, null);
            // Name and pinyin are checked separately, so the CityMode can come back with only one
            // of them set, or with neither when no city has been saved.
            if (!TextUtils.isEmpty(cityName))
                cityMode.setName(cityName.split(",")[position]);
            if (!TextUtils.isEmpty(cityPinYin))
                cityMode.setPinyin(cityPinYin.split(",")[position]);
        }
        return cityMode;
    }

    /**
     * Commits synchronously, so a following getCurLocName or getCity(context, 0) sees the new
     * values.
     */
    public static void setCurLoc(Context context, String name, String pinyin) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CurLocName, name);
        editor.putString(CurLocPinyin, pinyin);
        editor.commit();
    }

    public static String getCurLocName(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
        String result = null;
        String name = sharedPreferences.getString(CurLocName, null);
        if (name != null) {
            // Keeps only the text after the second-to-last dot. In "a.b.c" the last dot is at 3,
            // and "a.b" has a dot at 1, so the result is "b.c". With one dot, as in "b.c", the
            // inner search gives -1 and the name is kept whole. A name with no dot makes
            // substring(0, -1) throw StringIndexOutOfBoundsException.
            int x = name.lastIndexOf(".");
            x = name.substring(0, x).lastIndexOf(".");
            if (x > 0) {
                name = name.substring(x + 1);
            }
            result = name;
        }
        return result;
    }

    public static String getCurLocPinyin(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CurLocPinyin, null);
    }

    /**
     * Counts only the name list; split drops trailing empty entries, so "A,B," counts 2.
     */
    public static int getCityCount(Context context) {
        int result = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
        String cityName = sharedPreferences.getString(CityName, null);
        if (!TextUtils.isEmpty(cityName)) {
            result = cityName.split(",").length;
        }
        return result;
    }

    /**
     * Returns null, not an empty array, when no city is saved.
     */
    public static String[] getCityNames(Context context) {
        String[] result = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        String cityName = sharedPreferences.getString(CityName, null);
        if (!TextUtils.isEmpty(cityName)) {
            result = cityName.split(",");
        }
        return result;
    }

    public static String getCityName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CityName, null);
    }

    public static String getCityPinyin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CityPinYin, null);
    }

    /**
     * True only when the trimmed name from getCurLocName exactly equals one of the saved names
     * (case-sensitive). A missing name or an empty list gives false.
     */
    public static boolean curLocIsCollected(Context context) {
        boolean result = false;
        String name = getCurLocName(context);
        if (TextUtils.isEmpty(name)) {
            Log.v(TAG, "getCurLocName is null or empty");
        } else {
            String cityNames = getCityName(context);
            if (!TextUtils.isEmpty(cityNames)) {
                result = Arrays.asList(cityNames.split(",")).contains(name);
            } else {
                Log.v(TAG, "getCityName is null or empty");
            }
        }
        return result;
    }

    /**
     * Pinyin counterpart of getCityNames, also returning null for an empty list.
     */
    public static String[] getCityPinYins(Context context) {
        String[] result = null;
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(SharedPreferencedName, Context.MODE_PRIVATE);
        String cityPinYins = sharedPreferences.getString(CityPinYin, null);
        if (!TextUtils.isEmpty(cityPinYins)) {
            result = cityPinYins.split(",");
        }
        return result;
    }

    /**
     * Falls back to the same string as FengSu_DanWei3 when the key is unset.
     */
    public static String getFengSu_DanWei(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FengSu_DanWei,
                "meters_per_second");
    }

    /**
     * Notifications default to on when the key has never been written.
     */
    public static boolean getTianQi_TongZhi(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TianQi_TongZhi,
                true);
    }

    /**
     * Returns a unit symbol rather than the stored value; WeatherConstant compares this result
     * with "℃" to decide whether to convert.
     */
    public static String getWenDu_DanWei(Context context) {
        String danwei = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        String wendu_danwei = sharedPreferences.getString(WenDu_DanWei,
                "sheshi");
        if (wendu_danwei.equals("huashi"))
            danwei = "℉";
        else
            danwei = "℃";
        return danwei;
    }

    /**
     * Writes one string under any key and commits synchronously, returning false if the write
     * fails.
     */
    public static boolean writeShredPreference(Context context, String Key,
                                               String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Key, value);
        return editor.commit();
    }

    /**
     * Returns null when the key is absent; a key stored with another type makes getString throw
     * ClassCastException.
     */
    public static String readShredPreference(Context context, String Key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SharedPreferencedName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key, null);
    }
}
