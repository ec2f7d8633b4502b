package com.jalveza.activity;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalveza.util.IconBitmap;

/**
 * Holds the app's one Volley queue and builds the icon and background maps before any screen.
 */
public class WeatherApplication extends Application {

	private static RequestQueue httpQueues;

	@Override
	public void onCreate() {
		super.onCreate();
		httpQueues = Volley.newRequestQueue(getApplicationContext());
		IconBitmap.Init();
	}

	public static RequestQueue getHttpQueues() {
		return httpQueues;
	}
}
