/*
 * Exercises the home screen end to end under Robolectric against TestServer. Before each test the
 * server runs and serves Yongxiu weather at 21 with rain, Yongxiu is saved as the only city, and
 * the static weatherModes cache is emptied. startMain waits until the first page has inflated.
 * From there, tests tap views, pull the list, deliver activity results by hand and poll with
 * idleUntil until network answers land. A geocoder shadow that always answers Nanchang, together
 * with a set last known location, drives the location tests.
 */
package com.jalveza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalveza.CustomerView.CustomerShareDialog;
import com.jalveza.TestServer;
import com.jalveza.adapter.MainPagerAdapter;
import com.jalveza.mode.JXWeatherMode;
import com.jalveza.util.LocalDatabase;
import com.jalveza.util.MD5Helper;
import com.jalveza.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** What the home screen reaches: pages, refresh, clock, share, promotion, menu, cities, database. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String YONGXIU = "zhongguo.jiangxi.yongxiu";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.weather(YONGXIU, TestServer.weatherJson(21, "小雨").toString());
        saveCities("江西.永修", YONGXIU);
        // weatherModes is static and survives recreation and earlier tests, so clearing it makes
        // each test load its weather afresh.
        MainActivity.weatherModes.clear();
    }

    private void saveCities(String names, String pinyins) {
        // Writes the two comma-joined strings the app reads. Null values remove the keys, which
        // leaves no saved city.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("cityName", names).putString("cityPinyin", pinyins).commit();
    }

    private MainActivity startMain() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // today_weather lives in the first page's fragment, which exists only after the pager has
        // loaded, so finding it means the page is ready.
        TestServer.idleUntil(() -> activity.findViewById(R.id.today_weather) != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenShowsSavedCityWeather() throws Exception {
        MainActivity activity = startMain();
        assertEquals("永修", text(activity, R.id.normal_address));
        // These values come from weatherJson(21, ...): current temperature 21, the low 21-5 shown
        // as 16℃, pm 42 with the first col entry, and the umbrella shown for rain.
        assertEquals("21", text(activity, R.id.today_weather));
        assertEquals("16℃", text(activity, R.id.today_down));
        assertEquals("42 优", text(activity, R.id.today_Pollution));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.umbrella).getVisibility());
        ListView list = activity.findViewById(R.id.listview);
        // There is one gallery child for each hour of weather2, 24 in all.
        assertEquals(24, ((ViewGroup) activity.findViewById(R.id.id_gallery)).getChildCount());
        // The list has 15 day rows plus 2 more. Row 2 is a strip of five children, and row 3 is
        // the ad row checked further down.
        assertEquals(15 + 2, list.getAdapter().getCount());
        View fiveDays = list.getAdapter().getView(2, null, list);
        assertEquals(5, ((ViewGroup) fiveDays.findViewById(R.id.hlistview)).getChildCount());
        View day = list.getAdapter().getView(4, null, list);
        // Row 4 shows day 6 of the response, 12月22日, as 12/22.
        assertEquals("12/22", ((TextView) day.findViewById(R.id.days_date)).getText().toString());
    }

    @Test
    public void afterRecreationThePageShowsWeatherAndOpensTheCityList() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> controller.get().findViewById(R.id.today_weather) != null);
        // recreate rebuilds the activity. The rebuilt page must show 21 again and still open the
        // city list for result.
        MainActivity activity = controller.recreate().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.today_weather) != null && text(activity, R.id.today_weather).equals("21"));
        activity.findViewById(R.id.normal_address).performClick();
        assertEquals(AddLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withNoSavedCityTheUserIsTakenToAddOne() throws Exception {
        // With no saved city, the app opens SearchCityActivity instead of the home pages.
        saveCities(null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started.getComponent() == null) { // the location permission request
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SearchCityActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * A synthetic downward drag from y 0 to 600 in steps of 100, sent straight to the list, which
     * treats it as a pull to refresh.
     */
    private static void pull(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        for (int y = 100; y <= 600; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void pullToRefreshShowsNewWeather() throws Exception {
        MainActivity activity = startMain();
        // The served weather changes to 25 and sunny before the pull, so seeing 25 proves a fresh
        // request; sunny weather also hides the umbrella.
        TestServer.weather(YONGXIU, TestServer.weatherJson(25, "晴").toString());
        pull(activity.findViewById(R.id.listview));
        TestServer.idleUntil(() -> text(activity, R.id.today_weather).equals("25"));
        assertEquals("25", MainActivity.weatherModes.get("江西.永修").getWeather2().get(0).getTemp());
        assertEquals(View.GONE, activity.findViewById(R.id.umbrella).getVisibility());
    }

    @Test
    public void refreshFailuresToastAndBadResponseFallsBackToCache() throws Exception {
        MainActivity activity = startMain();
        ListView list = activity.findViewById(R.id.listview);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh is refused at once with the net_exception toast, so
        // no looper wait is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull(list);
        assertEquals(context.getString(R.string.net_exception), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network is back, but with every body cleared the weather path answers 404 and the
        // refresh toasts 刷新失败.
        TestServer.bodies.clear();
        pull(list);
        TestServer.idleUntil(() -> "刷新失败".equals(ShadowToast.getTextOfLatestToast()));

        // The server now answers 200 with text that is not JSON, after the in-memory cache was
        // emptied.
        TestServer.bodies.put("weather/zh/pinyin/" + YONGXIU, "not json".getBytes());
        MainActivity.weatherModes.clear();
        pull(list);
        TestServer.idleUntil(() -> MainActivity.weatherModes.containsKey("江西.永修"));
        // There are still two toasts, because the unparsable reply adds none. weatherModes is
        // refilled with the earlier 21 reading, which the page keeps showing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("21", MainActivity.weatherModes.get("江西.永修").getWeather2().get(0).getTemp());
        assertEquals("21", text(activity, R.id.today_weather));
    }

    @Test
    public void minuteTickRewritesBothClocks() throws Exception {
        MainActivity activity = startMain();
        // The same clock id exists in the header and in the hidden title bar. Both are blanked so
        // that only the tick can refill them.
        TextView inHeader = activity.findViewById(R.id.home_title).findViewById(R.id.digitalClock);
        TextView inBar = activity.findViewById(R.id.invis_title_bar).findViewById(R.id.digitalClock);
        inHeader.setText("");
        inBar.setText("");
        // ACTION_TIME_TICK is the minute broadcast, and idling the looper delivers it before the
        // texts are read.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        assertEquals(now, inHeader.getText().toString());
        assertEquals(now, inBar.getText().toString());
    }

    private static GridView openShareDialog(MainActivity activity) {
        // The share button shows a dialog held in the static CustomerShareDialog.shareDialog,
        // whose grid lists the share targets.
        activity.findViewById(R.id.share).performClick();
        return CustomerShareDialog.shareDialog.findViewById(R.id.gview);
    }

    @Test
    public void shareSavesPictureAndSharesOnThePickedPlatform() throws Exception {
        MainActivity activity = startMain();
        // Sharing through position 1 saves a non-empty picture file and logs the shared text. That
        // text is the city, date_nl[1]+date_nl[2], htemp~ltemp (26~16 for 21) and the wind.
        openShareDialog(activity).performItemClick(null, 1, 1);
        TestServer.idleUntil(() -> "WEIXIN_CIRCLE 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(SaveImageThread.getSavetext_pic()).length() > 0);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("platform=WEIXIN_CIRCLE text=江西.永修, 十月廿八, 26~16, 北风 3级"));
    }

    @Test
    public void smsShareOpensTheMessagingApp() throws Exception {
        MainActivity activity = startMain();
        // Position 4 starts an ACTION_SENDTO intent that carries the same text in sms_body.
        openShareDialog(activity).performItemClick(null, 4, 4);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("江西.永修, 十月廿八, 26~16, 北风 3级", sms.getStringExtra("sms_body"));
    }

    @Test
    public void promotionOpensVideoActivityWithItsUrl() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.renwu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://promo/2", intent.getStringExtra("url"));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // VideoActivity's content view holds the WebView as its first child, and that WebView must
        // have loaded the passed url.
        WebView webView = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://promo/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuTogglesAndSettingsResultRebuildsPages() throws Exception {
        MainActivity activity = startMain();
        View menu = activity.findViewById(R.id.menu);
        // The setting button shows the menu; First_btn hides it, and so does menu_setting.
        activity.findViewById(R.id.setting).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.First_btn).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.setting).performClick();
        activity.findViewById(R.id.menu_setting).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // The unit preference is written before the result arrives. Result code 9001 with
        // "wendu_danwei" rebuilds the pages, and 21 becomes 69 (21 × 1.8 + 32 = 69.8).
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("wendu_danwei", "huashi").commit();
        shadowOf(activity).receiveResult(settings, 9001, new Intent().putExtra("result", "wendu_danwei"));
        TestServer.idleUntil(() -> activity.findViewById(R.id.today_weather) != null
                && text(activity, R.id.today_weather).equals("69"));
        activity.findViewById(R.id.setting).performClick();
        activity.findViewById(R.id.menu_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void cityListPicksACityAndThePagerShowsIt() throws Exception {
        TestServer.weather("zhongguo.beijing.beijing", TestServer.weatherJson(-3, "晴").toString());
        saveCities("江西.永修,北京.北京", YONGXIU + ",zhongguo.beijing.beijing");
        MainActivity activity = startMain();
        // Both cities are fetched before the list opens, so the second row can show the -3
        // reading.
        TestServer.idleUntil(() -> MainActivity.weatherModes.size() == 2);
        activity.findViewById(R.id.normal_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Without a located city, the intent carries unlocation false.
        assertFalse(intent.getBooleanExtra("unlocation", true));
        AddLocationActivity cities = Robolectric.buildActivity(AddLocationActivity.class, intent).setup().get();
        ListView list = cities.findViewById(R.id.lv_location);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("北京.北京", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("-3℃", ((TextView) row.findViewById(R.id.tv_temperture)).getText().toString());
        // The weather text ends with the air pm value, 42.
        assertTrue(((TextView) row.findViewById(R.id.tv_weather)).getText().toString().endsWith("[ AQI: 42 ]"));
        // Tapping a row returns 9001 with that city's name. Handing the result back moves the
        // pager to that city's page, index 1.
        list.performItemClick(row, 1, 1);
        assertEquals(9001, shadowOf(cities).getResultCode());
        Intent result = shadowOf(cities).getResultIntent();
        assertEquals("北京.北京", result.getStringExtra("result"));
        shadowOf(activity).receiveResult(intent, 9001, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void cityListAddOpensSearchAndListsTheNewCity() throws Exception {
        // The list reads weather from the static weatherModes, so Yongxiu is parsed and put there
        // without MainActivity running.
        MainActivity.weatherModes.put("江西.永修", JXWeatherMode.makeWeatherMode(context, TestServer.weatherJson(21, "小雨").toString()));
        AddLocationActivity cities = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
        cities.findViewById(R.id.iv_add).performClick();
        Intent search = shadowOf(cities).getNextStartedActivityForResult().intent;
        assertEquals(SearchCityActivity.class.getName(), search.getComponent().getClassName());
        // The search screen's work is mimicked by saving the second city before delivering its
        // 10001 "add" result, after which the list reloads.
        saveCities("江西.永修,北京.北京", YONGXIU + ",zhongguo.beijing.beijing");
        shadowOf(cities).receiveResult(search, 10001, new Intent().putExtra("result", "add"));
        ListView list = cities.findViewById(R.id.lv_location);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("21℃", ((TextView) row.findViewById(R.id.tv_temperture)).getText().toString());
        // Reusing row 0's view for a city with no weather must clear the old 21℃ rather than keep
        // it.
        row = list.getAdapter().getView(1, row, list); // the new city, with no weather yet, in a recycled row
        assertEquals("", ((TextView) row.findViewById(R.id.tv_temperture)).getText().toString());
        // Back returns the "add" result to the caller.
        cities.onBackPressed();
        assertEquals("add", shadowOf(cities).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void cityDatabaseIsCopiedThenReplacedWhenTheServerHashDiffers() throws Exception {
        File used = new File(LocalDatabase.getInstance().getDbUsePath(context));
        // The served database is the bundled asset with its last bit flipped, so its MD5 differs
        // from the asset's.
        byte[] served = Files.readAllBytes(new File("src/main/assets/weather.db").toPath()).clone();
        served[served.length - 1] ^= 1;
        File servedFile = File.createTempFile("served", ".db");
        Files.write(servedFile.toPath(), served);
        TestServer.bodies.put("databases/weather.db", served);
        // The update check reads size, hash and path from headers on weather/zh/update/weather.db,
        // and path names where the new file is fetched from.
        TestServer.headers.put("weather/zh/update/weather.db", java.util.Map.of("size", String.valueOf(served.length),
                "hash", new MD5Helper().getFileMD5(servedFile.getPath(), false), "path", "databases/weather.db"));
        startMain();
        // Passes once the in-use database equals the served bytes; the length test comes first, so
        // a file of the wrong size is not read.
        TestServer.idleUntil(() -> used.length() == served.length && java.util.Arrays.equals(served, read(used)));
    }

    /**
     * An absent or unreadable file reads as empty, so polling continues instead of throwing.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    @Test
    public void adRowsAskTheAdStandInAndAnalyticsIsCalled() throws Exception {
        ListView list = startMain().findViewById(R.id.listview);
        // Building row 3 must log BannerNoAD under AD_DEMO, and TCAgent must have logged onResume.
        list.getAdapter().getView(3, null, list);
        assertTrue(ShadowLog.getLogsForTag("AD_DEMO").stream().anyMatch(log -> log.msg.startsWith("BannerNoAD")));
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(log -> log.msg.startsWith("onResume")));
    }

    @Test
    public void weiboShareCallbackActivityStarts() {
        // The share callback activity must start and log "started" as the first entry under its
        // tag.
        assertNotNull(Robolectric.buildActivity(com.jalveza.sharecallback.WBShareActivity.class).setup().get());
        assertEquals("started", ShadowLog.getLogsForTag("WBShareCallBackActivity").get(0).msg);
    }

    /** Places every location in Nanchang: Robolectric's own Geocoder answers are set per instance, and the app makes its own. */
    @Implements(Geocoder.class)
    public static class NanchangGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("南昌市");
            return List.of(address);
        }
    }

    /**
     * The adapter's fragment list can still be empty while the pager loads. Returning null then
     * lets the polling conditions simply retry.
     */
    private static View firstPage(MainActivity activity) {
        List<Fragment1> pages = ((MainPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager))
                .getAdapter()).getFragment1List();
        return pages.isEmpty() ? null : pages.get(0).getView();
    }

    private static String firstPageText(MainActivity activity, int id) {
        View page = firstPage(activity);
        // Also null before the first fragment has a view.
        return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    private void placeDeviceInNanchang() {
        // Gives the network provider a last known location. The shadow geocoder ignores the
        // coordinates and answers Nanchang anyway.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(28.68);
        location.setLongitude(115.86);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    @Test
    @Config(shadows = NanchangGeocoder.class)
    public void locatedCityComesFirstOnceAndIsMarkedInTheCityList() throws Exception {
        // Nanchang is served at 30 and is already the second saved city.
        TestServer.weather("zhongguo.jiangxi.nanchang", TestServer.weatherJson(30, "雷阵雨").toString());
        saveCities("江西.永修,江西.南昌", YONGXIU + ",zhongguo.jiangxi.nanchang");
        // Granting coarse location up front lets locating run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        placeDeviceInNanchang();
        MainActivity activity = startMain();
        // The located locality 南昌市 must show on the first page as 南昌, once getIslocation is true.
        TestServer.idleUntil(() -> activity.getIslocation() && "南昌".equals(firstPageText(activity, R.id.normal_address)));
        TestServer.idleUntil(() -> "30".equals(firstPageText(activity, R.id.today_weather)));
        // There are still two pages: the located city, already saved, moves to the front instead
        // of being added twice.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        firstPage(activity).findViewById(R.id.normal_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With a located first page, the city list opens with unlocation true.
        assertTrue(intent.getBooleanExtra("unlocation", false));
        AddLocationActivity cities = Robolectric.buildActivity(AddLocationActivity.class, intent).setup().get();
        ListView list = cities.findViewById(R.id.lv_location);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("江西.南昌", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        // Row 0 is the located city, and only it shows tv_localsign.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_localsign).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_localsign).getVisibility());
    }

    @Test
    @Config(shadows = NanchangGeocoder.class)
    public void withLocationRefusedThePagesStayAsTheyWere() throws Exception {
        placeDeviceInNanchang();
        MainActivity activity = startMain();
        // Without a grant, the activity asks for the permission; the denial is then delivered by
        // hand with request code 1.
        TestServer.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.getIslocation());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // After refusal, the single saved city stays the only page and the first page still shows
        // it.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("永修", firstPageText(activity, R.id.normal_address));
    }
}
