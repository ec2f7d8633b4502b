/*
 * Lazily creates one shared instance on the first getInstance call and hands out its single
 * mutable list of TianQiBao entries. Every getCityWeatherList call returns that same list, so
 * callers change it in place.
 */
package com.jalveza.util;

import com.jalveza.JsonBean.TianQiBao;

import java.util.ArrayList;

public class CitysWeather {
    private static CitysWeather citysWeather = null;
    private CitysWeather(){

    }
    public static CitysWeather getInstance(){
        if (citysWeather == null)
            citysWeather = new CitysWeather();
        return citysWeather;
    }
    private ArrayList<TianQiBao> tianQiBaos = new ArrayList<>();

    public ArrayList<TianQiBao> getCityWeatherList(){
        return tianQiBaos;
    }
}
