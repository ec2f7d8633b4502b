/*
 * Drives the feedback screen under Robolectric. pickPicture feeds a real PNG through the picker by
 * registering a content cursor, and submit fills the address and text fields and taps submit. The
 * tests then check the picture grid, the upload log, the multipart POST the loopback server
 * receives, and the toasts for a refused address and a failed upload.
 */
package com.jalveza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.jalveza.TestServer;
import com.jalveza.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        // start resets the server maps, so no feedback body exists unless a test registers one.
        TestServer.start();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        grid = activity.findViewById(R.id.gv_picture);
    }

    private String pickPicture(String name) throws Exception {
        // The file has to exist on disk because the cursor hands the activity a path, not image
        // bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://picker/" + name);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.List.of(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{file.getPath()}});
        // The cursor answers queries for this uri only, with one row whose DATA column is the file
        // path.
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        // The last grid item is the add slot, and tapping it must start an ACTION_GET_CONTENT
        // picker for result.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return file.getName();
    }

    private void submit(String email) {
        ((EditText) activity.findViewById(R.id.ev_phone)).setText(email);
        ((EditText) activity.findViewById(R.id.ev_content)).setText("下雨不准");
        activity.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void feedbackWithPicturesIsPostedAndReturns() throws Exception {
        TestServer.bodies.put("weather/zh/feedback", "ok".getBytes());
        pickPicture("a.png");
        String kept = pickPicture("b.png");
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the add slot again; with two pictures already held, it only shows a toast.
        grid.performItemClick(null, 2, 2);
        assertEquals("最多能选择两张图片", ShadowToast.getTextOfLatestToast());
        // Tapping picture 0 removes a.png, leaving b.png and the add slot.
        grid.performItemClick(null, 0, 0);
        assertEquals(2, grid.getAdapter().getCount());
        // Reading a picture posts a log line to weather/zh/log/android, and waiting for it ensures
        // the picture was read before submit.
        TestServer.idleUntil(() -> TestServer.requests.stream().anyMatch(r -> r.startsWith("POST weather/zh/log/android")
                && r.contains("FeedBackActivit read picture 成功")));
        submit("reader@mail.example.com");
        TestServer.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestServer.requests.stream().filter(r -> r.startsWith("POST weather/zh/feedback")).findFirst().get();
        // Multipart fields are checked in raw form: the name line, a blank line, the value, then
        // CRLF.
        assertTrue(body.contains("name=\"user_email\"\r\n\r\nreader@mail.example.com\r\n"));
        assertTrue(body.contains("name=\"user_feedback\"\r\n\r\n下雨不准\r\n"));
        assertTrue(body.contains("name=\"user_upload_files\"; filename=\"" + kept + "\""));
        assertFalse(body.contains("a.png"));
        // A successful upload finishes with result code 9001 and result "other".
        assertEquals(9001, shadowOf(activity).getResultCode());
        assertEquals("other", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void badEmailIsRefusedAndServerFailureToasts() throws Exception {
        // The address is refused before any request is made, with a toast, and the activity stays
        // open.
        submit("reader@mail");
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Surrounding spaces are accepted. With no body registered for weather/zh/feedback, the
        // server answers 404, which shows as 上传失败: Not Found.
        submit(" reader@mail.example.cn ");
        TestServer.idleUntil(() -> "上传失败: Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // isEmail accepts dots, a hyphen and a subdomain, and rejects a space.
        assertTrue(activity.isEmail("a.b-c@sub.mail.example.org"));
        assertFalse(activity.isEmail("a b@mail.example.org"));
    }
}
