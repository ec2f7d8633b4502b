/*
 * Holds the three unit strings of a weather record. Each is set one at a time, returned as set,
 * and stays null until its setter runs.
 */
package com.jalveza.JsonBean;

/**
 * The units of weather3: temperature, pressure and distance.
 */
public class Units {
    private String temperature;
    private String pressure;
    private String distance;

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPressure() {
        return pressure;
    }

    public String getDistance() {
        return distance;
    }
}
