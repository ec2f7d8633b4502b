/*
 * Holds one weather-detail record as plain strings plus a nested Units object. Values go in
 * through setters and come back unchanged through getters. Nothing is parsed or checked, so
 * numbers, times and probabilities keep whatever text form was set.
 */
package com.jalveza.JsonBean;

/**
 * The detail section weather3: units and the current readings, all strings.
 */
public class JXWeatherDetail {
    /**
     * Supplies the unit strings for the readings below; getUnits returns null until setUnits has
     * been called.
     */
    private Units units;
    /**
     * Like every field here, this starts as null and stays null until its setter runs.
     */
    private String temperature;
    private String pressure;
    private String wind;
    private String humidity;
    /**
     * The underscored field and accessor names are kept as they stand, so the getters and setters
     * carry the same spelling.
     */
    private String precipitation_probability;
    private String uitraviolet_intensity;
    private String visibility;
    /**
     * Sunrise and sunset are stored as given, with no time parsing or time-zone handling.
     */
    private String sunrise;
    private String sunset;

    public void setUnits(Units units) {
        this.units = units;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPrecipitation_probability(String precipitation_probability) {
        this.precipitation_probability = precipitation_probability;
    }

    public void setUitraviolet_intensity(String uitraviolet_intensity) {
        this.uitraviolet_intensity = uitraviolet_intensity;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public Units getUnits() {
        return units;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getPressure() {
        return pressure;
    }

    public String getWind() {
        return wind;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPrecipitation_probability() {
        return precipitation_probability;
    }

    public String getUitraviolet_intensity() {
        return uitraviolet_intensity;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }
}
