/*
 * Maps Chinese weather description text to Android mipmap resource ids, both for full-screen
 * backgrounds and for small icons, each in a day and a night variant. Init() has to run before any
 * getter: it fills the per-weather background lists, then builds daymaps and nightmaps whose
 * values are those lists, then builds the two icon maps, and every getter dereferences these
 * static maps. Each getter tries the exact text, then the text before the first "转", then a
 * keyword cascade, and ends at a fixed not-available image. The background getters rotate through
 * the images of a list by advancing one shared counter, temp, on every call.
 */
package com.jalveza.util;

import android.text.TextUtils;

import com.jalveza.weather.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All members are static, so every caller in the process shares the same maps, lists and rotation
 * counter; the class holds no per-instance state.
 */
public class IconBitmap {
    //阵雨
    public static ArrayList<Integer> bgb_a;
    /**
     * Each bgb_ list holds the day images and its bgw_ partner the night images for the weather
     * named in the comment above the pair; initDaysmap stores the bgb_ lists and initNightmap the
     * bgw_ lists as map values by reference, so the maps see whatever list object each field held
     * when they were built.
     */
    public static ArrayList<Integer> bgw_a;

    //雷阵雨
    public static ArrayList<Integer> bgb_b;
    public static ArrayList<Integer> bgw_b;
    //晴
    public static ArrayList<Integer> bgb_e;
    public static ArrayList<Integer> bgw_e;
    //多云
    public static ArrayList<Integer> bgb_c;
    public static ArrayList<Integer> bgw_c;

    //小雨，中雨，大雨
    public static ArrayList<Integer> bgb_d;
    public static ArrayList<Integer> bgw_d;
    //炎热
    public static ArrayList<Integer> bgb_f;
    public static ArrayList<Integer> bgw_f;
    //扬沙
    public static ArrayList<Integer> bgb_g;
    public static ArrayList<Integer> bgw_g;
    //浮尘 沙尘暴
    public static ArrayList<Integer> bgb_h;
    public static ArrayList<Integer> bgw_h;
    //雨夹雪、冻雨
    public static ArrayList<Integer> bgb_j;
    public static ArrayList<Integer> bgw_j;
    //小雪中雪
    public static ArrayList<Integer> bgb_k;
    public static ArrayList<Integer> bgw_k;
    //阵雪
    public static ArrayList<Integer> bgb_l;
    public static ArrayList<Integer> bgw_l;
    //大雪暴雪
    public static ArrayList<Integer> bgb_m;
    public static ArrayList<Integer> bgw_m;
    //雾 霾
    public static ArrayList<Integer> bgb_n;
    public static ArrayList<Integer> bgw_n;

    //冰雹
    public static ArrayList<Integer> bgb_o;
    public static ArrayList<Integer> bgw_o;

    //台风
    public static ArrayList<Integer> bgb_p;
    public static ArrayList<Integer> bgw_p;
    //龙卷风
    public static ArrayList<Integer> bgb_q;
    public static ArrayList<Integer> bgw_q;


    /**
     * 白天图片的map
     */
    public static HashMap<String, ArrayList<Integer>> daymaps;
    /**
     * 夜晚图片的map
     */
    public static HashMap<String, ArrayList<Integer>> nightmaps;
    /**
     * Rotation index shared by setkey and setNight, and so by both background getters in day and
     * night; it holds the index most recently returned, or 0 before any call, and Init does not
     * reset it.
     */
    static int temp = 0;

