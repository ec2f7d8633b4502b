/*
 * Holds a level, a url and a list of image strings, set by constructor or setters.
 */
package com.jalveza.JsonBean;

import java.util.ArrayList;

public class Promotion {

    private String level;
    private String url;
    private ArrayList<String> images;

    public Promotion(){}
    public void setLevel(String level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getImages() {
        return images;
    }


    public Promotion(String level, String url, ArrayList<String> images) {
        this.level = level;
        this.url = url;
        this.images = images;
    }

    /**
     * Requires at least two images: a null list throws NullPointerException, and fewer than two
     * throws IndexOutOfBoundsException. The first two images are joined with no separator.
     */
    @Override
    public String toString() {
        return "Promotion{" +
                "level='" + level + '\'' +
                ", url='" + url + '\'' +
                ", images=" + images.get(0)+images.get(1) +
                '}';
    }
}
