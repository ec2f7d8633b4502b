/*
 * Parses one JSON weather response into four parts: a day list wrapped in a TianQiBao, an hourly
 * list, a current-conditions detail with its units, and a promotion list. makeWeatherMode builds
 * them in that order. String fields go through resolveString, so they fall back to a localized
 * default text, and each day's optional air color list is read through resolveArray.
 * getWeatherLevel later reads the hourly list to turn one hour's temperature into a level from 0
 * (hottest) to 6 (coldest). The constructors and setters let callers build an instance without
 * parsing.
 */
package com.jalveza.mode;

import android.content.Context;
import android.util.Log;

import com.jalveza.JsonBean.Air;
import com.jalveza.JsonBean.FifteenWeather;
import com.jalveza.JsonBean.HourWeather;
import com.jalveza.JsonBean.JXWeatherDetail;
import com.jalveza.JsonBean.Promotion;
import com.jalveza.JsonBean.TianQiBao;
import com.jalveza.JsonBean.Units;
import com.jalveza.weather.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JXWeatherMode {
	private TianQiBao weather1;
	private ArrayList<HourWeather> weather2;
	private JXWeatherDetail weather3;
	private ArrayList<Promotion> promotion;

	/**
	 * Parses one response string. Text that is not a JSON object, or lacks a section, a day list
	 * or a promotion's images, throws JSONException. Missing or null string fields take the
	 * text_default resource text instead of failing.
	 */
	public static JXWeatherMode makeWeatherMode(Context context, String JsonString) throws JSONException{
		JXWeatherMode jxWeatherNodejson = new JXWeatherMode();
		ArrayList<FifteenWeather> weatherslist = new ArrayList<FifteenWeather>();
		ArrayList<HourWeather> hourWeatherArrayList = new ArrayList<HourWeather>();
		ArrayList<Promotion> promotionArrayList = new ArrayList<Promotion>();
		
		JSONObject weatherJSONObject = new JSONObject(JsonString);
		
		JSONObject weather1 = null;
		JSONArray weather2 = null;
		JSONObject weather3 = null;
		JSONArray promotion = null;
		
		
		// has() only checks that the key is present. getJSONObject and getJSONArray still throw if
		// the value has another type or is JSON null, for example "weather1": [].
		if(weatherJSONObject.has("weather1"))
			weather1 = weatherJSONObject.getJSONObject("weather1");
		if(weatherJSONObject.has("weather2"))
			weather2 = weatherJSONObject.getJSONArray("weather2");
		if(weatherJSONObject.has("weather3"))
			weather3 = weatherJSONObject.getJSONObject("weather3");
		if(weatherJSONObject.has("promotion"))
			promotion = weatherJSONObject.getJSONArray("promotion");
		// The pages read every section, so a missing one throws JSONException, as broken text does.
		if(weather1 == null || weather2 == null || weather3 == null || promotion == null)
			throw new JSONException("A weather section is missing");

		
		TianQiBao tianQiBao = new TianQiBao();
		// resultcode is stored as text and is not checked here, so a failing code still gives a
		// full object if the sections parse.
		String resultcode = resolveString(weather1, "resultcode", context.getString(R.string.text_default));
		tianQiBao.setResultcode(resultcode);
		
		// getJSONArray throws when resultvalue is missing, which stops the whole parse rather than
		// giving an empty day list.
		JSONArray resultvalue = weather1.getJSONArray("resultvalue");
		for(int i = 0; i < resultvalue.length(); i++){
			FifteenWeather fifteenWeather = new FifteenWeather();
			JSONObject jsonObject = resultvalue.getJSONObject(i);
			
			fifteenWeather.setDate(resolveString(jsonObject, "date", context.getString(R.string.text_default)));
			fifteenWeather.setWeek(resolveString(jsonObject, "week", context.getString(R.string.text_default)));
			fifteenWeather.setWeather(resolveString(jsonObject, "weather", context.getString(R.string.text_default)));
			fifteenWeather.setWeaday(resolveString(jsonObject, "weaday", context.getString(R.string.text_default)));
			fifteenWeather.setWeanight(resolveString(jsonObject, "weanight", context.getString(R.string.text_default)));
			fifteenWeather.setLtemp(resolveString(jsonObject, "ltemp", context.getString(R.string.text_default)));
			fifteenWeather.setHtemp(resolveString(jsonObject, "htemp", context.getString(R.string.text_default)));
			fifteenWeather.setWind(resolveString(jsonObject, "wind", context.getString(R.string.text_default)));
			
			// date_nl is optional. When it is absent, setDate_nl is not called and the field stays
			// as the new FifteenWeather left it. getString turns number elements into their text.
			if(jsonObject.has("date_nl")){
				ArrayList<String> Date_nlArrayList = new ArrayList<String>();
				JSONArray jsonArray = jsonObject.getJSONArray("date_nl");
				for(int k = 0; k < jsonArray.length(); k++){
					Date_nlArrayList.add(jsonArray.getString(k));
				}
				fifteenWeather.setDate_nl(Date_nlArrayList);
			}
			
			fifteenWeather.setY(resolveString(jsonObject, "y", context.getString(R.string.text_default)));
			fifteenWeather.setJ(resolveString(jsonObject, "j", context.getString(R.string.text_default)));
			
			// Any exception in the air block is caught and dropped, so the day is still added,
			// just without air. For example, if col is missing, resolveArray returns null and
			// length() throws before setAir runs.
			try {
				if(jsonObject.has("air")){
					
					Air air1 = new Air();
					JSONObject air = jsonObject.getJSONObject("air");
					ArrayList<String> colArraylist = new ArrayList<String>();
					
					air1.setPm(resolveString(air, "pm", context.getString(R.string.text_default)));
					for(int n = 0; n < resolveArray(air, "col").length(); n++){
						String StrCol = resolveArray(air, "col").getString(n);
						Log.v("colArraylist", "StrCol:" + StrCol);
						colArraylist.add(StrCol);
					}

					air1.setCol(colArraylist);
					fifteenWeather.setAir(air1);
				}
			} catch (Exception e) {
			}

			
			
			// A day is added whether or not its air block parsed. The list therefore holds one
			// entry per resultvalue element, in the order received.
			weatherslist.add(fifteenWeather);
		}
		tianQiBao.setResultvalue(weatherslist);
		
		// Hourly entries keep the order they were sent in, and getWeatherLevel picks one by its
		// position in this list.
		for(int j = 0; j < weather2.length(); j++){
			HourWeather hourWeather = new HourWeather();
			JSONObject jsonObject = weather2.getJSONObject(j);
			
			hourWeather.setHour(resolveString(jsonObject, "hour", context.getString(R.string.text_default)));
			hourWeather.setIcon(resolveString(jsonObject, "icon", context.getString(R.string.text_default)));
			hourWeather.setTemp(resolveString(jsonObject, "temp", context.getString(R.string.text_default)));
			hourWeather.setTq(resolveString(jsonObject, "tq", context.getString(R.string.text_default)));
			
			hourWeatherArrayList.add(hourWeather);
		}
		
		JXWeatherDetail jxWeatherDetail = new JXWeatherDetail();
        Units weatherUnits = new Units ();
        
        // Unlike the string fields below, units is required: getJSONObject throws if it is absent
        // or not an object.
        JSONObject units = weather3.getJSONObject("units");
        
        weatherUnits.setTemperature(resolveString(units, "temperature", context.getString(R.string.text_default)));
        weatherUnits.setPressure(resolveString(units, "pressure", context.getString(R.string.text_default)));
        weatherUnits.setDistance(resolveString(units, "distance", context.getString(R.string.text_default)));
        
        jxWeatherDetail.setUnits(weatherUnits);
        
        // Values are kept as the strings that were sent, with no conversion; the units object
        // above tells how to read them.
        jxWeatherDetail.setTemperature(resolveString(weather3, "temperature", context.getString(R.string.text_default)));//温度
        jxWeatherDetail.setPressure(resolveString(weather3, "pressure", context.getString(R.string.text_default)));//气压
        jxWeatherDetail.setWind(resolveString(weather3, "wind", context.getString(R.string.text_default)));//风
        jxWeatherDetail.setHumidity(resolveString(weather3, "humidity", context.getString(R.string.text_default)));//湿度
        jxWeatherDetail.setPrecipitation_probability(resolveString(weather3, "precipitation_probability", context.getString(R.string.text_default)));//降水概率
        jxWeatherDetail.setUitraviolet_intensity(resolveString(weather3, "uitraviolet_intensity", context.getString(R.string.text_default)));//紫外线辐射强度
        jxWeatherDetail.setVisibility(resolveString(weather3, "visibility", context.getString(R.string.text_default)));//能见度
        jxWeatherDetail.setSunrise(resolveString(weather3, "sunrise", context.getString(R.string.text_default)));//日出时间
        jxWeatherDetail.setSunset(resolveString(weather3, "sunset", context.getString(R.string.text_default)));//日落时间
        
        // Each promotion must have an images array, or getJSONArray throws. Its level and url fall
        // back to the default text instead.
        for(int l = 0; l < promotion.length(); l++){
        	Promotion promotioninfo = new Promotion();
        	JSONObject jsonObject = promotion.getJSONObject(l);
        	
        	promotioninfo.setLevel(resolveString(jsonObject, "level", context.getString(R.string.text_default)));
        	promotioninfo.setUrl(resolveString(jsonObject, "url", context.getString(R.string.text_default)));
        	
        	ArrayList<String> imageList = new ArrayList<String>();
        	JSONArray images = jsonObject.getJSONArray("images");
        	for (int a = 0; a < images.length(); a++) {
				imageList.add(images.getString(a));
			}
        	promotioninfo.setImages(imageList);
        	
        	promotionArrayList.add(promotioninfo);
        }
        
        // The parts are stored only after all parsing has succeeded, so when an exception is
        // thrown the caller never receives a half-filled object.
        jxWeatherNodejson.setPromotion(promotionArrayList);
        
        jxWeatherNodejson.setWeather1(tianQiBao);
        jxWeatherNodejson.setWeather2(hourWeatherArrayList);
        jxWeatherNodejson.setWeather3(jxWeatherDetail);
		
		return jxWeatherNodejson;
	}
	
	/**
	 * Returns target as a string, or defaultValue when object is null, target is absent or JSON null,
	 * or reading it fails.
	 */
	private static String resolveString(JSONObject object, String target, String defaultValue){
		// Example: with {"temp": 20} and target "temp", getString gives "20". {"temp": null} or a
		// missing key both give defaultValue, because isNull is true in either case.
		String strResult = defaultValue;
		if (object == null) {
			strResult = defaultValue;
		} else {
			try {
				if (!object.isNull(target)) {
					strResult = object.getString(target);
				}
			} catch (Exception e) {
				strResult = defaultValue;
			}
		}

		return strResult;
	}
	
	/**
	 * Returns the named array, or null when object is null, the key is absent or JSON null, or the
	 * value is not an array. A failure is only logged, so callers must check for null before
	 * calling length().
	 */
	private static JSONArray resolveArray(JSONObject object, String target){
		JSONArray strResult = null;
		if (object == null) {
			strResult = null;
		} else {
			try {
				if (!object.isNull(target)) {
					strResult = object.getJSONArray(target);
				}
			} catch (Exception e) {
				Log.v("JXWeatherMode", e.toString());
			}
		}

		return strResult;
	}

	/**
	 * All four fields stay null until the setters run, so getWeatherLevel on such an instance
	 * returns the fallback 3.
	 */
	public JXWeatherMode() {
		super();
	}

	/**
	 * Keeps the given references as they are; the lists are not copied, so later changes by the
	 * caller show through the getters.
	 */
	public JXWeatherMode(TianQiBao weather1, ArrayList<HourWeather> weather2,
			JXWeatherDetail weather3, ArrayList<Promotion> promotion) {
		super();
		this.weather1 = weather1;
		this.weather2 = weather2;
		this.weather3 = weather3;
		this.promotion = promotion;
	}

	public void setWeather1(TianQiBao weather1) {
		this.weather1 = weather1;
	}

	public void setWeather2(ArrayList<HourWeather> weather2) {
		this.weather2 = weather2;
	}

	public void setWeather3(JXWeatherDetail weather3) {
		this.weather3 = weather3;
	}

	public void setPromotion(ArrayList<Promotion> promotion) {
		this.promotion = promotion;
	}

	public TianQiBao getWeather1() {
		return weather1;
	}

	public ArrayList<HourWeather> getWeather2() {
		return weather2;
	}

	public JXWeatherDetail getWeather3() {
		return weather3;
	}

	public ArrayList<Promotion> getPromotion() {
		return promotion;
	}
	/**
	 * 根据温度判断等级
	 */
	public int getWeatherLevel(int hour){
		// hour indexes the hourly list. The result stays 3 when anything fails: no hourly list,
		// hour out of range, or a temp that is not a whole number, such as "25.5" or the
		// default text.
		int level = 3;
		try {

			// Each band includes its lower bound. For example, "33" gives 0, "30" gives 1 because
			// 30 ≥ 26, "-5" gives 5 because -5 ≥ -10, and "-11" gives 6.
			int temp = Integer.parseInt(getWeather2().get(hour).getTemp());
			if(temp >= 33){
				level=0;
			}else if (temp >= 26) {
				level=1;
			}else if (temp >= 16) {
				level=2;
			}else if (temp >= 6) {
				level=3;
			}else if (temp >= 0) {
				level=4;
			}else if (temp >= -10) {
				level=5;
			}else {
				level=6;
			}
		} catch (Exception e) {
		}
		// The fallback 3 is the same as the 6 to 15 band, so a caller cannot tell a failed read
		// from a mild temperature.
		return level;
	}
}
