/*
 * Collects a feedback message, an email address and up to a few picked images, then uploads them
 * through Feedback to WeatherConstant.feedbackUrl. Picked images flow from the system picker into
 * onActivityResult, which appends to three parallel lists: bitmaps for the grid adapter, file
 * paths for upload, and encoded strings. Tapping a grid cell removes from all three at that index,
 * so they must stay index-aligned. On a successful upload, and on the back button, the activity
 * returns the same result code and extra to its caller and finishes.
 */
package com.jalveza.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveza.adapter.ImageAdapter;
import com.jalveza.mode.FeedBackMode;
import com.jalveza.network.Feedback;
import com.jalveza.network.FeedbackLog;
import com.jalveza.util.BitmapUtils;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;
import com.tendcloud.tenddata.TCAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
		TCAgent.setReportUncaughtExceptions(true);
		// The lists are created after initView but before the adapter, which receives imgList
		// itself, so later adds to imgList feed the grid directly.
		imgStringList=new ArrayList<String>();
		imgList=new ArrayList<Bitmap>();
		adapter=new ImageAdapter(imgList, FeedbackActivity.this);
		gv_picture.setAdapter(adapter);
		gv_picture.setOnItemClickListener(onItemClickListener);

		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nothing is sent unless the email field (ev_email) passes isEmail; otherwise a
				// toast is shown and the click ends here.
				if (!isEmail(ev_email.getText().toString())) {
					Toast.makeText(FeedbackActivity.this, "邮箱格式不正确！", Toast.LENGTH_SHORT).show();
					return;
				} 
				
				// The request is built only after validation, and a new Feedback object is made
				// per click.
				String feedbackURL = WeatherConstant.feedbackUrl;
				Feedback feedback = new Feedback(feedbackURL);

                // The upload gets its own copy of pathList, so grid deletions made after submit do
                // not change the file list being sent.
                ArrayList<String> files = new ArrayList<String>();
                for (int i = 0; i < pathList.size(); i++) {
                        files.add(pathList.get(i));
                }

				// Each value is paired with the form field name the server expects, for example
				// the email under "user_email".
				feedback.setConnectionTimeout(2500).setReadTimeout(2500).setFeedbackEmailKey("user_email").setFeedbackEmail(ev_email.getText().toString());
				feedback.setFeedbackTextKey("user_feedback").setFeedbackText(ev_content.getText().toString());
				feedback.setFeedbackFileKey("user_upload_files").setFeedbackFile(files);
				feedback.feedback(new Feedback.FeedbackResultHandler() {
					
					@Override
					public void handleResult(int action, String result) {
						// HTTP_OK is 200; any other code reaches the else branch with the server's
						// text. UI work is wrapped in runOnUiThread so it runs on the main thread
						// whichever thread delivers the result.
						if (HttpURLConnection.HTTP_OK == action) {
							System.out.println("succeeded");
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(FeedbackActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent();
									intent.putExtra("result", "other");
									// Success reports the same result code and "result"="other"
									// extra as the back button, so the caller sees both exits
									// alike.
									setResult(WeatherConstant.MainActivityIntentResultCode, intent);
									finish();
							
								}
							});
						
						} else {
							System.out.println("failed: " + result);
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(FeedbackActivity.this, "上传失败: " + result, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					@Override
					public void handleException(Exception e) {
						System.out.println("exception: " + e.getMessage());
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(FeedbackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("result", "other");
				setResult(WeatherConstant.MainActivityIntentResultCode, intent);
				finish();
			}
		});
	}


	private android.widget.AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The last position of the adapter data acts as the add action. With more than two
			// entries it refuses, otherwise it opens a content picker with request code 1.
			if (position == adapter.getData().size()-1) {
				
				if(adapter.getData().size()>2){
					Toast.makeText(FeedbackActivity.this, "最多能选择两张图片", Toast.LENGTH_LONG).show();
					return;
				}
				
				Intent intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setType("image/*");
				/* 使用Intent.ACTION_GET_CONTENT这个Action */
				intent.setAction(Intent.ACTION_GET_CONTENT);
				/* 取得相片后返回本画面 */
				startActivityForResult(intent, 1);

			}else {
				// Any other position deletes the same index from imgStringList, the adapter data
				// (imgList) and pathList, which holds only while all three were filled in the same
				// order.
				if(imgStringList!=null){
					imgStringList.remove(position);
				}
				adapter.getData().remove(position);
				pathList.remove(position);
				adapter.notifyDataSetChanged();


				
			}			
		}
	};

	private void initView() {
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		ev_content = (EditText) findViewById(R.id.ev_content);
		// The email text is read from the view whose id is ev_phone.
		ev_email = (EditText) findViewById(R.id.ev_phone);
		gv_picture = (GridView) findViewById(R.id.gv_picture);
		btn_back = (ImageView) findViewById(R.id.btn_back);
	}

	private ArrayList<Bitmap> imgList;
	private ArrayList<String> imgStringList;
    private FeedBackMode feedBackMode;
    /**
     * Holds the local file path for each picked image, in the same order as imgList and
     * imgStringList.
     */
    private ArrayList<String> pathList = new ArrayList<String>();

	private ImageAdapter adapter;

	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK)  //是否选择，没选择就不会继续
		{
			Uri uri = data.getData();
			// Only content URIs are accepted; others show a toast and add nothing.
			if(!uri.getScheme().equals("content")){
				Toast.makeText(this, "请选择本地图片",Toast.LENGTH_LONG).show();
				return;
			}
			
			Bitmap bitmap;
			try {
				// The path is resolved first and the bitmap is loaded from that path. A null
				// bitmap or any Throwable leaves all three lists unchanged and logs the reason
				// through FeedbackLog.
				String path=BitmapUtils.getPicPathByUri(uri,this);
				bitmap = BitmapUtils.getSmallBitmap(path);
				if(bitmap!=null){
					// Appending to imgList, pathList and imgStringList together keeps their
					// indexes aligned for later removal.
					imgList.add(bitmap);
					pathList.add(path);
					imgStringList.add(BitmapUtils.bitmapToString(path));
					adapter.setData(imgList);
					adapter.notifyDataSetChanged();
					FeedbackLog feedbackLog=FeedbackLog.GetInstance(getApplicationContext());
					feedbackLog.feedbackLog("FeedBackActivit read picture 成功");
				}else{
					
					Toast.makeText(getApplicationContext(), "读取图片失败", Toast.LENGTH_SHORT).show();
					FeedbackLog feedbackLog=FeedbackLog.GetInstance(getApplicationContext());
					feedbackLog.feedbackLog("FeedBackActivit read picture 失败 ，原因：bitmap is null");
				}
			} catch (Throwable e2) {
				System.out.print(e2.getMessage());
				Toast.makeText(getApplicationContext(), "读取图片失败", Toast.LENGTH_SHORT).show();
			
				FeedbackLog feedbackLog=FeedbackLog.GetInstance(getApplicationContext());
				feedbackLog.feedbackLog("FeedBackActivit read picture 失败 ，原因："+e2.getMessage());
			}
			
			
			
		}
		// super runs for every result, including cancelled picks, which skip the block above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(FeedbackActivity.this); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(FeedbackActivity.this);
	}

	private GridView gv_picture;
	private TextView tv_submit;
	private EditText ev_email;
	private EditText ev_content;
	private ImageView btn_back;


	public boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.+]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|" +
                "(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail.trim());
        return m.matches();
	}
}
