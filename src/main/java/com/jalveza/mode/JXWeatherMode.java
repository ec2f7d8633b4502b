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

/**
 * Holds the four sections of one parsed response: daily list, hourly list, detail and promotions.
 * It is filled by makeWeatherMode or by the constructor.
 */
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
		
		JSONObject weahterJSONObject = new JSONObject(JsonString);
		
		JSONObject weahter1 = null;
		JSONArray weahter2 = null;
		JSONObject weahter3 = null;
		JSONArray promotion = null;
		
		
		// Each top-level section is read only when its key exists; absent ones stay null.
		if(weahterJSONObject.has("weather1"))
			weahter1 = weahterJSONObject.getJSONObject("weather1");
		if(weahterJSONObject.has("weather2"))
			weahter2 = weahterJSONObject.getJSONArray("weather2");
		if(weahterJSONObject.has("weather3"))
			weahter3 = weahterJSONObject.getJSONObject("weather3");
		if(weahterJSONObject.has("promotion"))
			promotion = weahterJSONObject.getJSONArray("promotion");
		// The pages read every section, so a missing one throws JSONException, as broken text does.
		if(weahter1 == null || weahter2 == null || weahter3 == null || promotion == null)
			throw new JSONException("A weather section is missing");

		
		TianQiBao tianQiBao = new TianQiBao();
		String resultcode = resolveString(weahter1, "resultcode", context.getString(R.string.text_default));
		tianQiBao.setResultcode(resultcode);
		
		JSONArray resultvalue = weahter1.getJSONArray("resultvalue");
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
			
			// date_nl is set only when the key exists. A value that is not an array throws
			// JSONException out of this method.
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
			
			// Any failure while reading air is swallowed, so that day simply has no air data.
			// setAir runs only after the col loop has finished, so a half-read Air is never
			// attached.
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

			
			
			weatherslist.add(fifteenWeather);
		}
		tianQiBao.setResultvalue(weatherslist);
		
		for(int j = 0; j < weahter2.length(); j++){
			HourWeather hourWeather = new HourWeather();
			JSONObject jsonObject = weahter2.getJSONObject(j);
			
			hourWeather.setHour(resolveString(jsonObject, "hour", context.getString(R.string.text_default)));
			hourWeather.setIcon(resolveString(jsonObject, "icon", context.getString(R.string.text_default)));
			hourWeather.setTemp(resolveString(jsonObject, "temp", context.getString(R.string.text_default)));
			hourWeather.setTq(resolveString(jsonObject, "tq", context.getString(R.string.text_default)));
			
			hourWeatherArrayList.add(hourWeather);
		}
		
		JXWeatherDetail jxWeatherDetail = new JXWeatherDetail();
        Units weatherUnits = new Units ();
        
        // units is read strictly. If it is absent, getJSONObject throws JSONException out of this
        // method, unlike the fields below, which fall back to the default text.
        JSONObject units = weahter3.getJSONObject("units");
        
        weatherUnits.setTemperature(resolveString(units, "temperature", context.getString(R.string.text_default)));
        weatherUnits.setPressure(resolveString(units, "pressure", context.getString(R.string.text_default)));
        weatherUnits.setDistance(resolveString(units, "distance", context.getString(R.string.text_default)));
        
        jxWeatherDetail.setUnits(weatherUnits);
        
        jxWeatherDetail.setTemperature(resolveString(weahter3, "temperature", context.getString(R.string.text_default)));//温度
        jxWeatherDetail.setPressure(resolveString(weahter3, "pressure", context.getString(R.string.text_default)));//气压
        jxWeatherDetail.setWind(resolveString(weahter3, "wind", context.getString(R.string.text_default)));//风
        jxWeatherDetail.setHumidity(resolveString(weahter3, "humidity", context.getString(R.string.text_default)));//湿度
        jxWeatherDetail.setPrecipitation_probability(resolveString(weahter3, "precipitation_probability", context.getString(R.string.text_default)));//降水概率
        jxWeatherDetail.setUitraviolet_intensity(resolveString(weahter3, "uitraviolet_intensity", context.getString(R.string.text_default)));//紫外线辐射强度
        jxWeatherDetail.setVisibility(resolveString(weahter3, "visibility", context.getString(R.string.text_default)));//能见度
        jxWeatherDetail.setSunrise(resolveString(weahter3, "sunrise", context.getString(R.string.text_default)));//日出时间
        jxWeatherDetail.setSunset(resolveString(weahter3, "sunset", context.getString(R.string.text_default)));//日落时间
        
        for(int l = 0; l < promotion.length(); l++){
        	Promotion promotioninfo = new Promotion();
        	JSONObject jsonObject = promotion.getJSONObject(l);
        	
        	promotioninfo.setLevel(resolveString(jsonObject, "level", context.getString(R.string.text_default)));
        	promotioninfo.setUrl(resolveString(jsonObject, "url", context.getString(R.string.text_default)));
        	
        	ArrayList<String> iamges = new ArrayList<String>();
        	JSONArray images = jsonObject.getJSONArray("images");
        	for (int a = 0; a < images.length(); a++) {
				iamges.add(images.getString(a));
			}
        	promotioninfo.setImages(iamges);
        	
        	promotionArrayList.add(promotioninfo);
        }
        
        jxWeatherNodejson.setPromotion(promotionArrayList);
        
        jxWeatherNodejson.setWeather1(tianQiBao);
        jxWeatherNodejson.setWeather2(hourWeatherArrayList);
        jxWeatherNodejson.setWeather3(jxWeatherDetail);
		
		return jxWeatherNodejson;
	}
	
	/**
	 * Returns target as a string, or difault when object is null, target is absent or JSON null,
	 * or reading it fails.
	 */
	private static String resolveString(JSONObject object, String target, String difault){
		String strResult = difault;
		if (object == null) {
			strResult = difault;
		} else {
			try {
				if (!object.isNull(target)) {
					strResult = object.getString(target);
				}
			} catch (Exception e) {
				strResult = difault;
			}
		}

		return strResult;
	}
	
	/**
	 * Returns the array at target, or null when object is null, target is absent or JSON null, or
	 * the value is not an array (logged at verbose level).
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

	public JXWeatherMode() {
		super();
	}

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
	public int getWeatherLeval(int nowTian){
		// nowTian indexes the hourly list. The result stays 3 when anything fails: no hourly list,
		// nowTian out of range, or a temp that is not a whole number, such as "25.5" or the
		// default text.
		int leavl = 3;
		try {

			int temp = Integer.parseInt(getWeather2().get(nowTian).getTemp());
			// Thresholds are in whole degrees: 33 and up gives 0, 26 to 32 gives 1, 16 to 25 gives
			// 2, 6 to 15 gives 3, 0 to 5 gives 4, -10 to -1 gives 5, and below -10 gives 6. For
			// example, a temp of "28" gives 1.
			if(temp >= 33){
				leavl=0;
			}else if (temp >= 26) {
				leavl=1;
			}else if (temp >= 16) {
				leavl=2;
			}else if (temp >= 6) {
				leavl=3;
			}else if (temp >= 0) {
				leavl=4;
			}else if (temp >= -10) {
				leavl=5;
			}else {
				leavl=6;
			}
		} catch (Exception e) {
		}
		return leavl;
	}
}
