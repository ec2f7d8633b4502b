/*
 * Runs Robolectric tests of the settings screen against the local TestServer. setUp registers an
 * apk body for each test. open() registers the update-check headers with a chosen versionCode and
 * hash, builds the activity, waits for the HEAD request, then drains the main looper so the
 * check's result reaches the views. The tests cover saving units and push, the result handed back,
 * cache size and clearing, the update download and install flow, and the "no new version" toast.
 */
package com.jalveza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalveza.TestServer;
import com.jalveza.util.MD5Helper;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same bytes are served as the download and hashed for the update header, so the
     * downloaded file can be checked against them.
     */
    private final byte[] apk = "new version".getBytes();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.bodies.put("apks/weather.apk", apk);
    }

    private SettingActivity open(int versionCode, String hash) throws Exception {
        // Map.of rejects null values, so tests that don't care about the hash pass "" rather than
        // null. The app shows version "1.0", so versionCode 2 counts as newer and 1 does not.
        TestServer.headers.put("weather/zh/update/weather.apk", Map.of("size", String.valueOf(apk.length),
                "hash", hash, "versionName", "1.1", "versionCode", String.valueOf(versionCode)));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.idleUntil(() -> TestServer.requests.stream().anyMatch(r -> r.startsWith("HEAD")));
        // The HEAD request being seen does not mean its response has been handled. The sleep gives
        // the response time to arrive, and idling the main looper runs whatever UI work it posted.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Hashing through the app's own MD5Helper makes the header hash use the same format the app
     * computes for the downloaded file.
     */
    private static String md5(byte[] data) throws Exception {
        File file = File.createTempFile("apk", ".apk");
        Files.write(file.toPath(), data);
        return new MD5Helper().getFileMD5(file.getPath(), false);
    }

    @Test
    public void unitsAndPushAreSavedAndTheUnitChangeIsReturned() throws Exception {
        // Version 1 is not newer, and an empty hash is enough here because no download happens.
        SettingActivity activity = open(1, "");
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_banben)).getText().toString());
        activity.findViewById(R.id.tb_wendu).performClick();
        assertEquals(context.getString(R.string.text_setting_wendu_huashi), ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.rb_jie)).setChecked(true);
        activity.findViewById(R.id.tb_tianqi).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("℉", com.jalveza.util.SharedPreferencedUtil.getWenDu_DanWei(context));
        assertEquals("jie", com.jalveza.util.SharedPreferencedUtil.getFengSu_DanWei(context));
        assertFalse(com.jalveza.util.SharedPreferencedUtil.getTianQi_TongZhi(context));
        // Code 9001 carries "wendu_danwei", even though the push setting also changed in this
        // test.
        assertEquals(9001, shadowOf(activity).getResultCode());
        assertEquals("wendu_danwei", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        // The file is placed in the same folder, chosen by external storage state, that the screen
        // measures.
        File folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(WeatherConstant.dir) : new File(context.getApplicationInfo().dataDir, "JXWeather");
        folder.mkdirs();
        // 1536 bytes is 1536 / 1024 = 1.5 KB, so the size text reads "1.50KB".
        Files.write(new File(folder, "share.png").toPath(), new byte[1536]);
        SettingActivity activity = open(1, "");
        TextView cache = activity.findViewById(R.id.tv_cache);
        assertEquals("1.50KB", cache.getText().toString());
        activity.findViewById(R.id.rl_qchc).performClick();
        assertEquals("0.00B", cache.getText().toString());
        // After clearing, the size text drops to "0.00B" and the toast reports the amount freed.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("1.50KB"));
    }

    @Test
    public void newerVersionIsMarkedDownloadedCheckedAndInstalled() throws Exception {
        SettingActivity activity = open(2, md5(apk));
        // The update badge becomes visible only once the check has found versionCode 2 newer than
        // the installed version.
        TestServer.idleUntil(() -> activity.findViewById(R.id.iamgeview_un).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rl_banben).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 3 and result 0 (PERMISSION_GRANTED) stand for the user allowing storage
        // access. The activity is called directly because Robolectric does not deliver the result
        // itself.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs off the main thread, so the test waits until an activity start is
        // recorded.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at a file whose bytes equal the served apk.
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        SettingActivity activity = open(1, md5(apk));
        // With versionCode 1 the badge stays GONE, and tapping the version row only shows a toast.
        assertEquals(View.GONE, activity.findViewById(R.id.iamgeview_un).getVisibility());
        activity.findViewById(R.id.rl_banben).performClick();
        assertEquals(context.getString(R.string.version_code), ShadowToast.getTextOfLatestToast());
    }
}
