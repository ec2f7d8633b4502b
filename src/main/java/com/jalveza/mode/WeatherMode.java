/*
 * Holds one weather report as mutable fields with fluent setters. Each setter stores its argument
 * and returns the same instance, so calls can chain, as in new
 * WeatherMode(ctx).setHumidity(60).setPm25(80). Static helpers convert temperature and speed units
 * and map a PM2.5 reading to a Chinese air-quality label; they read no instance state. Enums give
 * the categories some fields take. String constants list weather condition phrases in Chinese.
 * Values are stored as given, with no validation and no unit kept beside them.
 */
package com.jalveza.mode;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

/**
 * No field is derived from another: setting pm25 leaves airPollutionLevel unchanged, and the
 * reverse. Enum and Date getters return null until set, and numeric getters return 0. The
 * condition constants are plain Strings, so compare them with equals. Some names share a value:
 * mai is the same reference as Mai, and yinzhuanqing and qingjianduoyun hold the same text as
 * YinZhuanQing and QingJianDuoYun.
 */
public class WeatherMode {

	/**
	 * The inline comments give each phase's Chinese name. ordinal() follows this declaration
	 * order, so reordering the constants changes any stored ordinal.
	 */
	public enum MoonShape {
		NewMoon /* 新月 */, WaxingCrescent /* 峨眉月 */, FirstQuarter /* 上弦月 */, WaxingGibbous /* 盈凸月 */, WaningGibbous /* 亏凸月 */, FullMoon /* 满月 */, ThirdQuarter /* 下弦月 */, WaningCrescent /* 残月 */
	}

	public enum UVI {
		Weak, Strong
	}

	public enum AirPollutionLevel {
		Good, SlightlyPollution, MiddleLevelPollution, HeavyPollution
	}

	/**
	 * Section matches the target unit of KilometerPerHourToSection below. The windSpeed field
	 * records no unit, so the caller must track which one applies.
	 */
	public enum WindSpeed {
		MilePerHour, KilometerPerHour, MeterPerSecond, Section
	}

	/**
	 * The temperature fields keep no unit of their own. The two converters below move values
	 * between these scales.
	 */
	public enum TemperatureUnit {
		Fahrenheit, Centigrade
	}

	/**
	 * These four temperatures are stored exactly as passed. Mixing Fahrenheit and Centigrade
	 * inputs is not detected.
	 */
	private double currentTemperature; // 当前温度,温度单位
	private double highestTemperature; // 最高温度,温度单位
	private double lowestTemperature; // 最低温度,温度单位
	private double sendibleTemperature; // 体感温度,温度单位
	private double humidity; // 湿度 百分比
	private double visibility; // 能见度（视距）
	private UVI uvi; // 强弱
	private double precipitation; // 降水概率（降水量）
	private double windSpeed; // 风速
	private double pressure; // 气压
	/**
	 * Each setter keeps the caller's Date instance itself, and Date is mutable, so later changes
	 * to that object show up through the getters.
	 */
	private Date sunupTime, sunsetTime; // 日出、日落时间
	private MoonShape moonShape; // 月相
	private AirPollutionLevel airPollutionLevel; // 污染等级
	/**
	 * Raw integer reading. The text label comes only from the static getPm25String, which takes
	 * the value as an argument.
	 */
	private int pm25; // pm25值
	/**
	 * Set once by the constructor. No setter replaces it.
	 */
	private Context context; // context对象

	public double getCurrentTemperature() {
		return currentTemperature;
	}

	public WeatherMode setCurrentTemperature(double currentTemperature) {
		this.currentTemperature = currentTemperature;
		return this;
	}

	public double getHighestTemperature() {
		return highestTemperature;
	}

	public WeatherMode setHighestTemperature(double highestTemperature) {
		this.highestTemperature = highestTemperature;
		return this;
	}

	public double getLowestTemperature() {
		return lowestTemperature;
	}

	/**
	 * Takes an int, which Java widens to double on assignment. A fractional value therefore cannot
	 * be passed through this setter.
	 */
	public WeatherMode setLowestTemperature(int lowestTemperature) {
		this.lowestTemperature = lowestTemperature;
		return this;
	}

	public double getSendibleTemperature() {
		return sendibleTemperature;
	}

	public WeatherMode setSendibleTemperature(double sendibleTemperature) {
		this.sendibleTemperature = sendibleTemperature;
		return this;
	}

	public double getHumidity() {
		return humidity;
	}

	public WeatherMode setHumidity(double humidity) {
		this.humidity = humidity;
		return this;
	}

	public double getVisibility() {
		return visibility;
	}

