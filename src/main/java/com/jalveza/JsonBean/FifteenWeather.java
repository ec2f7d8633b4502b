/*
 * Carries one day's weather values as strings, together with an Air object and a list of strings;
 * TianQiBao and tianqiwangWeather group these in lists. Values come from either of two full
 * constructors, or from the no-argument constructor plus setters. Nothing is validated or
 * converted, so temperatures and dates stay text. toString prints the date through the air fields
 * but leaves out city, y, j and date_nl.
 */
package com.jalveza.JsonBean;

import java.util.ArrayList;

/**
 * Every field starts null when built with the no-argument constructor.
 */
public class FifteenWeather {
    private String date;
    private String week;
    private String weather;
    private String img1;
    private String img2;
    private String weaday;
    private String weanight;
    private String ltemp;
    private String htemp;
    private String wind;
    private String time;
    private String city;
    /**
     * Air declares no toString, so this class's toString prints it in Object's default form.
     */
    private Air air;
    private String y;
    private String j;
    /**
     * Stored by reference; neither the setter nor the constructors copy it.
     */
    private ArrayList<String> date_nl;

    public FifteenWeather(){}
    /**
     * Fills every field except city, which stays null.
     */
    public FifteenWeather(String date, String week, String weather, String img1, String img2, String weaday, String weanight, String ltemp, String htemp, String wind, String time, Air air, String y, String j, ArrayList<String> date_nl) {
        this.date = date;
        this.week = week;
        this.weather = weather;
        this.img1 = img1;
        this.img2 = img2;
        this.weaday = weaday;
        this.weanight = weanight;
        this.ltemp = ltemp;
        this.htemp = htemp;
        this.wind = wind;
        this.time = time;
        this.air = air;
        this.y = y;
        this.j = j;
        this.date_nl = date_nl;
    }

    /**
     * Same as the previous constructor, with city added as the last argument.
     */
    public FifteenWeather(String date, String week, String weather, String img1, String img2, String weaday, String weanight, String ltemp, String htemp, String wind, String time, Air air, String y, String j, ArrayList<String> date_nl, String city) {
        this.date = date;
        this.week = week;
        this.weather = weather;
        this.img1 = img1;
        this.img2 = img2;
        this.weaday = weaday;
        this.weanight = weanight;
        this.ltemp = ltemp;
        this.htemp = htemp;
        this.wind = wind;
        this.time = time;
        this.air = air;
        this.y = y;
        this.j = j;
        this.date_nl = date_nl;
        this.city = city;
    }

    public ArrayList<String> getDate_nl() {
        return date_nl;
    }

    public void setDate_nl(ArrayList<String> date_nl) {
        this.date_nl = date_nl;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y  = y;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j=j;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAir(Air air) {
        this.air = air;
    }

    public String getTime() {
        return time;
    }

    public Air getAir() {
        return air;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setWeaday(String weaday) {
        this.weaday = weaday;
    }

    public void setWeanight(String weanight) {
        this.weanight = weanight;
    }

    public void setLtemp(String ltemp) {
        this.ltemp = ltemp;
    }

    public void setHtemp(String htemp) {
        this.htemp = htemp;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getWeather() {
        return weather;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getWeaday() {
        return weaday;
    }

    public String getWeanight() {
        return weanight;
    }

    public String getLtemp() {
        return ltemp;
    }

    public String getHtemp() {
        return htemp;
    }

    public String getWind() {
        return wind;
    }

    public String getCity() {
        return city;
    }

    /**
     * Sets the city, which the 15-argument constructor leaves null.
     */
    public void setCity(String city) {
        this.city = city;

    }

    /**
     * Omits city, y, j and date_nl; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "FifteenWeather{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                ", weather='" + weather + '\'' +
                ", img1='" + img1 + '\'' +
                ", img2='" + img2 + '\'' +
                ", weaday='" + weaday + '\'' +
                ", weanight='" + weanight + '\'' +
                ", ltemp='" + ltemp + '\'' +
                ", htemp='" + htemp + '\'' +
                ", wind='" + wind + '\'' +
                ", time='" + time + '\'' +
                ", air=" + air +
                '}';
    }
}
