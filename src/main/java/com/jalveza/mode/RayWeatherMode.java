package com.jalveza.mode;

import com.jalveza.JsonBean.tianqiwangWeather;
import com.jalveza.JsonBean.yahuwangWeahter;

/**
 * Plain holder pairing two weather beans. Nothing is parsed here, and fields stay null until the
 * constructor or setters fill them.
 */
public class RayWeatherMode {
	private tianqiwangWeather wather1;
	private yahuwangWeahter weather2;
	public RayWeatherMode() {
		super();
	}
	public RayWeatherMode(tianqiwangWeather wather1,
			yahuwangWeahter weather2) {
		super();
		this.wather1 = wather1;
		this.weather2 = weather2;
	}
	public void setWather1(tianqiwangWeather wather1) {
		this.wather1 = wather1;
	}
	public void setWeather2(yahuwangWeahter weather2) {
		this.weather2 = weather2;
	}
	public tianqiwangWeather getWather1() {
		return wather1;
	}
	public yahuwangWeahter getWeather2() {
		return weather2;
	}
	
}