	public WeatherMode setVisibility(double visibility) {
		this.visibility = visibility;
		return this;
	}

	public UVI getUvi() {
		return uvi;
	}

	public WeatherMode setUvi(UVI uvi) {
		this.uvi = uvi;
		return this;
	}

	public double getPrecipitation() {
		return precipitation;
	}

	public WeatherMode setPrecipitation(double precipitation) {
		this.precipitation = precipitation;
		return this;
	}

	public double getWindSpeed() {
		return windSpeed;
	}

	public WeatherMode setWindSpeed(double windSpeed) {
		this.windSpeed = windSpeed;
		return this;
	}

	public double getPressure() {
		return pressure;
	}

	public WeatherMode setPressure(double pressure) {
		this.pressure = pressure;
		return this;
	}

	public Date getSunupTime() {
		return sunupTime;
	}

	public WeatherMode setSunupTime(Date sunupTime) {
		this.sunupTime = sunupTime;
		return this;
	}

	public Date getSunsetTime() {
		return sunsetTime;
	}

	public WeatherMode setSunsetTime(Date sunsetTime) {
		this.sunsetTime = sunsetTime;
		return this;
	}

	public MoonShape getMoonShape() {
		return moonShape;
	}

	public WeatherMode setMoonShape(MoonShape moonShape) {
		this.moonShape = moonShape;
		return this;
	}

	public AirPollutionLevel getAirPollutionLevel() {
		return airPollutionLevel;
	}

	public WeatherMode setAirPollutionLevel(AirPollutionLevel airPollutionLevel) {
		this.airPollutionLevel = airPollutionLevel;
		return this;
	}

	/**
	 * Declared final, so subclasses cannot override it.
	 */
	public final int getPm25() {
		return pm25;
	}

	/**
	 * Maps a reading to a label by fixed bands: up to 50 gives 优 and 51 to 100 gives 良好. Then 101
	 * to 150 gives 轻度污染, 151 to 200 gives 中度污染, 201 to 300 gives 重度污染, and anything higher gives
	 * 严重污染. For example, 120 gives 轻度污染. Zero and negative readings fall in the first band.
	 */
	public static final String getPm25String(int pm25) {
		String result;
		if (TextUtils.isEmpty(String.valueOf(pm25))) {
			result = null;
			new NullPointerException();
		} else {
			// Because pm25 is an int, each lower bound follows right after the previous upper
			// bound, so no value falls between bands. 150 gives 轻度污染 and 151 gives 中度污染.
			if (pm25 <= 50) {
				result = "优";
			}else if(51 <= pm25 && pm25 <= 100){
				result = "良好";
			}else if(101 <= pm25 && pm25 <= 150){
				result = "轻度污染";
			}else if(151 <= pm25 && pm25 <= 200){
				result = "中度污染";
			}else if(201 <= pm25 && pm25 <= 300){
				result = "重度污染";
			}else {
				// Reached for every reading above 300, such as 301 or 500.
				result = "严重污染";
			}
		}
		return result;
	}

	public WeatherMode setPm25(int pm25) {
		this.pm25 = pm25;
		return this;
	}

	/**
	 * Subtracts 32 and scales by five ninths. For example, 212 gives (5/9)*180 = 100. Writing 5.0
	 * / 9.0 keeps the division in floating point, because 5 / 9 in int arithmetic would be 0.
	 */
	public static double FahrenheitToCentigradeTemperature(double input /* Fahrenheit temperature */) {
		return (5.0 / 9.0) * (input - 32.);
	}

	/**
	 * Inverse of the conversion above: scale by nine fifths, then add 32. For example, 100 gives
	 * 180 + 32 = 212, and -40 maps to -40.
	 */
	public static double CentigradeToFahrenheitTemperature(double input /* Centigrade temperature */) {
		return ((9.0 / 5.0) * input + 32);
	}

	/**
	 * Divides by 3.6. For example, 36 km/h gives 10.
	 */
	public static double KilometerPerHourToMeterPerSecond(double input) {
		return input / 3.6;
	}

	/**
	 * Divides by 1.852, the kilometres in one nautical mile. For example, 18.52 gives 10.
	 */
	public static double KilometerPerHourToSection(double input) {
		return input / 1.852;
	}

	/**
	 * Divides by 1.61, a rounded count of kilometres per mile, so results are approximate. For
	 * example, 16.1 gives 10.
	 */
	public static double KilometerPerHourToMilePerHour(double input) {
		return input / 1.61;
	}

	/**
	 * Only the context is assigned here. All other fields keep Java defaults until their setters
	 * run.
	 */
	public WeatherMode(Context context) {
		this.context = context;
	}

