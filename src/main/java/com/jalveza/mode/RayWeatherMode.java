/*
 * Holds two weather results side by side, of types tianqiwangWeather and yahuwangWeahter, with no
 * parsing or other logic. Both fields stay null until the two-argument constructor or the setters
 * fill them.
 */
package com.jalveza.mode;

import com.jalveza.JsonBean.tianqiwangWeather;
import com.jalveza.JsonBean.yahuwangWeahter;

public class RayWeatherMode {
	private tianqiwangWeather weather1;
	private yahuwangWeahter weather2;
	public RayWeatherMode() {
		super();
	}
	public RayWeatherMode(tianqiwangWeather weather1,
			yahuwangWeahter weather2) {
		super();
		this.weather1 = weather1;
		this.weather2 = weather2;
	}
	public void setWeather1(tianqiwangWeather weather1) {
		this.weather1 = weather1;
	}
	public void setWeather2(yahuwangWeahter weather2) {
		this.weather2 = weather2;
	}
	public tianqiwangWeather getWeather1() {
		return weather1;
	}
	public yahuwangWeahter getWeather2() {
		return weather2;
	}
	
}
