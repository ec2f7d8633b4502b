/*
 * Same shape as TianQiBao: a result code string and a list of FifteenWeather entries.
 */
package com.jalveza.JsonBean;

import java.util.ArrayList;

public class tianqiwangWeather {
    private String resultcode;
    private ArrayList<FifteenWeather> resultvalue;
    public tianqiwangWeather(){}

    public tianqiwangWeather(String resultcode, ArrayList<FifteenWeather> resultvalue) {
        this.resultcode = resultcode;
        this.resultvalue = resultvalue;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Stores the passed list without copying it, so changes made through either reference are seen
     * by both.
     */
    public void setResultvalue(ArrayList<FifteenWeather> resultvalue) {
        this.resultvalue = resultvalue;
    }

    public String getResultcode() {
        return resultcode;
    }

    public ArrayList<FifteenWeather> getResultvalue() {
        return resultvalue;
    }
}
