/*
 * A background thread draws a given View into a new screenWidth × screenHeight bitmap, writes it
 * as a timestamped PNG, and then posts HANDLER_SHARE to the supplied Handler. The folder is the
 * app data directory plus "/JXWeather/" when external storage is not mounted, and
 * WeatherConstant.dir otherwise. The written file is kept in a static field, so getSavetext_pic
 * returns the file from whichever instance ran last.
 */
package com.jalveza.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.jalveza.util.WeatherConstant;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存一个当前界面的图片为png
 */

public class SaveImageThread extends Thread {

	private Context mContext;

	private Bitmap mbitmap;

	private View view;

	private boolean flag = false;

	private Handler handler;

	private int screenWidth;

	private int screenHeight;

	private String TAG = SaveImageThread.class.getSimpleName();

	private boolean hasSDCard = false;

	String imagePath = null;

	/**
	 * 保存当前界面的图片
	 */
	public SaveImageThread(Context mContext, Bitmap mbitmap, View view,
			int screenWidth, int screenHeight, Handler handler) {
		super();
		this.mContext = mContext;
		this.mbitmap = mbitmap;
		this.view = view;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.handler = handler;
	}

	/**
	 * Static and null until some run reaches the file-naming step; calling getSavetext_pic before
	 * that throws NullPointerException on toString.
	 */
	private static File savetext_pic;

	/**
	 * 获得保存图片的路径
	 */
	public static String getSavetext_pic() {
		return savetext_pic.toString();
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}

	public void run() {

		if (!android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Log.v(TAG,
					"SD state is :" + Environment.getExternalStorageState());
		} else {
			hasSDCard = true;
		}

		FileOutputStream fos = null;
		try {

			if (!hasSDCard) { // 没有SD卡
				// mkdir creates only the last folder, so a missing parent leaves the folder absent
				// and the write later fails.
				imagePath = mContext.getApplicationInfo().dataDir
						+ "/JXWeather/";
				File file = new File(imagePath);
				if (!file.exists()) {
					boolean flag = file.mkdir();
					if (!flag)
						Log.v("this", "flag:" + flag);
				}
			} else {
				imagePath = WeatherConstant.dir;
				File file = new File(imagePath);
				if (!file.exists()) {
					boolean flag = file.mkdir();
					if (!flag)
						Log.v("this", "flag:" + flag);
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight,
					Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);
			canvas.translate(0, 0);

			// The view draws at its own size onto a canvas of the passed dimensions; parts outside
			// those bounds are clipped.
			view.draw(canvas);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			// 获取系统时间
			Date d = new Date();
			// The pattern gives a 14-digit name such as yyyyMMddHHmmss plus ".png", so two saves
			// within the same second target the same file, and the delete below lets the newer one
			// replace it.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			savetext_pic = new File(imagePath, sdf.format(d) + ".png");
			if (savetext_pic.exists())
				savetext_pic.delete();
			fos = new FileOutputStream(savetext_pic);

			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			// HANDLER_SHARE is sent only after compress and flush; if an exception is thrown, no
			// message is sent.
			handler.sendEmptyMessage(WeatherConstant.HANDLER_SHARE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
