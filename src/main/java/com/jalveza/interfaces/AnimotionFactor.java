/*
 * Turns a weather description string into a newly built animation object. makeAnimation first
 * compares the text with a long list of exact phrases, then falls back to substring tests in a
 * fixed order. The chosen branch passes the screen size and the shared count, image and speed
 * constants below into RainAnimation, SnowAnimation, CloudAnimation or SunnyAnimation. The factory
 * keeps no state, so each call returns a fresh object.
 */
package com.jalveza.interfaces;

import android.content.Context;

import com.jalveza.CustomerView.CloudAnimation;
import com.jalveza.CustomerView.RainAnimation;
import com.jalveza.CustomerView.SnowAnimation;
import com.jalveza.CustomerView.SunnyAnimation;
import com.jalveza.weather.R;

public class AnimotionFactor {

	/**
	 * Raindrop counts passed as the x and y arguments of RainAnimation. Every rain branch uses
	 * this same 30 by 12 pair, so only the image and the speed set rain kinds apart.
	 */
	private static final int Rainnumberx = 30;
	private static final int Rainnumbery = 12;
	/**
	 * Rain speed arguments: heavier rain gets the smaller number (500 for heavy, 1500 for medium,
	 * 3000 for light). The 冻雨 branch also reuses the 3000 value.
	 */
	private static final int bigRainSpeed = 500;
	private static final int middleRainSpeed = 1500;
	private static final int smallRainSpeed = 3000;

	/**
	 * Snowflake counts for each snow size, passed as the x and y arguments of SnowAnimation. The
	 * big set is wider but shorter, 15 by 10, against 8 by 12 for small.
	 */
	private static final int Snow_small_number_X = 8;
	private static final int Snow_small_number_Y = 12;
	private static final int Snow_middle_number_X = 10;
	private static final int Snow_middle_number_Y = 12;
	private static final int Snow_big_number_X = 15;
	private static final int Snow_big_number_Y = 10;

	/**
	 * Snow speeds follow the rain pattern, with heavier snow getting the smaller number, but on a
	 * much larger scale (8000 to 10000 against 500 to 3000).
	 */
	private static final int smallSnowSpeed = 10000;
	private static final int middleSnowSpeed = 9000;
	private static final int bigSnowSpeed = 8000;

