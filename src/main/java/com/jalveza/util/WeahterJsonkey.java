/*
 * Collects string key constants, each equal to its own name, so code refers to a key by identifier
 * instead of retyping the literal. Keys are case-sensitive, so WD, WS and SD differ from any
 * lower-case spelling.
 */
package com.jalveza.util;

public class WeahterJsonkey {

	public static final String temperature="temperature";//当前温度
	public static final String humidity="humidity";//相对湿度
	public static final String pressure="pressure";//气压
	public static final String air="air";//污染指数与污染等级
	public static final String pm="pm";//	PM2.5数值
	public static final String level="level";//	相对污染程度
	public static final String resultcode="resultcode";//状态码
	public static final String resultvalue="resultvalue";

	public static final String col="col";
	public static final String images="images";
	public static final String icon="icon";
	public static final String promotion="promotion";
	public static final String visibility="visibility";//能见距离
	public static final String rain="rain";//降水量
	/**
	 * airpressure is a separate key from pressure.
	 */
	public static final String airpressure="airpressure";
	public static final String uitraviolet_intensity="uitraviolet_intensity";//紫外线强度
	/**
	 * distance and visibility are separate keys with similar descriptions; each names its own
	 * field.
	 */
	public static final String distance="distance";//	能见度
	public static final String y="y";
	public static final String city="city";
	public static final String j="j";
	public static final String ltemp="ltemp";//最低温度
	public static final String htemp="htemp";//最高温度
	public static final String tq="tq";
	public static final String wind="wind";
	public static final String WD="WD";
	public static final String WS="WS";
	public static final String SD="SD";
	/**
	 * sundown, sunset, sunrise and sunup are four separate keys.
	 */
	public static final String sundown="sundown";
	public static final String weather1="weather1";
	public static final String url="url";
	public static final String date="date";
	public static final String date_nl="date_nl";
	public static final String sunset="sunset";
	public static final String pinyin="pinyin";
	public static final String week="week";
	public static final String sunrise="sunrise";
	public static final String time="time";
	/**
	 * temp and temperature are separate keys, although both are described as the current
	 * temperature.
	 */
	public static final String temp="temp";//	当前温度
	public static final String weather="weather";
	public static final String weather2="weather2";
	public static final String weather3="weather3";
	public static final String sunup="sunup";//日出时间
	public static final String units="units";
	public static final String day="day";//第几天
	public static final String hour="hour";//小时
	public static final String weaday="weaday";
	public static final String weanight="weanight";
	public static final String precipitation_probability="precipitation_probability";//降水率
}
