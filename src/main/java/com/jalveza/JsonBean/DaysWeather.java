/*
 * Plain holder for one day's row: four text values and an int image, filled only through setters
 * after the no-argument constructor.
 */
package com.jalveza.JsonBean;

public class DaysWeather {
    private String mDay;
    private String  mPollution;
    private String mRise;
    private String mDecline;
    /**
     * Stays 0 until setImage is called.
     */
    private int image;
    public DaysWeather(){}

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }

    public void setmPollution(String mPollution) {
        this.mPollution = mPollution;
    }

    public void setmRise(String mRise) {
        this.mRise = mRise;
    }
    public void setmDecline(String mDecline) {
        this.mDecline = mDecline;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getmDay() {
        return mDay;
    }

    public String getmPollution() {
        return mPollution;
    }

    public String getmRise() {
        return mRise;
    }

    public String getmDecline() {
        return mDecline;
    }

    public int getImage() {
        return image;
    }
}