	/**
	 * Returns null for kinds shown without animation (such as 阴, 雾 and 霾) and for text that
	 * matches no branch, so callers must check for null before using the result. A null
	 * currentWeather throws NullPointerException at the first equals. Width and height reach only
	 * rain and snow; clouds get only the width and sun gets neither.
	 */
	public AnimationInterface makeAnimation(String currentWeather, Context context, int swidth, int sheight) {
		// Only the comment-only branches leave this null. The if/else chain is exclusive, so no
		// more than one branch ever assigns it.
		AnimationInterface animation = null;
		// 常见天气和类型
		if (currentWeather.equals("阵雨")) {
			// Exact phrases are tested before any substring rule, so a phrase listed here wins
			// even when its text would also match a later contains test.
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("大到暴雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("雷雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("多云")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("暴雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("强阵雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("大暴雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);
		}

		else if (currentWeather.equals("暴雨到大暴雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("中雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("雨")) {
			// Plain 雨 uses the largest drop image but the slowest rain speed, 3000, whereas 大雨
			// pairs that same image with 500.
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, smallRainSpeed);

		} else if (currentWeather.equals("中到大雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("大雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("阴")) {
			// 不显示动画

		} else if (currentWeather.equals("晴")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("扬沙")) {
			// 不显示动画

		} else if (currentWeather.equals("小到中雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, smallRainSpeed);

		} else if (currentWeather.equals("雨夹雪")) {
			// Sleet is drawn with RainAnimation. Without this exact entry, 雨夹雪 would reach the
			// substring rules and hit contains 雨 before contains 雪. It would then match none of
			// 小雨, 中雨 or 大雨 and get medium rain.
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_m, smallRainSpeed);

		} else if (currentWeather.equals("小雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_small_number_X, Snow_small_number_Y, R.mipmap.snowflake_l, smallSnowSpeed);

		} else if (currentWeather.equals("阵雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_big_number_X, Snow_big_number_Y, R.mipmap.snowflake_xl, middleSnowSpeed);

		} else if (currentWeather.equals("中雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_middle_number_X, Snow_middle_number_Y, R.mipmap.snowflake_xl, middleSnowSpeed);

		} else if (currentWeather.equals("小到中雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_small_number_X, Snow_small_number_Y, R.mipmap.snowflake_l, smallSnowSpeed);

		} else if (currentWeather.equals("冻雨")) {
			// Freezing rain goes through SnowAnimation with the small snow counts, but it uses a
			// raindrop image and the light rain speed, 3000, instead of a snow speed.
			animation = new SnowAnimation(context, swidth, sheight, Snow_small_number_X, Snow_small_number_Y, R.mipmap.raindrop_m, smallRainSpeed);

		} else if (currentWeather.equals("中到大雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_middle_number_X, Snow_middle_number_Y, R.mipmap.snowflake_l, middleSnowSpeed);

		} else if (currentWeather.equals("大雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_big_number_X, Snow_big_number_Y, R.mipmap.snowflake_xxl, bigSnowSpeed);

		} else if (currentWeather.equals("大到暴雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_big_number_X, Snow_big_number_Y, R.mipmap.snowflake_xxl, bigSnowSpeed);

		} else if (currentWeather.equals("暴雪")) {
			animation = new SnowAnimation(context, swidth, sheight, Snow_big_number_X, Snow_big_number_Y, R.mipmap.snowflake_xxl, bigSnowSpeed);

		} else if (currentWeather.equals("雾")) {
			// 不显示动画

		} else if (currentWeather.equals("晴间多云")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("晴转多云")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("分散性阵雨转多云")) {
			// In phrases that change from one kind to another, the first kind named decides. For
			// example, 分散性阵雨转多云 gets heavy rain, while 多云转阵雨 and 多云转晴 get clouds and 晴转多云 gets
			// sun.
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);
		} else if (currentWeather.equals("阵雨转多云")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("多云转晴")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("霾")) {
			// 不显示动画

		} else if (currentWeather.equals("阴转多云")) {
			// 不显示动画

		} else if (currentWeather.equals("多云转阴")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("多云转阵雨")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("阵雨转中雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("小到中雨转阵雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("大雨转小到中雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("小到中雨转中到大雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("小到中雨转多云")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);

		} else if (currentWeather.equals("多云转大到暴雨")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("中到大雨转阵雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("晴转阴")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("雷阵雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("阴转晴")) {
			// 不显示动画

		} else if (currentWeather.equals("多云间晴")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("多云有轻微霾")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("可能有雷雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("可能有大雷雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("多云，有时有阵雨")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("酷热")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("间歇性多云")) {
			animation = new CloudAnimation(context, swidth);

		} else if (currentWeather.equals("阳光朦胧")) {
			animation = new SunnyAnimation(context);

		} else if (currentWeather.equals("雾霾") || currentWeather.equals("浮尘") || currentWeather.equals("沙尘暴") || currentWeather.equals("冰雹")) {
			// 不显示动画

		} else if (currentWeather.equals("雷阵雨伴有冰雹")) {
			// Thunderstorm with hail animates as heavy rain, whereas bare 冰雹 in the group above
			// shows nothing.
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_xl, bigRainSpeed);

		} else if (currentWeather.equals("台风") || currentWeather.equals("龙卷风")) {
			// 不显示动画

		} else if (currentWeather.equals("小雨")) {
			animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_m, smallRainSpeed);

		} else if (currentWeather.contains("阴")) {
			// 不显示动画
		} else if (currentWeather.contains("晴")) {
			// The substring fallbacks run in a fixed order and the first hit decides: 阴 is tested
			// before 晴, and both come before 雨 and 雪. So 小雨转阴 returns null and 晴转小雨 returns
			// sunshine, even though each also names rain.
			animation = new SunnyAnimation(context);
		} else if (currentWeather.contains("雨")) {
			// Within rain, 小雨 is tested before 中雨, so mixed text takes the lighter kind. For
			// example, 小雨转中雨 gets raindrop_m at 3000, while 中雨转大雨 gets raindrop_l at 1500.
			if (currentWeather.contains("小雨")) {
				animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_m, smallRainSpeed);
			} else if (currentWeather.contains("中雨")) {
				animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);
			} else if (currentWeather.contains("大雨")) {
				// A 大雨 reached here gets the medium settings, not the 500 speed that the exact 大雨
				// entry uses.
				animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);
			} else {
				// Rain text naming none of the three sizes also gets medium settings. For example,
				// 特大暴雨 has no adjacent 大雨 and lands here with raindrop_l at 1500, unlike the exact
				// 暴雨 entry at 500.
				animation = new RainAnimation(context, swidth, sheight, Rainnumberx, Rainnumbery, R.mipmap.raindrop_l, middleRainSpeed);
			}

		} else if (currentWeather.contains("雪")) {
			if (currentWeather.contains("小雪")) {
				animation = new SnowAnimation(context, swidth, sheight, Snow_small_number_X, Snow_small_number_Y, R.mipmap.snowflake_l, smallSnowSpeed);
			} else if (currentWeather.contains("中雪")) {
				animation = new SnowAnimation(context, swidth, sheight, Snow_middle_number_X, Snow_middle_number_Y, R.mipmap.snowflake_xl, middleSnowSpeed);
			} else if (currentWeather.contains("大雪")) {
				animation = new SnowAnimation(context, swidth, sheight, Snow_big_number_X, Snow_big_number_Y, R.mipmap.snowflake_xxl, bigSnowSpeed);
			} else {
				// Snow text naming none of 小雪, 中雪 or 大雪, such as 小阵雪, falls to this default medium
				// set.
				animation = new SnowAnimation(context, swidth, sheight, Snow_middle_number_X, Snow_middle_number_Y, R.mipmap.snowflake_xl, middleSnowSpeed);
			}

		} else if (currentWeather.contains("多云")) {
			animation = new CloudAnimation(context, swidth);
		} else if (currentWeather.contains("云")) {
			// Both cloud tests build the same CloudAnimation. This one catches cloud text without
			// 多, such as 少云.
			animation = new CloudAnimation(context, swidth);
		} else if (currentWeather.contains("雾")) {
			// 不显示动画
		} else if (currentWeather.contains("霾")) {
			// 不显示动画
		}
		// Text that contains none of the tested substrings, such as English text like Sunny, also
		// returns null.
		return animation;
	}

}
