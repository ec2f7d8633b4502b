/*
 * Runs Robolectric tests of the city search screen. Before each test the bundled city database is
 * uncompressed and the test waits for the success callback. The search helper builds a fresh
 * activity, types a query, waits for results, picks the first row and submits. The tests check
 * what a pick saves and returns, that a city is not saved twice, and how typed text is filtered
 * and split.
 */
package com.jalveza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.jalveza.TestServer;
import com.jalveza.mode.CityMode;
import com.jalveza.util.LocalDatabase;
import com.jalveza.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void copyDatabase() throws Exception {
        // A one-element array lets the anonymous handler set a flag that the lambda below can
        // read, since locals captured by inner classes must be effectively final.
        boolean[] done = {false};
        LocalDatabase.getInstance().uncompress(context, new LocalDatabase.UncompressHandler() {
            @Override
            public void onSucceeded() {
                done[0] = true;
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onException(Exception e) {
            }
        }, true);
        // Only onSucceeded sets the flag, so the condition stays false if uncompressing fails or
        // throws.
        TestServer.idleUntil(() -> done[0]);
    }

    /**
     * Each call builds a new activity, so the state carried between calls in one test lives only
     * in shared preferences.
     */
    private SearchCityActivity search(String typed) throws Exception {
        SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_city)).setText(typed);
        ListView list = activity.findViewById(R.id.lv_address);
        // Row 0 is clicked next, so the list must hold at least one result first.
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0);
        // The view is null and position and id are both 0, which picks the first result.
        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    @Test
    public void pickingAFoundCitySavesItOnce() throws Exception {
        // The input filter drops digits (shown by the next test), so "yong1" is searched as
        // "yong".
        SearchCityActivity activity = search("yong1");
        assertEquals("中国江西永修", ((EditText) activity.findViewById(R.id.et_city)).getText().toString());
        assertEquals(10001, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("add", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("result"));
        // Cities are stored as "province.city" under cityName in the "settings" preferences, with
        // a matching pinyin key.
        assertEquals("江西.永修", context.getSharedPreferences("settings", 0).getString("cityName", null));
        assertEquals("zhongguo.jiangxi.yongxiu", context.getSharedPreferences("settings", 0).getString("cityPinyin", null));

        // Picking the same city again gives the "already collected" toast and leaves the activity
        // open instead of finishing with a result.
        SearchCityActivity again = search("永修");
        assertEquals(context.getString(R.string.text_collect_city_again), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        search("nanchang");
        // A second city is appended after a comma, and 永修 still appears only once.
        assertEquals("江西.永修,江西.南昌", context.getSharedPreferences("settings", 0).getString("cityName", null));
    }

    @Test
    public void queryKeepsLettersAndChineseAndSplitsPhrases() {
        SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_city);
        // Digits, spaces and '-' are removed as they are typed, leaving "bei京".
        input.setText("bei 1京-");
        assertEquals("bei京", input.getText().toString());
        // Latin letter runs stay whole, each Chinese character is its own phrase, and the trailing
        // space comes back as a separate element.
        assertEquals(Arrays.asList("bei", "jing", "京", " "), activity.getPhrase("bei京jing "));
        assertTrue(activity.isChinese('，'));
        assertFalse(activity.isCharacter('é'));
    }
}