    /**
     * 获取白天动画背景资源
     *
     * @param key 天气
     * @return 资源
     */
    public static int getDayBackground(String key) {
        // TextUtils.isEmpty is true for null and for "", so both throw NullPointerException here
        // before any map is touched.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("getDayBackground key is empty");
        }
        String Weathertempkey = null;
        Integer ImageId;
        // An exact hit returns one image of the mapped list; setkey chooses the index and advances
        // the shared rotation, so repeated calls with the same key step through that list's
        // images.
        if (daymaps.get(key) != null) {
            ImageId = daymaps.get(key).get(setkey(key));
        } else {
            // Without "转" the prefix stays null; HashMap accepts a null key and none is stored, so
            // the lookup below yields null and the keyword cascade runs. With it, "扬沙转多云", which
            // is not a daymaps key, shortens to "扬沙" and returns an image from bgb_g.
            if (key.contains("转")) {
                Weathertempkey = split(key);
            }
            ArrayList<Integer> images = daymaps.get(Weathertempkey);
            // setkey is only reached when the prefix has a list, because setkey itself reads
            // daymaps.get(key).size() and would throw on a missing key.
            ImageId = images != null ? images.get(setkey(Weathertempkey)) : null;
            // Keywords are tested in a fixed order and the first match wins: "晴", then "雨", then
            // "雪", then "阴", then "云". So "晴间有雨" gives the sunny list, and text with both rain and
            // snow, such as "小雨夹雪", lands in the rain branch as 小雨. Every fixed key used here must
            // exist in daymaps, or get on a null list throws.
            if (ImageId == null) {
                if (key.contains("晴")) return daymaps.get("晴").get(setkey("晴"));
                else if (key.contains("雨")) {
                    // Intensity comes from the first of 小, 中, 大, 暴 found anywhere in the text,
                    // tested in that order, and rain with none of them defaults to 小雨. Example:
                    // "局部中雨" is no key and has no "转", contains 雨 and 中, and returns an image from
                    // the 中雨 list, bgb_d.
                    if (key.contains("小")) return daymaps.get("小雨").get(setkey("小雨"));
                    else if (key.contains("中")) return daymaps.get("中雨").get(setkey("中雨"));
                    else if (key.contains("大")) return daymaps.get("大雨").get(setkey("大雨"));
                    else if (key.contains("暴")) return daymaps.get("暴雨").get(setkey("暴雨"));
                    else return daymaps.get("小雨").get(setkey("小雨"));
                } else if (key.contains("雪")) {
                    // Snow uses the same intensity order and defaults to 小雪; "小雪" and "中雪" both
                    // map to bgb_k, "大雪" and "暴雪" to bgb_m.
                    if (key.contains("小")) return daymaps.get("小雪").get(setkey("小雪"));
                    else if (key.contains("中")) return daymaps.get("中雪").get(setkey("中雪"));
                    else if (key.contains("大")) return daymaps.get("大雪").get(setkey("大雪"));
                    else if (key.contains("暴")) return daymaps.get("暴雪").get(setkey("暴雪"));
                    else return daymaps.get("小雪").get(setkey("小雪"));
                } else if (key.contains("阴")) return daymaps.get("阴").get(setkey("阴"));
                else if (key.contains("云"))
                    return daymaps.get("多云").get(setkey("多云"));
                else
                    return R.mipmap.bg_na;
            }
        }
        // ImageId is non-null here, either taken from an exact-hit list or checked just above, so
        // unboxing to int cannot fail.
        return ImageId;
    }

    /**
     * 获取夜晚动画背景资源
     *
     * @param key 天气
     * @return 资源
     */
    public static int getNightBackground(String key) {
        // Same empty-key rule and exception type as getDayBackground.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("getDayBackground key is empty");
        }
        String Weathertempkey = null;
        Integer ImageId;
        // Same flow as getDayBackground, against nightmaps and with setNight; because setNight
        // shares temp with setkey, a day call between two night calls changes which night image
        // comes next.
        if (nightmaps.get(key) != null) {
            ImageId = nightmaps.get(key).get(setNight(key));
        } else {
            if (key.contains("转")) {
                // Example: "阵雪转晴" is not a nightmaps key; its prefix "阵雪" is, so an image from
                // bgw_l is returned.
                Weathertempkey = split(key);
            }
            ArrayList<Integer> images = nightmaps.get(Weathertempkey);
            ImageId = images != null ? images.get(setNight(Weathertempkey)) : null;
            if (ImageId == null) {
                // These fixed keys all exist in nightmaps; removing one from initNightmap makes
                // the matching branch throw NullPointerException.
                if (key.contains("晴")) return nightmaps.get("晴").get(setNight("晴"));
                else if (key.contains("雨")) {
                    if (key.contains("小")) return nightmaps.get("小雨").get(setNight("小雨"));
                    else if (key.contains("中")) return nightmaps.get("中雨").get(setNight("中雨"));
                    else if (key.contains("大"))
                        return nightmaps.get("大雨").get(setNight("大雨"));
                    else if (key.contains("暴")) return nightmaps.get("暴雨").get(setNight("暴雨"));
                    else return nightmaps.get("小雨").get(setNight("小雨"));
                } else if (key.contains("雪")) {
                    if (key.contains("小")) return nightmaps.get("小雪").get(setNight("小雪"));
                    else if (key.contains("中")) return nightmaps.get("中雪").get(setNight("中雪"));
                    else if (key.contains("大")) return nightmaps.get("大雪").get(setNight("大雪"));
                    else if (key.contains("暴")) return nightmaps.get("暴雪").get(setNight("暴雪"));
                    else return nightmaps.get("小雪").get(setNight("小雪"));
                } else if (key.contains("阴")) return nightmaps.get("阴").get(setNight("阴"));
                else if (key.contains("云"))
                    return nightmaps.get("多云").get(setNight("多云"));
                else
                    return R.mipmap.bg_na;
            }
        }
        // Reached only with a non-null ImageId, as in the day getter.
        return ImageId;
    }

    /**
     * 取“转”之前的天气
     *
     * @param Strkey 天气
     * @return 第一段天气
     */
    private static String split(String Strkey) {
        // "转" is not a regex metacharacter, so split cuts at each literal "转" and index 0 is the
        // text before the first one: "阴转多云转晴" gives "阴", never "多云" or "晴".
        return Strkey.split("转")[0];
    }

    /**
     * 设置白天让几图片循环出现
     */


    private static int setkey(String key) {
        // Increments first and then wraps, so the first call after class load returns index 1, not
        // 0. Trace with a two-image list: temp 0 becomes 1; the next call makes it 2, which is >=
        // 2, so 0; then 1 again.
        temp++;
        // key must be in daymaps and its list must be non-empty; a missing key throws
        // NullPointerException, and an empty list would make the caller's get(0) throw. Every list
        // built by Init has two or three images.
        int length = daymaps.get(key).size();
        // ">=" rather than "==" matters because temp is shared: after the three-image bgb_c list
        // returns 2, the next two-image call takes temp to 3, which this test resets to 0.
        if (temp >= length)
            temp = 0;
        return temp;
    }

    /**
     * 夜间让几张图片出现
     */
    private static int setNight(String key) {
        // Same stepping as setkey with sizes read from nightmaps; it advances the same temp, so
        // day and night lookups interleave in one rotation.
        temp++;
        int length = nightmaps.get(key).size();
        if (temp >= length)
            temp = 0;
        return temp;
    }

    /**
     * Must run before any getter. All image-list builders must come before initDaysmap and
     * initNightmap, because put stores the list a field holds at that moment; if the lists were
     * built later, the maps would hold null values and the cascade would throw
     * NullPointerException on its null list. Calling Init again rebuilds every list and map from
     * scratch.
     */
    public static void Init() {
        //阵雨
        initDayHeavyRainImages();
        initDayThunderImages();
        initDayCloudyImages();
        initDayRainImages();
        initDaySunnyImages();
        initDayHotImages();
        initDayDustStormImages();
        initDayDustImages();
        initDayFreezingRainImages();
        initDayLightSnowImages();
        initDaySnowShowerImages();
        initDayHeavySnowImages();
        initDayFogImages();
        initDayHailImages();
        initDayWhirlwindImages();
        initDayDragonWindImages();
        initNightHeavyRainImages();
        initNightThunderImages();
        initNightCloudyImages();
        initNightRainImages();
        initNightSunnyImages();
        initNightHotImages();
        initNightDustStormImages();
        initNightDustImages();
        initNightFreezingRainImages();
        initNightLightSnowImages();
        initNightSnowShowerImages();
        initNightHeavySnowImages();
        initNightFogImages();
        initNightHailImages();
        initNightWhirlwindImages();
        initNightDragonWindImages();
        initDaysmap();
        initNightmap();
        // The icon maps hold plain resource ids and no lists, so they do not depend on the steps
        // above.
        initDayIconBitmap();
        initNightIconBitmap();
    }

    /**
     * 白天天气导图
     */
    public static HashMap<String, Integer> iconDayMaps;
    /**
     * 夜晚天气导图
     */
    public static HashMap<String, Integer> iconNightMaps;

    /**
     * 获取白天资源
     *
     * @param key 天气
     * @return 资源
     */
    public static int getDayBitmap(String key) {
        // null or "" throws NullPointerException, as in the background getters.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key is empty");
        }
        String Weatherkey = null;
        Integer ImageId;
        // An exact key returns its single id; icons do not rotate, so the same text always gives
        // the same icon.
        if (iconDayMaps.get(key) != null) {
            ImageId = iconDayMaps.get(key);
        } else {
            if (key.contains("转")) {
                Weatherkey = split(key);
            }
            // With no "转" Weatherkey is null and this get returns null. With it, "阴转小到中雨转阵雨" is
            // not a key, but its prefix "阴" is, and iconb_14 comes back.
            ImageId = iconDayMaps.get(Weatherkey);
            // Same keyword order and intensity rules as getDayBackground. Each fixed key here must
            // stay in iconDayMaps: get returns an Integer and the int return type unboxes it, so a
            // missing key throws NullPointerException instead of reaching wna.
            if (ImageId == null) {
                if (key.contains("晴")) return iconDayMaps.get("晴");
                else if (key.contains("雨")) {
                    // Example: "零星小雨" has no "转" and no exact entry, contains 雨 and 小, and returns
                    // the 小雨 icon, iconb_15.
                    if (key.contains("小")) return iconDayMaps.get("小雨");
                    else if (key.contains("中")) return iconDayMaps.get("中雨");
                    else if (key.contains("大")) return iconDayMaps.get("大雨");
                    else if (key.contains("暴")) return iconDayMaps.get("暴雨");
                    else return iconDayMaps.get("小雨");
                } else if (key.contains("雪")) {
                    if (key.contains("小")) return iconDayMaps.get("小雪");
                    else if (key.contains("中")) return iconDayMaps.get("中雪");
                    else if (key.contains("大")) return iconDayMaps.get("大雪");
                    else if (key.contains("暴")) return iconDayMaps.get("暴雪");
                    else return iconDayMaps.get("小雪");
                } else if (key.contains("阴")) return iconDayMaps.get("阴");
                else if (key.contains("云"))
                    return iconDayMaps.get("多云");
                else
                    return R.mipmap.wna;
            }
        }
        // Non-null at this point, so the unboxing cannot throw.
        return ImageId;
    }

    /**
     * 获取夜晚资源
     *
     * @param key 天气
     * @return 资源
     */
    public static int getNightBitmap(String key) {
        // Same empty-key rule as getDayBitmap.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key is empty");
        }
        String Weatherkey = null;
        Integer ImageId;
        // Same rules as getDayBitmap, but against iconNightMaps. The fixed fallback keys must stay
        // in this map for the same unboxing reason.
        if (iconNightMaps.get(key) != null) {
            ImageId = iconNightMaps.get(key);
        } else {
            if (key.contains("转")) {
                Weatherkey = split(key);
            }
            // Example: "扬沙转晴" is no key; its prefix "扬沙" is, so iconw_17 is returned.
            ImageId = iconNightMaps.get(Weatherkey);
            if (ImageId == null) {
                if (key.contains("晴")) return iconNightMaps.get("晴");
                else if (key.contains("雨")) {
                    if (key.contains("小")) return iconNightMaps.get("小雨");
                    else if (key.contains("中")) return iconNightMaps.get("中雨");
                    else if (key.contains("大")) return iconNightMaps.get("大雨");
                    else if (key.contains("暴")) return iconNightMaps.get("暴雨");
                    else return iconNightMaps.get("小雨");
                } else if (key.contains("雪")) {
                    if (key.contains("小")) return iconNightMaps.get("小雪");
                    else if (key.contains("中")) return iconNightMaps.get("中雪");
                    else if (key.contains("大")) return iconNightMaps.get("大雪");
                    else if (key.contains("暴")) return iconNightMaps.get("暴雪");
                    else return iconNightMaps.get("小雪");
                } else if (key.contains("阴")) return iconNightMaps.get("阴");
                else if (key.contains("云"))
                    return iconNightMaps.get("多云");
                else
                    return R.mipmap.wna;
            }
        }
        // Non-null here, as in getDayBitmap.
        return ImageId;
    }

    /**
     * Keys are the exact texts getDayBitmap matches first, and many keys share one id. HashMap.put
     * replaces an existing value, so for a key put twice, lookups see the later entry.
     */
    private static void initDayIconBitmap() {
        iconDayMaps = new HashMap<>();

        iconDayMaps.put("阵雨", R.mipmap.iconb_0);
        // Replaced by the later "大到暴雨" entry, which stores iconb_12.
        iconDayMaps.put("大到暴雨", R.mipmap.iconb_1);
        iconDayMaps.put("雷阵雨", R.mipmap.iconb_2);//雷阵雨
        iconDayMaps.put("雷雨", R.mipmap.iconb_3);
        // "多云" shares iconb_30 with the first "晴间多云" entry.
        iconDayMaps.put("多云", R.mipmap.iconb_30);//多云
        iconDayMaps.put("暴雨", R.mipmap.iconb_5);//暴雨
        iconDayMaps.put("强阵雨", R.mipmap.iconb_6);
        iconDayMaps.put("大暴雨", R.mipmap.iconb_7);//大暴雨
        iconDayMaps.put("暴雨到大暴雨", R.mipmap.iconb_8);
        iconDayMaps.put("中雨", R.mipmap.iconb_9);//中雨
        // Replaced further down by the later "雨" entry, so lookups for "雨" return iconb_55.
        iconDayMaps.put("雨", R.mipmap.iconb_10);
        iconDayMaps.put("中到大雨", R.mipmap.iconb_11);
        iconDayMaps.put("大到暴雨", R.mipmap.iconb_12);
        iconDayMaps.put("大雨", R.mipmap.iconb_13);
        iconDayMaps.put("阴", R.mipmap.iconb_14);//阴
        iconDayMaps.put("小雨", R.mipmap.iconb_15);//小雨
        iconDayMaps.put("晴", R.mipmap.iconb_16);//晴
        iconDayMaps.put("扬沙", R.mipmap.iconb_17);
        // Replaced by the later "小到中雪" entry, leaving iconb_23.
        iconDayMaps.put("小到中雪", R.mipmap.iconb_18);
        iconDayMaps.put("雨夹雪", R.mipmap.iconb_19);//雨夹雪
        iconDayMaps.put("小雪", R.mipmap.iconb_20); //小雪
        iconDayMaps.put("阵雪", R.mipmap.iconb_21); //阵雪
        iconDayMaps.put("中雪", R.mipmap.iconb_22);
        iconDayMaps.put("小到中雪", R.mipmap.iconb_23); //小到中雪
        iconDayMaps.put("冻雨", R.mipmap.iconb_24);
        iconDayMaps.put("中到大雪", R.mipmap.iconb_25); //中到大雪
        iconDayMaps.put("大雪", R.mipmap.iconb_26); //大雪
        iconDayMaps.put("大到暴雪", R.mipmap.iconb_27); //大到暴雪
        iconDayMaps.put("暴雪", R.mipmap.iconb_28); //暴雪
        iconDayMaps.put("雾", R.mipmap.iconb_29); //雾
        iconDayMaps.put("晴间多云", R.mipmap.iconb_30);
        iconDayMaps.put("晴转多云", R.mipmap.iconb_31);
        iconDayMaps.put("分散性阵雨转多云", R.mipmap.iconb_32);
        iconDayMaps.put("阵雨转多云", R.mipmap.iconb_33);
        iconDayMaps.put("多云转晴", R.mipmap.iconb_34);
        // Replaced by the later "霾" entry, leaving iconb_57, the same id as "雾霾".
        iconDayMaps.put("霾", R.mipmap.iconb_35);
        iconDayMaps.put("阴转多云", R.mipmap.iconb_36);
        iconDayMaps.put("多云转阴", R.mipmap.iconb_37);
        iconDayMaps.put("多云转阵雨", R.mipmap.iconb_38); //多云转阵雨
        iconDayMaps.put("阵雨转中雨", R.mipmap.iconb_39); //阵雨转中雨
        iconDayMaps.put("小到中雨转阵雨", R.mipmap.iconb_40); //小到中雨转阵雨
        iconDayMaps.put("大雨转小到中雨", R.mipmap.iconb_41); //大雨转小到中雨
        iconDayMaps.put("小到中雨转中到大雨", R.mipmap.iconb_42); //小到中雨转中到大雨
        iconDayMaps.put("小到中雨转多云", R.mipmap.iconb_43); //小到中雨转多云
        iconDayMaps.put("多云转大到暴雨", R.mipmap.iconb_44); //多云转大到暴雨
        iconDayMaps.put("中到大雨转阵雨", R.mipmap.iconb_45);
        iconDayMaps.put("晴转阴", R.mipmap.iconb_46); //晴转阴
        iconDayMaps.put("阴转晴", R.mipmap.iconb_47); //阴转晴
        iconDayMaps.put("多云间晴", R.mipmap.iconb_48);
        iconDayMaps.put("多云有轻微霾", R.mipmap.iconb_49);
        iconDayMaps.put("可能有雷雨", R.mipmap.iconb_50);
        iconDayMaps.put("可能有大雷雨", R.mipmap.iconb_51);
        iconDayMaps.put("多云，有时有阵雨", R.mipmap.iconb_52); //多云，有时有阵雨
        iconDayMaps.put("酷热", R.mipmap.iconb_53);
        iconDayMaps.put("间歇性多云", R.mipmap.iconb_54);
        iconDayMaps.put("雨", R.mipmap.iconb_55);
        iconDayMaps.put("阳光朦胧", R.mipmap.iconb_56); //阳光朦胧
        iconDayMaps.put("雾霾", R.mipmap.iconb_57); //雾霾
        iconDayMaps.put("浮尘", R.mipmap.iconb_58);
        iconDayMaps.put("沙尘暴", R.mipmap.iconb_59);
        iconDayMaps.put("冰雹", R.mipmap.iconb_60);
        iconDayMaps.put("雷阵雨伴有冰雹", R.mipmap.iconb_61); //雷阵雨伴有冰雹
        iconDayMaps.put("台风", R.mipmap.iconb_62); //台风
        iconDayMaps.put("龙卷风", R.mipmap.iconb_63); //龙卷风
        iconDayMaps.put("小到中雨转阴", R.mipmap.iconb_43);
        iconDayMaps.put("雷雨转大到暴雨", R.mipmap.iconb_3);
        iconDayMaps.put("晴转晴间多云", R.mipmap.iconb_31);
        // Overwrites the earlier "晴间多云" entry, so that text returns iconb_31 rather than iconb_30.
        iconDayMaps.put("晴间多云", R.mipmap.iconb_31);
        iconDayMaps.put("晴间多云转晴转多云", R.mipmap.iconb_31);
        iconDayMaps.put("晴间多云转多云间阴", R.mipmap.iconb_31);
        // Without this exact entry, the cascade would send this text to 小雨, since it has 雨 but
        // none of 小, 中, 大, 暴.
        iconDayMaps.put("北部山区有阵雨", R.mipmap.iconb_0);

        // Texts with several "转" only match exactly; a variant that differs anywhere falls back to
        // the part before its first "转", here "下午到夜间", which is no key, so the keyword cascade
        // decides.
        iconDayMaps.put("下午到夜间转雾霾转大雨转傍晚转夜间转大雨", R.mipmap.iconb_52);
        iconDayMaps.put("阴有中雨转阴有雷阵雨", R.mipmap.iconb_2);
        iconDayMaps.put("晴转多云转晴转阴", R.mipmap.iconb_31);
        iconDayMaps.put("小雨转多云转晴间多云", R.mipmap.iconb_43);
        iconDayMaps.put("阴天间多云有霾转傍晚阴", R.mipmap.iconb_14);
        iconDayMaps.put("阴天间多云转阴转多云", R.mipmap.iconb_36);
        iconDayMaps.put("晴间多云转多云", R.mipmap.iconb_31);
        iconDayMaps.put("多云转阴有雷阵雨转阴有雷阵雨转晴", R.mipmap.iconb_50); //多云转阴有雷阵雨转阴有雷阵雨转晴
        iconDayMaps.put("阴天间多云转傍晚大部地区有雷阵雨", R.mipmap.iconb_50); //阴天间多云转傍晚大部地区有雷阵雨
        iconDayMaps.put("下午到夜间阴转大雨转傍晚到夜间阴有大雨", R.mipmap.iconb_44);

        iconDayMaps.put("雷雨转暴雨", R.mipmap.iconb_5);
        iconDayMaps.put("小雨转小到中雨", R.mipmap.iconb_40);
        iconDayMaps.put("小到中雨转小雨", R.mipmap.iconb_40);
        iconDayMaps.put("阴转小到中雨", R.mipmap.iconb_38);

        iconDayMaps.put("霾", R.mipmap.iconb_57);
        iconDayMaps.put("阴转小雪", R.mipmap.iconb_20);
        iconDayMaps.put("阴转晴", R.mipmap.iconb_47); //阴转晴
        // Maps to the same id the prefix lookup of "扬沙" would give, iconb_17.
        iconDayMaps.put("扬沙转多云", R.mipmap.iconb_17); //扬沙转多云
    }

    /**
     * 初始化夜晚资源
     */
    private static void initNightIconBitmap() {
        // Same keys in the same order as initDayIconBitmap, with iconw_ ids in place of iconb_
        // ids, so the overwrites resolve the same way and every key in one icon map is in the
        // other.
        iconNightMaps = new HashMap<>();

        iconNightMaps.put("阵雨", R.mipmap.iconw_0);
        iconNightMaps.put("大到暴雨", R.mipmap.iconw_1);
        iconNightMaps.put("雷阵雨", R.mipmap.iconw_2);//雷阵雨
        iconNightMaps.put("雷雨", R.mipmap.iconw_3);
        iconNightMaps.put("多云", R.mipmap.iconw_30);//多云
        iconNightMaps.put("暴雨", R.mipmap.iconw_5);//暴雨
        iconNightMaps.put("强阵雨", R.mipmap.iconw_6);
        iconNightMaps.put("大暴雨", R.mipmap.iconw_7);//大暴雨
        iconNightMaps.put("暴雨到大暴雨", R.mipmap.iconw_8);
        iconNightMaps.put("中雨", R.mipmap.iconw_9);//中雨
        iconNightMaps.put("雨", R.mipmap.iconw_10);
        iconNightMaps.put("中到大雨", R.mipmap.iconw_11);
        // Overwrites the earlier entry for this text, leaving iconw_12.
        iconNightMaps.put("大到暴雨", R.mipmap.iconw_12);
        iconNightMaps.put("大雨", R.mipmap.iconw_13);
        iconNightMaps.put("阴", R.mipmap.iconw_14);//阴
        iconNightMaps.put("小雨", R.mipmap.iconw_15);//小雨
        iconNightMaps.put("晴", R.mipmap.iconw_16);//晴
        iconNightMaps.put("扬沙", R.mipmap.iconw_17);
        iconNightMaps.put("小到中雪", R.mipmap.iconw_18);
        iconNightMaps.put("雨夹雪", R.mipmap.iconw_19);//雨夹雪
        iconNightMaps.put("小雪", R.mipmap.iconw_20); //小雪
        iconNightMaps.put("阵雪", R.mipmap.iconw_21); //阵雪
        iconNightMaps.put("中雪", R.mipmap.iconw_22);
        iconNightMaps.put("小到中雪", R.mipmap.iconw_23); //小到中雪
        iconNightMaps.put("冻雨", R.mipmap.iconw_24);
        iconNightMaps.put("中到大雪", R.mipmap.iconw_25); //中到大雪
        iconNightMaps.put("大雪", R.mipmap.iconw_26); //大雪
        iconNightMaps.put("大到暴雪", R.mipmap.iconw_27); //大到暴雪
        iconNightMaps.put("暴雪", R.mipmap.iconw_28); //暴雪
        iconNightMaps.put("雾", R.mipmap.iconw_29); //雾
        iconNightMaps.put("晴间多云", R.mipmap.iconw_30);
        iconNightMaps.put("晴转多云", R.mipmap.iconw_31);
        iconNightMaps.put("分散性阵雨转多云", R.mipmap.iconw_32);
        iconNightMaps.put("阵雨转多云", R.mipmap.iconw_33);
        iconNightMaps.put("多云转晴", R.mipmap.iconw_34);
        iconNightMaps.put("霾", R.mipmap.iconw_35);
        iconNightMaps.put("阴转多云", R.mipmap.iconw_36);
        iconNightMaps.put("多云转阴", R.mipmap.iconw_37);
        iconNightMaps.put("多云转阵雨", R.mipmap.iconw_38); //多云转阵雨
        iconNightMaps.put("阵雨转中雨", R.mipmap.iconw_39); //阵雨转中雨
        iconNightMaps.put("小到中雨转阵雨", R.mipmap.iconw_40); //小到中雨转阵雨
        iconNightMaps.put("大雨转小到中雨", R.mipmap.iconw_41); //大雨转小到中雨
        iconNightMaps.put("小到中雨转中到大雨", R.mipmap.iconw_42); //小到中雨转中到大雨
        iconNightMaps.put("小到中雨转多云", R.mipmap.iconw_43); //小到中雨转多云
        iconNightMaps.put("多云转大到暴雨", R.mipmap.iconw_44); //多云转大到暴雨
        iconNightMaps.put("中到大雨转阵雨", R.mipmap.iconw_45);
        iconNightMaps.put("晴转阴", R.mipmap.iconw_46); //晴转阴
        iconNightMaps.put("阴转晴", R.mipmap.iconw_47); //阴转晴
        iconNightMaps.put("多云间晴", R.mipmap.iconw_48);
        iconNightMaps.put("多云有轻微霾", R.mipmap.iconw_49);
        iconNightMaps.put("可能有雷雨", R.mipmap.iconw_50);
        iconNightMaps.put("可能有大雷雨", R.mipmap.iconw_51);
        iconNightMaps.put("多云，有时有阵雨", R.mipmap.iconw_52); //多云，有时有阵雨
        iconNightMaps.put("酷热", R.mipmap.iconw_53);
        iconNightMaps.put("间歇性多云", R.mipmap.iconw_54);
        iconNightMaps.put("雨", R.mipmap.iconw_55);
        iconNightMaps.put("阳光朦胧", R.mipmap.iconw_56); //阳光朦胧
        iconNightMaps.put("雾霾", R.mipmap.iconw_57); //雾霾
        iconNightMaps.put("浮尘", R.mipmap.iconw_58);
        iconNightMaps.put("沙尘暴", R.mipmap.iconw_59);
        iconNightMaps.put("冰雹", R.mipmap.iconw_60);
        iconNightMaps.put("雷阵雨伴有冰雹", R.mipmap.iconw_61); //雷阵雨伴有冰雹
        iconNightMaps.put("台风", R.mipmap.iconw_62); //台风
        iconNightMaps.put("龙卷风", R.mipmap.iconw_63); //龙卷风
        iconNightMaps.put("小到中雨转阴", R.mipmap.iconw_43);
        iconNightMaps.put("雷雨转大到暴雨", R.mipmap.iconw_3);
        iconNightMaps.put("晴转晴间多云", R.mipmap.iconw_31);
        iconNightMaps.put("晴间多云", R.mipmap.iconw_31);
        iconNightMaps.put("晴间多云转晴转多云", R.mipmap.iconw_31);
        iconNightMaps.put("晴间多云转多云间阴", R.mipmap.iconw_31);
        iconNightMaps.put("北部山区有阵雨", R.mipmap.iconw_0);

        iconNightMaps.put("下午到夜间转雾霾转大雨转傍晚转夜间转大雨", R.mipmap.iconw_52);
        iconNightMaps.put("阴有中雨转阴有雷阵雨", R.mipmap.iconw_2);
        iconNightMaps.put("晴转多云转晴转阴", R.mipmap.iconw_31);
        iconNightMaps.put("小雨转多云转晴间多云", R.mipmap.iconw_43);
        iconNightMaps.put("阴天间多云有霾转傍晚阴", R.mipmap.iconw_14);
        iconNightMaps.put("阴天间多云转阴转多云", R.mipmap.iconw_36);
        iconNightMaps.put("晴间多云转多云", R.mipmap.iconw_31);
        iconNightMaps.put("多云转阴有雷阵雨转阴有雷阵雨转晴", R.mipmap.iconw_50); //多云转阴有雷阵雨转阴有雷阵雨转晴
        iconNightMaps.put("阴天间多云转傍晚大部地区有雷阵雨", R.mipmap.iconw_50); //阴天间多云转傍晚大部地区有雷阵雨
        iconNightMaps.put("下午到夜间阴转大雨转傍晚到夜间阴有大雨", R.mipmap.iconw_44);

        iconNightMaps.put("雷雨转暴雨", R.mipmap.iconw_5);
        iconNightMaps.put("小雨转小到中雨", R.mipmap.iconw_40);
        iconNightMaps.put("小到中雨转小雨", R.mipmap.iconw_40);
        iconNightMaps.put("阴转小到中雨", R.mipmap.iconw_38);

        iconNightMaps.put("霾", R.mipmap.iconw_57);
        iconNightMaps.put("阴转小雪", R.mipmap.iconw_20);
        iconNightMaps.put("阴转晴", R.mipmap.iconw_47); //阴转晴
        iconNightMaps.put("扬沙转多云", R.mipmap.iconw_17); //扬沙转多云
    }

    /**
     * 初始化夜晚动画背景
     */
    private static void initNightmap() {
        // Values are the bgw_ list objects themselves, so all night list builders must have run
        // first. It holds the same keys as daymaps, including every fixed key the night cascade
        // uses.
        nightmaps = new HashMap<>();
        //对应白天背景图
        //阵雨
        nightmaps.put("阵雨", bgw_a);
        nightmaps.put("大到暴雨", bgw_a);
        nightmaps.put("雷阵雨", bgw_b);
        nightmaps.put("雷雨", bgw_b);
        nightmaps.put("多云", bgw_c);
        nightmaps.put("暴雨", bgw_a);
        nightmaps.put("强阵雨", bgw_a);
        nightmaps.put("大暴雨", bgw_a);
        nightmaps.put("暴雨到大暴雨", bgw_a);
        nightmaps.put("中雨", bgw_d);
        nightmaps.put("雨", bgw_d);
        nightmaps.put("中到大雨", bgw_d);
        nightmaps.put("大到暴雨", bgw_a);
        nightmaps.put("大雨", bgw_d);
        nightmaps.put("阴", bgw_c);
        nightmaps.put("小雨", bgw_d);
        nightmaps.put("晴", bgw_e);
        nightmaps.put("扬沙", bgw_g);
        // Replaced below by the "小到中雪" entry pointing at bgw_k, so this text gets the snow images,
        // not the rain ones.
        nightmaps.put("小到中雪", bgw_d);
        nightmaps.put("雨夹雪", bgw_j);
        nightmaps.put("小雪", bgw_k);
        nightmaps.put("阵雪", bgw_l);
        nightmaps.put("中雪", bgw_k);
        nightmaps.put("小到中雪", bgw_k);
        nightmaps.put("冻雨", bgw_j);
        nightmaps.put("中到大雪", bgw_m);
        nightmaps.put("大雪", bgw_m);
        nightmaps.put("大到暴雪", bgw_m);
        nightmaps.put("暴雪", bgw_m);
        nightmaps.put("雾", bgw_n);
        nightmaps.put("晴间多云", bgw_c);
        nightmaps.put("晴转多云", bgw_c);
        nightmaps.put("分散性阵雨转多云", bgw_a);
        nightmaps.put("阵雨转多云", bgw_a);
        nightmaps.put("多云转晴", bgw_e);
        nightmaps.put("霾", bgw_n);
        nightmaps.put("阴转多云", bgw_c);
        nightmaps.put("多云转阴", bgw_c);
        nightmaps.put("多云转阵雨", bgw_a);
        nightmaps.put("阵雨转中雨", bgw_a);
        nightmaps.put("小到中雨转阵雨", bgw_d);
        nightmaps.put("大雨转小到中雨", bgw_d);
        nightmaps.put("小到中雨转中到大雨", bgw_d);
        nightmaps.put("小到中雨转多云", bgw_d);
        nightmaps.put("多云转大到暴雨", bgw_a);
        nightmaps.put("中到大雨转阵雨", bgw_a);
        nightmaps.put("晴转阴", bgw_e);
        nightmaps.put("阴转晴", bgw_e);
        nightmaps.put("多云间晴", bgw_e);
        nightmaps.put("多云有轻微霾", bgw_c);
        nightmaps.put("可能有雷雨", bgw_b);
        nightmaps.put("可能有大雷雨", bgw_b);
        // This text uses the thunder list bgw_b here and bgb_b in the day map, not the shower
        // list.
        nightmaps.put("多云，有时有阵雨", bgw_b);
        nightmaps.put("酷热", bgw_f);
        nightmaps.put("间歇性多云", bgw_c);
        nightmaps.put("雨", bgw_d);
        nightmaps.put("阳光朦胧", bgw_e);
        nightmaps.put("雾霾", bgw_n);
        nightmaps.put("浮尘", bgw_h);
        nightmaps.put("沙尘暴", bgw_h);
        nightmaps.put("冰雹", bgw_o);
        nightmaps.put("雷阵雨伴有冰雹", bgw_o);
        nightmaps.put("台风", bgw_p);
        nightmaps.put("龙卷风", bgw_q);
    }


    /**
     * 初始化白天动画背景
     */
    private static void initDaysmap() {
        // Day counterpart of initNightmap, with bgb_ lists. Several keys share one list object;
        // for example, "阵雨", "暴雨" and "多云转大到暴雨" all hold bgb_a and so show the same images.
        daymaps = new HashMap<>();
        //阵雨
        daymaps.put("阵雨", bgb_a);
        daymaps.put("大到暴雨", bgb_a);
        daymaps.put("雷阵雨", bgb_b);
        daymaps.put("雷雨", bgb_b);
        daymaps.put("多云", bgb_c);
        daymaps.put("暴雨", bgb_a);
        daymaps.put("强阵雨", bgb_a);
        daymaps.put("大暴雨", bgb_a);
        daymaps.put("暴雨到大暴雨", bgb_a);
        daymaps.put("中雨", bgb_d);
        daymaps.put("雨", bgb_d);
        daymaps.put("中到大雨", bgb_d);
        daymaps.put("大到暴雨", bgb_a);
        daymaps.put("大雨", bgb_d);
        daymaps.put("阴", bgb_c);
        daymaps.put("小雨", bgb_d);
        daymaps.put("晴", bgb_e);
        daymaps.put("扬沙", bgb_g);
        // As in the night map, the later "小到中雪" entry leaves bgb_k.
        daymaps.put("小到中雪", bgb_d);
        daymaps.put("雨夹雪", bgb_j);
        daymaps.put("小雪", bgb_k);
        daymaps.put("阵雪", bgb_l);
        daymaps.put("中雪", bgb_k);
        daymaps.put("小到中雪", bgb_k);
        daymaps.put("冻雨", bgb_j);
        daymaps.put("中到大雪", bgb_m);
        daymaps.put("大雪", bgb_m);
        daymaps.put("大到暴雪", bgb_m);
        daymaps.put("暴雪", bgb_m);
        daymaps.put("雾", bgb_n);
        daymaps.put("晴间多云", bgb_c);
        daymaps.put("晴转多云", bgb_c);
        daymaps.put("分散性阵雨转多云", bgb_a);
        daymaps.put("阵雨转多云", bgb_a);
        daymaps.put("多云转晴", bgb_e);
        daymaps.put("霾", bgb_n);
        daymaps.put("阴转多云", bgb_c);
        daymaps.put("多云转阴", bgb_c);
        daymaps.put("多云转阵雨", bgb_a);
        daymaps.put("阵雨转中雨", bgb_a);
        daymaps.put("小到中雨转阵雨", bgb_d);
        daymaps.put("大雨转小到中雨", bgb_d);
        daymaps.put("小到中雨转中到大雨", bgb_d);
        daymaps.put("小到中雨转多云", bgb_d);
        daymaps.put("多云转大到暴雨", bgb_a);
        daymaps.put("中到大雨转阵雨", bgb_a);
        daymaps.put("晴转阴", bgb_e);
        daymaps.put("阴转晴", bgb_e);
        daymaps.put("多云间晴", bgb_e);
        daymaps.put("多云有轻微霾", bgb_c);
        daymaps.put("可能有雷雨", bgb_b);
        daymaps.put("可能有大雷雨", bgb_b);
        daymaps.put("多云，有时有阵雨", bgb_b);
        daymaps.put("酷热", bgb_f);
        daymaps.put("间歇性多云", bgb_c);
        daymaps.put("雨", bgb_d);
        daymaps.put("阳光朦胧", bgb_e);
        daymaps.put("雾霾", bgb_n);
        daymaps.put("浮尘", bgb_h);
        daymaps.put("沙尘暴", bgb_h);
        daymaps.put("冰雹", bgb_o);
        daymaps.put("雷阵雨伴有冰雹", bgb_o);
        daymaps.put("台风", bgb_p);
        daymaps.put("龙卷风", bgb_q);

    }

    /**
     * 初始化白天阵雨的图片
     */
    private static void initDayHeavyRainImages() {
        // Held by the shower and heavy-rain keys in daymaps, such as "阵雨", "暴雨", "大暴雨" and
        // "多云转阵雨", and reached by the cascade's 暴雨 fallback. Each call makes a new list, so a map
        // built before a rerun would keep the old one.
        bgb_a = new ArrayList<>();
        bgb_a.add(R.mipmap.bgb_a_1);
        bgb_a.add(R.mipmap.bgb_a_2);
    }

    /**
     * 初始化夜晚阵雨背景
     */
    private static void initNightHeavyRainImages() {
        // Night partner of bgb_a, reached through the same keys in nightmaps.
        bgw_a = new ArrayList<>();
        bgw_a.add(R.mipmap.bgw_a_4);
        bgw_a.add(R.mipmap.bgw_a_8);
    }


    /**
     * 初始化白天雷阵雨背景
     */
    private static void initDayThunderImages() {
        // Serves "雷阵雨", "雷雨", "可能有雷雨", "可能有大雷雨" and "多云，有时有阵雨".
        bgb_b = new ArrayList<>();
        bgb_b.add(R.mipmap.bgb_b_1);
        bgb_b.add(R.mipmap.bgb_b_4);
    }

    /**
     * 初始化夜晚雷阵雨背景
     */
    private static void initNightThunderImages() {
        bgw_b = new ArrayList<>();
        bgw_b.add(R.mipmap.bgw_b_3);
        bgw_b.add(R.mipmap.bgw_b_8);
    }

    /**
     * 初始化白天多云背景
     */
    private static void initDayCloudyImages() {
        // The only list with three images, so its keys ("多云", "阴", "晴间多云" and others) cycle over
        // indices 0, 1 and 2; the night cloudy list has two.
        bgb_c = new ArrayList<>();
        bgb_c.add(R.mipmap.bgb_c_1);
        bgb_c.add(R.mipmap.bgb_c_6);
        bgb_c.add(R.mipmap.bgb_c_9);

    }

    /**
     * 初始化夜晚多云背景
     */
    private static void initNightCloudyImages() {
        bgw_c = new ArrayList<>();
        bgw_c.add(R.mipmap.bgw_c_0);
        bgw_c.add(R.mipmap.bgw_c_1);

    }

    /**
     * 初始化白天雨背景图
     */
    private static void initDayRainImages() {
        // Backs the plain rain keys "小雨", "中雨", "大雨" and "雨", and so every rain intensity the
        // cascade picks except 暴雨.
        bgb_d = new ArrayList<>();
        bgb_d.add(R.mipmap.bgb_d_5);
        bgb_d.add(R.mipmap.bgb_d_8);
    }

    /**
     * 初始化夜晚雨背景图
     */
    private static void initNightRainImages() {
        bgw_d = new ArrayList<>();
        bgw_d.add(R.mipmap.bgw_d_5);
        bgw_d.add(R.mipmap.bgw_d_7);
    }

    /**
     * 初始化白天晴的背景
     */
    private static void initDaySunnyImages() {
        // Sunny list, also the target of "晴转阴" and "阳光朦胧" and of the cascade's first keyword test.
        bgb_e = new ArrayList<>();
        bgb_e.add(R.mipmap.bgb_e_9);
        bgb_e.add(R.mipmap.bgb_e_10);
    }

    /**
     * 初始化夜晚晴的背景
     */
    private static void initNightSunnyImages() {
        bgw_e = new ArrayList<>();
        bgw_e.add(R.mipmap.bgw_e_8);
        bgw_e.add(R.mipmap.bgw_e_9);
    }

    /**
     * 初始化白天炎热的背景
     */
    private static void initDayHotImages() {
        // Only "酷热" reaches this list; the cascade has no keyword for heat, so a text like "炎热"
        // with no exact entry ends at bg_na.
        bgb_f = new ArrayList<>();
        bgb_f.add(R.mipmap.bgb_f_0);
        bgb_f.add(R.mipmap.bgb_f_2);
    }

    /**
     * 初始化夜晚炎热的背景
     */
    private static void initNightHotImages() {
        bgw_f = new ArrayList<>();
        bgw_f.add(R.mipmap.bgw_f_8);
        bgw_f.add(R.mipmap.bgw_f_10);
    }

    /**
     * 初始化白天扬沙的背景
     */
    private static void initDayDustStormImages() {
        // Only "扬沙" maps here, but prefix lookup also routes texts such as "扬沙转多云" to it.
        bgb_g = new ArrayList<>();
        bgb_g.add(R.mipmap.bgb_g_0);
        bgb_g.add(R.mipmap.bgb_g_2);
    }

    /**
     * 初始化夜晚扬沙的背景
     */
    private static void initNightDustStormImages() {
        bgw_g = new ArrayList<>();
        bgw_g.add(R.mipmap.bgw_g_0);
        bgw_g.add(R.mipmap.bgw_g_1);
    }

    /**
     * 初始化白天浮尘、沙尘暴的背景
     */
    private static void initDayDustImages() {
        // Shared by "浮尘" and "沙尘暴".
        bgb_h = new ArrayList<>();
        bgb_h.add(R.mipmap.bgb_h_4);
        bgb_h.add(R.mipmap.bgb_h_10);

    }

    /**
     * 初始化夜间浮尘、沙尘暴的背景
     */
    private static void initNightDustImages() {
        bgw_h = new ArrayList<>();
        bgw_h.add(R.mipmap.bgw_h_3);
        bgw_h.add(R.mipmap.bgw_h_4);
    }

    /**
     * 初始化白天雨夹雪、冻雨的背景
     */
    private static void initDayFreezingRainImages() {
        // Shared by "雨夹雪" and "冻雨".
        bgb_j = new ArrayList<>();
        bgb_j.add(R.mipmap.bgb_j_0);
        bgb_j.add(R.mipmap.bgb_j_3);
    }

    /**
     * 初始化夜间雨夹雪、冻雨的背景
     */
    private static void initNightFreezingRainImages() {
        bgw_j = new ArrayList<>();
        bgw_j.add(R.mipmap.bgw_j_3);
        bgw_j.add(R.mipmap.bgw_j_7);
    }

    /**
     * 初始化白天小雪、中雪的背景
     */
    private static void initDayLightSnowImages() {
        // Used by "小雪", "中雪" and, after its overwrite, "小到中雪"; also the cascade's 小雪 and 中雪
        // target.
        bgb_k = new ArrayList<>();
        bgb_k.add(R.mipmap.bgb_k_1);
        bgb_k.add(R.mipmap.bgb_k_9);
    }

    /**
     * 初始化夜间小雪、中雪的背景
     */
    private static void initNightLightSnowImages() {
        bgw_k = new ArrayList<>();
        bgw_k.add(R.mipmap.bgw_k_1);
        bgw_k.add(R.mipmap.bgw_k_6);
    }

    /**
     * 初始化白天的阵雪的背景
     */
    private static void initDaySnowShowerImages() {
        // Only "阵雪" maps here; the cascade never reaches it, since its snow branch defaults to 小雪.
        bgb_l = new ArrayList<>();
        bgb_l.add(R.mipmap.bgb_l_5);
        bgb_l.add(R.mipmap.bgb_l_6);
    }

    /**
     * 初始化夜间的阵雪的背景
     */
    private static void initNightSnowShowerImages() {
        bgw_l = new ArrayList<>();
        bgw_l.add(R.mipmap.bgw_l_2);
        bgw_l.add(R.mipmap.bgw_l_3);
    }

    /**
     * 初始化白天雪的背景图片
     */
    private static void initDayHeavySnowImages() {
        // Used by "中到大雪", "大雪", "大到暴雪" and "暴雪".
        bgb_m = new ArrayList<>();
        bgb_m.add(R.mipmap.bgb_m_6);
        bgb_m.add(R.mipmap.bgb_m_7);
    }

    /**
     * 初始化夜间雪的背景图片
     */
    private static void initNightHeavySnowImages() {
        bgw_m = new ArrayList<>();
        bgw_m.add(R.mipmap.bgw_m_3);
        bgw_m.add(R.mipmap.bgw_m_8);
    }

    /**
     * 初始化白天雾 .霾的背景图片
     */
    private static void initDayFogImages() {
        // Shared by "雾", "霾" and "雾霾".
        bgb_n = new ArrayList<>();
        bgb_n.add(R.mipmap.bgb_n_5);
        bgb_n.add(R.mipmap.bgb_n_9);
    }

    /**
     * 初始化夜间雾 .霾的背景图片
     */
    private static void initNightFogImages() {
        bgw_n = new ArrayList<>();
        bgw_n.add(R.mipmap.bgw_n_1);
        bgw_n.add(R.mipmap.bgw_n_3);
    }

    /**
     * 初始化夜间冰雹背景图
     */
    private static void initNightHailImages() {
        // Appears before its day partner here, but Init calls initDayHailImages first; either
        // order works, since no list depends on another.
        bgw_o = new ArrayList<>();
        bgw_o.add(R.mipmap.bgw_o_1);
        bgw_o.add(R.mipmap.bgw_o_2);
    }

    /**
     * 初始化白天冰雹背景图
     */
    private static void initDayHailImages() {
        // Used by "冰雹" and "雷阵雨伴有冰雹".
        bgb_o = new ArrayList<>();
        bgb_o.add(R.mipmap.bgb_o_1);
        bgb_o.add(R.mipmap.bgb_o_4);
    }

    /**
     * 初始化白天台风
     */
    private static void initDayWhirlwindImages() {
        // Only "台风" maps to this list and its night partner.
        bgb_p = new ArrayList<>();
        bgb_p.add(R.mipmap.bgb_p_1);
        bgb_p.add(R.mipmap.bgb_p_4);
    }

    /**
     * 初始化夜间台风
     */
    private static void initNightWhirlwindImages() {
        bgw_p = new ArrayList<>();
        bgw_p.add(R.mipmap.bgw_p_1);
        bgw_p.add(R.mipmap.bgw_p_2);
    }

    /**
     * 初始化白天龙卷风
     */
    private static void initDayDragonWindImages() {
        // Only "龙卷风" maps to this list and its night partner.
        bgb_q = new ArrayList<>();
        bgb_q.add(R.mipmap.bgb_q_1);
        bgb_q.add(R.mipmap.bgb_q_2);
    }

    /**
     * 初始化夜间龙卷风
     */
    private static void initNightDragonWindImages() {
        bgw_q = new ArrayList<>();
        bgw_q.add(R.mipmap.bgw_q_2);
        bgw_q.add(R.mipmap.bgw_q_3);
    }
}