	// /////////天气状况//////////

	/** 雨 */
	public static final String Yu = "雨";
	/** 间歇性多云 */
	public static final String JianXieXingDuoYun = "间歇性多云";
	/** 多云间晴 */
	public static final String DuoYunJianQing = "多云间晴";
	/** 多云有轻微霾 */
	public static final String DuoYunYouQingWeiMai = "多云有轻微霾";
	/** 暴雨 */
	public static final String BaoYu = "暴雨";
	/** 晴 */
	public static final String Qing = "晴";
	/** 阵雪 */
	public static final String ZhenXue = "阵雪";
	/** 阴 */
	public static final String Yin = "阴";
	/** 雷阵雨 */
	public static final String LeiZhenYu = "雷阵雨";
	/** 雷阵雨伴有冰雹 */
	public static final String LeiZhenYuBanYouBingBao = "雷阵雨伴有冰雹";
	/** 雨夹雪 */
	public static final String YuJiaXue = "雨夹雪";
	/** 冻雨 */
	public static final String DongYu = "冻雨";
	/** 龙卷风 */
	public static final String LongJuanFeng = "龙卷风";
	/** 台风 */
	public static final String TaiFeng = "台风";
	/** 雷雨 */
	public static final String LeiYu = "雷雨";
	/** 酷热 */
	public static final String KuRe = "酷热";
	/** 可能有雷雨 */
	public static final String KeNengYouLeiYu = "可能有雷雨";
	/** 暴雪 */
	public static final String BaoXue = "暴雪";
	/** 可能有大雷雨 */
	public static final String KeNengYouDaLeiYu = "可能有大雷雨";
	/** 多云 */
	public static final String DuoYun = "多云";
	/** 多云有时有阵雨 */
	public static final String DuoYunYouShiYouZhenYu = "多云，有时有阵雨";
	/** 小雪 */
	public static final String XiaoXue = "小雪";
	/** 霾 */
	public static final String Mai = "霾";
	/** 霾 */
	public static final String mai = Mai;
	/** 暴雨到大暴雨 */
	public static final String BaoYuDaoDaBaoYu = "暴雨到大暴雨";
	/** 大暴雨 */
	public static final String DaBaoYu = "大暴雨";
	/** 阴转晴 */
	public static final String YinZhuanQing = "阴转晴";
	/** 阴转晴 */
	public static final String yinzhuanqing = "阴转晴";
	/** 中雪 */
	public static final String ZhongXue = "中雪";
	/** 阴转小雪 */
	public static final String yinzhuanxiaoxue = "阴转小雪";
	/** 阴转多云 */
	public static final String YinZhuanDuoYun = "阴转多云";
	/** 多云转晴 */
	public static final String DuoYunZhuanQing = "多云转晴";
	/** 小雨 */
	public static final String XiaoYu = "小雨";
	/** 小到中雪 */
	public static final String XiaoDaoZhongXue = "小到中雪";
	/** 大雪 */
	public static final String DaXue = "大雪";
	/** 多云转阵雨 */
	public static final String DuoYunZhuanZhenYu = "多云转阵雨";
	/** 多云转阴 */
	public static final String DuoYunZhuanYin = "多云转阴";
	/** 中雨 */
	public static final String ZhongYu = "中雨";
	/** 分散性阵雨转多云 */
	public static final String FenSanXingZhenYuZhuanDuoYun = "分散性阵雨转多云";
	/** 浮尘 */
	public static final String FuChen = "浮尘";
	/** 冰雹 */
	public static final String BingBao = "冰雹";
	/** 阵雨 */
	public static final String ZhenYu = "阵雨";
	/** 阵雨转多云 */
	public static final String ZhenYuZhuanDuoYun = "阵雨转多云";
	/** 阵雨转中雨 */
	public static final String ZhenYuZhuanZhongYu = "阵雨转中雨";
	/** 强阵雨 */
	public static final String QiangZhenYu = "强阵雨";
	/** 大雨 */
	public static final String DaYu = "大雨";
	/** 扬沙 */
	public static final String YangSha = "扬沙";
	/** 大雨转小到中雨 */
	public static final String DaYuZhuanXiaoDaoZhongYu = "大雨转小到中雨";
	/** 雾霾 */
	public static final String WuMai = "雾霾";
	/** 沙尘暴 */
	public static final String ShaChenBao = "沙尘暴";
	/** 阳光朦胧 */
	public static final String YangGuangMengLong = "阳光朦胧";
	/** 中到大雪 */
	public static final String ZhongDaoDaXue = "中到大雪";
	/** 小到中雨 */
	public static final String XiaoDaoZhongYu = "小到中雨";
	/** 小到中雨转阵雨 */
	public static final String XiaoDaoZhongYuZhuanZhenYu = "小到中雨转阵雨";
	/** 小到中雨转中到大雨 */
	public static final String XiaoDaoZhongYuZhuanZhongDaoDaYu = "小到中雨转中到大雨";
	/** 中到大雨 */
	public static final String ZhongDaoDaYu = "中到大雨";
	/** 大到暴雪 */
	public static final String DaDaoBaoXue = "大到暴雪";
	/** 多云转大到暴雨 */
	public static final String DuoYunZhuanDaDaoBaoYu = "多云转大到暴雨";
	/** 大到暴雨 */
	public static final String DaDaoBaoYu = "大到暴雨";
	/** 雾 */
	public static final String Wu = "雾";
	/** 晴间多云 */
	public static final String QingJianDuoYun = "晴间多云";
	/** 小到中雨转多云 */
	public static final String XiaoDaoZhongYuZhuanDuoYun = "小到中雨转多云";
	/** 晴转多云 */
	public static final String QingZhuanDuoYun = "晴转多云";
	/** 晴转阴 */
	public static final String QingZhunYin = "晴转阴";
	/** 中到大雨转阵雨 */
	public static final String ZhongDaoDaYuZhuanZhenYu = "中到大雨转阵雨";
	/** 晴间多云 */
	public static final String qingjianduoyun = "晴间多云";
	/** 阴有中雨转阴有雷阵雨 */
	public static final String yinyouzhongyuzhuanyinyouleizhenyu = "阴有中雨转阴有雷阵雨";
	/** 阴转小到中雨 */
	public static final String yinzhuanxiaodaozhongyu = "阴转小到中雨";
	/** 小到中雨转小雨 */
	public static final String xiaodaozhongyuzhuanxiaoyu = "小到中雨转小雨";

