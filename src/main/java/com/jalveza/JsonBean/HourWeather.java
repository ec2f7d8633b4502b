package com.jalveza.JsonBean;

/**
 * One hour's entry of weather2: hour ("HH:00"), icon, temp and tq, all strings.
 */
public class HourWeather {
    private String hour;
    private String icon;
    private String temp;
    private String tq;

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTq(String tq) {
        this.tq = tq;
    }

    public String getHour() {
        return hour;
    }

    public String getTemp() {
        return temp;
    }

    public String getTq() {
        return tq;
    }
}
