package com.jalveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveza.activity.Fragment1;
import com.jalveza.activity.MainActivity;
import com.jalveza.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.weather("zhongguo.jiangxi.yongxiu", TestServer.weatherJson(21, "小雨").toString());
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("cityName", "江西.永修").putString("cityPinyin", "zhongguo.jiangxi.yongxiu").commit();
    }

    @Test
    public void homeScreenShowsSavedCityWeather() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.today_weather) != null);
        assertEquals("永修", ((TextView) activity.findViewById(R.id.normal_address)).getText().toString());
        assertEquals("21", ((TextView) activity.findViewById(R.id.today_weather)).getText().toString());
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() > 15);
    }
}