	/** 北部山区有阵雨 */
	public static final String beibushanquyouzhenyu = "北部山区有阵雨";

	/**
	 * Each constant from here on is a compound phrase in which 转 joins successive conditions.
	 */
	public static final String yangshazhuanduoyun = "扬沙转多云";
	public final static String yintianjianduoyunyoumaizhuanbangwanyin = "阴天间多云有霾转傍晚阴";

	public final static String qingjianduoyunzhuanduoyunjianqing = "晴间多云转多云间阴";
	public final static String qingjianduoyunzhuanduoyun = "晴间多云转多云";
	public final static String duoyunzhuanyinyouleizhenyuzhuanyinyouleizhenyuzhuanqing = "多云转阴有雷阵雨转阴有雷阵雨转晴";
	public final static String yintianjianduoyunzhuanyinzhuanduoyun = "阴天间多云转阴转多云";
	public final static String qingjianduoyunzhuanqingzhuanduoyun = "晴间多云转晴转多云";
	public final static String qingzhuanqingjianduoyun = "晴转晴间多云";
	public final static String qingzhuanduoyunzhuanqingzhuanyin = "晴转多云转晴转阴";
	/**
	 * Matching by equals compares whole phrases. A report reading 雷雨转暴雨 equals this constant but
	 * not LeiYu or BaoYu.
	 */
	public final static String leiyuzhuanbaoyu = "雷雨转暴雨";
	public final static String leiyuzhuandadaobaoyu = "雷雨转大到暴雨";
	public final static String xiaoyuzhuanduoyunzhuanqingjianduoyun = "小雨转多云转晴间多云";
	public final static String xiaodaozhongyuzhuanyin = "小到中雨转阴";
	public final static String xiaoyuzhuanxiaodaozhongyu = "小雨转小到中雨";
	/**
	 * Phrases can carry time-of-day parts such as 下午到夜间 and 傍晚, so text that differs only in these
	 * parts does not match.
	 */
	public final static String xiawudaoyejianyinzhuandayuzhuanbangwandaoyejianyinyoudayu = "下午到夜间阴转大雨转傍晚到夜间阴有大雨";
	public final static String xiawudaoyejianzhuanwumaizhuandayuzhuanbangwanzhuanyejianzhuandayu = "下午到夜间转雾霾转大雨转傍晚转夜间转大雨";
	/**
	 * Last constant. Like the ones above it, this value is a single literal with no parsing into
	 * parts.
	 */
	public final static String yintianjianduoyunzhuanbangwandabudiquyouleizhenyu = "阴天间多云转傍晚大部地区有雷阵雨";

}
