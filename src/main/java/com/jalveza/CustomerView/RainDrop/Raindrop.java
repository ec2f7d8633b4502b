package com.jalveza.CustomerView.RainDrop;

import android.graphics.Bitmap;

/**
 * One drop that RaindropView and SnowdropView draw: its bitmap, position and size. The views'
 * ObjectAnimators set "y" and "alpha" through setY and setAlpha.
 */
public class Raindrop {
    private final Bitmap bitmap;
    private float x;
    private float y;
    private int width;
    private int height;
    private float alpha = 1.0f;

    public Raindrop(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
