/*
 * Wraps a result code string and a list of FifteenWeather entries, filled by the constructor or by
 * setters.
 */
package com.jalveza.JsonBean;

import java.util.ArrayList;

public class TianQiBao {
    private String resultcode;
    private ArrayList<FifteenWeather> resultvalue;
    public TianQiBao(){}

    public TianQiBao(String resultcode, ArrayList<FifteenWeather> resultvalue) {
        this.resultcode = resultcode;
        this.resultvalue = resultvalue;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Keeps the given list itself, so the caller and this object share it.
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
