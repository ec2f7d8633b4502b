/*
 * Checks the helpers the screens rely on: response parsing with its defaults and failures,
 * temperature bands and unit conversion, the day window, icon and animation choice, rain and snow
 * drawing, saved-city lookup, the request-queue wrapper, the database hash check and copy, and the
 * download hash check. Tests that reach the network first call TestServer.start, which resets its
 * maps. They then register bodies or headers and poll with TestServer.idleUntil so that
 * main-looper callbacks can fire.
 */
package com.jalveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalveza.CustomerView.CloudAnimation;
import com.jalveza.CustomerView.RainAnimation;
import com.jalveza.CustomerView.SnowAnimation;
import com.jalveza.CustomerView.SunnyAnimation;
import com.jalveza.interfaces.AnimationInterface;
import com.jalveza.interfaces.AnimotionFactor;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.mode.WeatherMode;
import com.jalveza.util.IconBitmap;
import com.jalveza.util.LocalDatabase;
import com.jalveza.util.MD5Helper;
import com.jalveza.util.SharedPreferencedUtil;
import com.jalveza.util.VersionUpData;
import com.jalveza.util.VolleyTask;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules the screens rest on: parsing, units, icons, animations, city prefs, requests and downloads. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weatherParsingFillsDefaultsAndRefusesBrokenInput() throws Exception {
        // weatherJson(20, ...) gives every day ltemp 15 and htemp 25. After htemp is removed, day
        // 1 keeps ltemp "15" and its htemp becomes "N/A".
        JSONObject json = TestServer.weatherJson(20, "阴");
        JSONObject today = json.getJSONObject("weather1").getJSONArray("resultvalue").getJSONObject(1);
        today.remove("htemp");
        // A removed air object reads back as null, not as an empty object. Day 2 still parses col
        // in order, with "#102030" at index 1.
        today.remove("air");
        // An explicit JSON null for sunrise must come back as "N/A".
        json.getJSONObject("weather3").put("sunrise", JSONObject.NULL);
        JXWeatherMode mode = JXWeatherMode.makeWeatherMode(context, json.toString());
        assertEquals("N/A", mode.getWeather1().getResultvalue().get(1).getHtemp());
        assertEquals("15", mode.getWeather1().getResultvalue().get(1).getLtemp());
        assertNull(mode.getWeather1().getResultvalue().get(1).getAir());
        assertEquals("#102030", mode.getWeather1().getResultvalue().get(2).getAir().getCol().get(1));
        assertEquals("N/A", mode.getWeather3().getSunrise());
        assertEquals("km", mode.getWeather3().getUnits().getDistance());
        assertEquals("images/3b.png", mode.getPromotion().get(3).getImages().get(1));

        // Unlike htemp and air, the units object is required. This response, which also lacks
        // htemp and air, is the first input that must throw.
        json.getJSONObject("weather3").remove("units");
        List<String> broken = new ArrayList<>(List.of(json.toString(), "<html>", "[]"));
        // Each name is removed from whichever level holds it: weather1, the first promotion entry
        // or the root. That leaves exactly one required section missing per response; for example,
        // "resultvalue" goes from weather1 and "images" from promotion[0].
        for (String section : new String[]{"weather1", "weather2", "weather3", "promotion", "resultvalue", "images"}) {
            JSONObject without = TestServer.weatherJson(20, "阴");
            without.getJSONObject("weather1").remove(section);
            without.getJSONArray("promotion").getJSONObject(0).remove(section);
            without.remove(section);
            broken.add(without.toString());
        }
        // Every broken text, including markup and a bare JSON array, must raise JSONException. Any
        // other exception type fails the test, and a normal return reaches fail with the offending
        // text.
        for (String text : broken) {
            try {
                JXWeatherMode.makeWeatherMode(context, text);
                fail(text);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void weatherLevelFollowsTheTemperatureBands() throws Exception {
        // The pairs pin each boundary: 33→0, 32 and 26→1, 25 and 16→2, 15 and 6→3, 5 and 0→4, -1
        // and -10→5, -11→6. Both "25.5" and "N/A" give 3.
        String[] temps = {"33", "32", "26", "25", "16", "15", "6", "5", "0", "-1", "-10", "-11", "25.5", "N/A"};
        int[] levels = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 3, 3};
        for (int i = 0; i < temps.length; i++) {
            JSONObject json = TestServer.weatherJson(0, "晴");
            json.getJSONArray("weather2").getJSONObject(7).put("temp", temps[i]);
            assertEquals(temps[i], levels[i], JXWeatherMode.makeWeatherMode(context, json.toString()).getWeatherLevel(7));
        }
        // Hour index 24 lies past the 24 hours (0..23) in the response. There, even with temp 40,
        // the level is 3, the same as for an unparsable temperature.
        assertEquals(3, JXWeatherMode.makeWeatherMode(context, TestServer.weatherJson(40, "晴").toString()).getWeatherLevel(24));
    }

    @Test
    public void dayWindowIncludesItsEdgesAndDefaultsWhenUnknown() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String[] times = {"06:29", "06:30", "12:00", "19:00", "19:01", "05:00"};
        // Both edges, 06:30 and 19:00, count as inside, while one minute beyond either edge does
        // not.
        boolean[] inside = {false, true, true, true, false, false};
        for (int i = 0; i < times.length; i++) {
            assertEquals(times[i], inside[i], WeatherConstant.isInDate(format.parse(times[i]), "06:30", "19:00", "6:30", "19:00"));
            // A sunrise and sunset of "N/A" make the last two arguments, "6:30" and "19:00", the
            // window, so the results match the row above for both the Date and String overloads.
            assertEquals(times[i], inside[i], WeatherConstant.isInDate(format.parse(times[i]), "N/A", "N/A", "6:30", "19:00"));
            assertEquals(times[i], inside[i], WeatherConstant.isInDate(times[i], "N/A", "N/A", "6:30", "19:00"));
        }
        // With a known window of 07:05 to 17:20 the defaults are ignored, so 18:00 falls outside
        // even though it lies within 6:30..19:00.
        assertFalse(WeatherConstant.isInDate("18:00", "07:05", "17:20", "6:30", "19:00"));
    }

    @Test
    public void temperaturesAndSpeedsFollowTheirUnits() {
        assertEquals("21℃", WeatherConstant.getTemperatureSymbol(context, "21"));
        // A value that already carries ℃ gets no second symbol, and getTemperature strips it.
        assertEquals("21℃", WeatherConstant.getTemperatureSymbol(context, "21℃"));
        assertEquals("21", WeatherConstant.getTemperature(context, "21℃"));
        // Setting wendu_danwei to huashi switches output to Fahrenheit. For example, 21 × 1.8 + 32
        // = 69.8 shows as 69, and -40 stays -40.
        SharedPreferencedUtil.writeShredPreference(context, "wendu_danwei", "huashi");
        assertEquals("69℉", WeatherConstant.getTemperatureSymbol(context, "21"));
        assertEquals("-40℉", WeatherConstant.getTemperatureSymbol(context, "-40℃"));
        // getTemperature converts as well but without the symbol: -10 × 1.8 + 32 = 14.
        assertEquals("14", WeatherConstant.getTemperature(context, "-10"));
        // 16.1 km/h gives 10 mph, and 18.52 passed to KilometerPerHourToSection also gives 10,
        // both within 1e-9.
        assertEquals(10, WeatherMode.KilometerPerHourToMilePerHour(16.1), 1e-9);
        assertEquals(10, WeatherMode.KilometerPerHourToSection(18.52), 1e-9);
    }

    @Test
    public void iconsAndAnimationsFollowTheWeatherText() {
        // A compound text takes the icon of its known part, so 多云转未知 shows the 多云 icon.
        int cloudy = IconBitmap.getDayBitmap("多云");
        assertEquals(cloudy, IconBitmap.getDayBitmap("多云转未知"));
        // Texts the maps lack match a related entry: 局部有雨 takes the 小雨 day icon and 夜间大雪 takes the
        // 大雪 night icon. Text with no match at all falls back to R.mipmap.wna.
        assertEquals((int) IconBitmap.iconDayMaps.get("小雨"), IconBitmap.getDayBitmap("局部有雨"));
        assertEquals((int) IconBitmap.iconNightMaps.get("大雪"), IconBitmap.getNightBitmap("夜间大雪"));
        assertEquals(R.mipmap.wna, IconBitmap.getDayBitmap("未知"));
        // Each weather has a list of backgrounds, so the test checks membership rather than one
        // fixed value.
        assertTrue(IconBitmap.daymaps.get("晴").contains(IconBitmap.getDayBackground("晴")));
        assertTrue(IconBitmap.nightmaps.get("多云").contains(IconBitmap.getNightBackground("多云转未知")));

        AnimotionFactor factor = new AnimotionFactor();
        assertTrue(factor.makeAnimation("多云", context, 100, 100) instanceof CloudAnimation);
        assertTrue(factor.makeAnimation("有时晴", context, 100, 100) instanceof SunnyAnimation);
        assertTrue(factor.makeAnimation("局部小雨", context, 100, 100) instanceof RainAnimation);
        assertTrue(factor.makeAnimation("局部大雪", context, 100, 100) instanceof SnowAnimation);
        // Weather with no animation class, such as 霾, yields null, so callers have to handle a
        // missing animation.
        assertNull(factor.makeAnimation("霾", context, 100, 100));
    }

    @Test
    public void rainAndSnowRestartVisiblyAndDrawEachDropWhereItIs() {
        // Both animations are built with identical numeric arguments and differ only in class and
        // bitmap, so one set of checks covers both.
        for (AnimationInterface animation : new AnimationInterface[]{
                new RainAnimation(context, 1, 24, 1, 1, R.mipmap.raindrop_m, 1000),
                new SnowAnimation(context, 1, 24, 1, 1, R.mipmap.snowflake_l, 1000)}) {
            View view = animation.makeAnimation();
            animation.startAnimation();
            assertTrue(animation.getAnimationState());
            // A restart after stopAnimation must leave the view VISIBLE, whatever stopAnimation
            // did to it.
            animation.stopAnimation();
            animation.startAnimation();
            assertEquals(View.VISIBLE, view.getVisibility());
            float[] drawn = new float[2]; // the translation down, then the drop's drawn top
            // Overriding just translate and drawBitmap records where the bitmap lands on screen:
            // drawn[1] adds every vertical translation made so far to the top that is passed in.
            view.draw(new Canvas() {
                @Override
                public void translate(float dx, float dy) {
                    drawn[0] += dy;
                }

                @Override
                public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                    drawn[1] = drawn[0] + top;
                }
            });
            // The landed position must equal -24 exactly. Only the sum is checked, so how it
            // splits between translate and top may change.
            assertEquals(-24, drawn[1], 0);
        }
    }

    @Test
    public void savedCitiesAreReadByPosition() {
        // Both lists are comma-joined in matching order, so entry n of the names pairs with entry
        // n of the pinyins.
        context.getSharedPreferences("settings", 0).edit().putString("cityName", "江西.永修,北京.北京")
                .putString("cityPinyin", "zhongguo.jiangxi.yongxiu,zhongguo.beijing.beijing").commit();
        assertEquals(2, SharedPreferencedUtil.getCityCount(context));
        // Saved cities are 1-based: getCity(2) is the second entry, and position 0 is the current
        // location.
        assertEquals("北京.北京", SharedPreferencedUtil.getCity(context, 2).getName());
        assertEquals("zhongguo.jiangxi.yongxiu", SharedPreferencedUtil.getCity(context, 1).getPinyin());
        assertFalse(SharedPreferencedUtil.curLocIsCollected(context));
        // setCurLoc drops the leading country part, so 中国.江西.永修 reads back as 江西.永修. With a pinyin
        // equal to saved city 1, it then counts as collected.
        SharedPreferencedUtil.setCurLoc(context, "中国.江西.永修", "zhongguo.jiangxi.yongxiu");
        assertEquals("江西.永修", SharedPreferencedUtil.getCity(context, 0).getName());
        assertTrue(SharedPreferencedUtil.curLocIsCollected(context));
    }

    @Test
    public void volleyTaskRefusesARepeatUntilTheRequestFinishes() throws Exception {
        TestServer.start();
        TestServer.bodies.put("ping", "pong".getBytes());
        // VolleyTask keys its entries by request URL, and an entry lasts from addTask until the
        // response or error arrives.
        VolleyTask<String> task = new VolleyTask<>(Volley.newRequestQueue(context));
        String url = WeatherConstant.host + "ping";
        String[] answer = {null};
        task.addTask(2500, 0, new StringRequest(url, response -> answer[0] = response, error -> answer[0] = "error"));
        assertTrue(task.containsTask(url));
        assertFalse(task.containsTask(""));
        // Waiting for both the answer and the removal shows that the entry is cleared once the
        // request completes.
        TestServer.idleUntil(() -> answer[0] != null && !task.containsTask(url));
        assertEquals("pong", answer[0]);

        // This loopback socket accepts connections but never replies. With 300 and 1, the first
        // attempt times out and a second connection must arrive; only after that does the error
        // callback fire and the entry clear.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            silent.setSoTimeout(5000);
            String silentUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            task.addTask(300, 1, new StringRequest(silentUrl, response -> answer[0] = response, error -> answer[0] = "error"));
            // Each accept blocks for up to the 5000 ms socket timeout, so a missing retry throws
            // instead of hanging.
            try (Socket first = silent.accept(); Socket retried = silent.accept()) {
                TestServer.idleUntil(() -> "error".equals(answer[0]) && !task.containsTask(silentUrl));
            }
        }
    }

    private static File file(byte[] data) throws Exception {
        File file = File.createTempFile("data", ".bin");
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void databaseUpdateIsNeededOnlyWhenTheHashesDiffer() throws Exception {
        TestServer.start();
        File local = file("cities".getBytes());
        String localHash = new MD5Helper().getFileMD5(local.getPath(), false);
        LocalDatabase database = LocalDatabase.getInstance();
        // The first server hash is the local hash in upper case, which must not trigger an update.
        // The second has its first character replaced by 0, which must trigger one whenever that
        // change makes the hashes differ.
        for (String serverHash : new String[]{localHash.toUpperCase(), "0" + localHash.substring(1)}) {
            // The check reads size, hash and path as response headers. With headers set but no
            // body, TestServer answers 200 with an empty body.
            TestServer.headers.put("weather/zh/update/weather.db", Map.of("size", "6", "hash", serverHash, "path", "p"));
            Boolean[] needed = {null};
            // The failure callbacks leave needed null, so a failed check shows up as a timeout in
            // idleUntil.
            database.needDownload(context, WeatherConstant.updateDBHeadUrl, local.getPath(), 2500, 2500,
                    database.new CheckUpdateHandler() {
                        @Override
                        public void onSucceeded(boolean needUpdate) {
                            needed[0] = needUpdate;
                        }

                        @Override
                        public void onFailed(int code, String message) {
                        }

                        @Override
                        public void onException(Exception e) {
                        }
                    });
            TestServer.idleUntil(() -> needed[0] != null);
            assertEquals(serverHash, !serverHash.equalsIgnoreCase(localHash), needed[0]);
        }
        File copy = new File(local.getParent(), "copy/weather.db");
        // The target sits in a "copy" subfolder beside the source, and the copy must hold the six
        // source bytes.
        assertTrue(database.copyFile(local.getPath(), copy.getPath(), true));
        assertEquals("cities", new String(Files.readAllBytes(copy.toPath())));
        // A missing source gives false rather than an exception.
        assertFalse(database.copyFile(local.getPath() + ".missing", copy.getPath(), true));
    }

    @Test
    public void updateDownloadWithTheWrongHashFails() throws Exception {
        TestServer.start();
        TestServer.bodies.put("apks/weather.apk", "apk".getBytes());
        // download must end in onFailed with the message "file hash mismatch". The three callbacks
        // each write a different marker, so a wrong path shows in the failing assertion.
        String[] failure = {null};
        VersionUpData.getInstance().download(context, WeatherConstant.ApkDownLoadUrl, new android.app.ProgressDialog(context),
                3, "00000000000000000000000000000000", new VersionUpData.DownloadHandler() {
                    @Override
                    public void onSucceeded(File file) {
                        failure[0] = "succeeded";
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        failure[0] = message;
                    }

                    @Override
                    public void onException(Exception e) {
                        failure[0] = e.toString();
                    }
                });
        TestServer.idleUntil(() -> failure[0] != null);
        assertEquals("file hash mismatch", failure[0]);
    }
}
