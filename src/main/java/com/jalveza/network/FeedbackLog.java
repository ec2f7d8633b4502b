/*
 * Sends a log text to the weather server as a multipart/form-data POST, together with device
 * details and the last stored coordinates. The constructor reads the device identifier, model,
 * brand and version strings once into static fields, which every instance shares. The static
 * setters update the coordinates at any time. feedbackLog stores the text and starts a new thread
 * running feedbackImpl, which writes one text part per field, closes the body with the end
 * delimiter and logs the server's response code and message.
 */
package com.jalveza.network;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.jalveza.util.WeatherConstant;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FeedbackLog {
	private static final String FeedbackMethod = "POST";

	// 发送HTTP请求的起始分割线
	private static final String Boundary = "----WebKitFormBoundarymJMElHAYKW0wXly0";

	private static final String BoundaryPrefix = "--";

	// 换行符
	private static final String NewLine = "\r\n";

	/**
	 * Form field names the server receives; feedbackImpl pairs each with one stored value.
	 */
	private static final String IMEIKey = "imei";
	private static final String FeedbackModelKey = "model";
	private static final String FeedbackBrandKey = "brand";
	private static final String FeedbackReleaseKey = "release";
	private static final String FeedbackSdkIntKey = "sdk_int";
	private static final String FeedbackLogKey = "log";
	private static final String LongitudeKey = "longitude";
	private static final String LatitudeKey = "latitude";

	/**
	 * Static, so every constructor call overwrites these values for all instances; each is set to
	 * a single space when reading it throws.
	 */
	private static String IMEI;
	private static String brand;
	private static String model;
	private static String osVersion;
	private static String software_version;

	private String feedbacklogValue;
	private Context mContext;
	private static FeedbackLog m_Instance = null;

	/**
	 * These stay null until a setter runs, and a null value is written into the form as the text
	 * "null", because StringBuffer.append renders null that way.
	 */
	private static String longitude;
	private static String latitude;

	/**
	 * Empty or null input is stored as a single space, so the part is still sent with a non-empty
	 * value.
	 */
	public static void setLongitude(String longitude) {
		if (TextUtils.isEmpty(longitude)) {
			FeedbackLog.longitude = " ";
		} else {
			FeedbackLog.longitude = longitude;
		}
	}

	public static void setLatitude(String latitude) {
		if (TextUtils.isEmpty(latitude)) {
			FeedbackLog.latitude = " ";
		} else {
			FeedbackLog.latitude = latitude;
		}
	}

	/**
	 * Creates the shared instance on the first call; later calls return it and ignore the context
	 * they pass.
	 */
	public static FeedbackLog GetInstance(Context context) {
		if (m_Instance == null) {
			m_Instance = new FeedbackLog(context);
		}

		return m_Instance;
	}

	/**
	 * Each read has its own try, so one failure, such as a SecurityException from getDeviceId,
	 * leaves only that field blank and the rest are still filled.
	 */
	public FeedbackLog(Context context) {
		try {
			mContext = context;
			TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			try {
				IMEI = tm.getDeviceId();
			} catch (Exception e) {
				IMEI = " ";
			}

			try {
				software_version = tm.getDeviceSoftwareVersion();
			} catch (Exception e) {
				software_version = " ";
			}

			try {
				model = android.os.Build.MODEL;
			} catch (Exception e) {
				model = " ";
			}

			try {
				brand = android.os.Build.BRAND;
			} catch (Exception e) {
				brand = " ";
			}

			try {
				osVersion = android.os.Build.VERSION.RELEASE;
			} catch (Exception e) {
				osVersion = " ";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one part as "--" plus the boundary, a Content-Disposition line naming the key, a
	 * blank line, the value and CRLF, using the platform default charset; it returns this so
	 * feedbackImpl can chain the calls.
	 */
	private FeedbackLog feedbackTextField(OutputStream outputStream, String key, String value) throws IOException {
		StringBuffer buffer = new StringBuffer();
		buffer.append(BoundaryPrefix).append(Boundary).append(NewLine).append(String.format("Content-Disposition: form-data; name=\"%s\"", key)).append(
				NewLine).append(NewLine).append(value).append(NewLine);

		String field = buffer.toString();
		outputStream.write(field.getBytes());
		return this;
	}

	/**
	 * The closing delimiter "--" plus the boundary plus "--" ends the multipart body; the flush
	 * pushes everything out before the response is read.
	 */
	private FeedbackLog feedbackFieldEnd(OutputStream outputStream) throws IOException {
		String end = String.format("%s%s%s%s", BoundaryPrefix, Boundary, BoundaryPrefix, NewLine);
		outputStream.write(end.getBytes());
		outputStream.flush();
		return this;
	}

	/**
	 * Actual execution of feedback function.
	 */
	private void feedbackImpl() throws IOException {
		HttpURLConnection connection = null;
		OutputStream outputStream = null;

		try {
			URL url = new URL(WeatherConstant.host + "weather/zh/log/android");
			connection = (HttpURLConnection) url.openConnection();
			// Connect and read each give up after 2500 ms, and the timeout surfaces as an
			// exception.
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(2500);
			connection.setRequestMethod(FeedbackMethod);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "Utf-8");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + Boundary);

			// Http data pack output stream
			outputStream = new DataOutputStream(connection.getOutputStream());

			// Package text field
			feedbackTextField(outputStream, IMEIKey, IMEI).feedbackTextField(outputStream, FeedbackModelKey, model).feedbackTextField(
					outputStream, FeedbackBrandKey, brand).feedbackTextField(outputStream, FeedbackReleaseKey, software_version)
					.feedbackTextField(outputStream, FeedbackSdkIntKey, osVersion).feedbackTextField(outputStream, FeedbackLogKey,
							feedbacklogValue).feedbackTextField(outputStream, LongitudeKey, longitude).feedbackTextField(outputStream, LatitudeKey,
							latitude).feedbackFieldEnd(outputStream);

			// Log the http server response
			int code = connection.getResponseCode();
			// Reading the code completes the exchange; the code and message are only logged, not
			// returned.
			String message = connection.getResponseMessage();
			Log.v("FeedbackLog", "Code:" + code);
			Log.v("FeedbackLog", "Message:" + message);

		} catch (Exception exception) {
			exception.printStackTrace();
			// Rethrown after printing; the finally block still closes the stream and disconnects
			// first.
			throw exception;
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * The text is kept in a field that the new thread reads when feedbackImpl runs; failures on
	 * that thread are only printed, and the caller gets no result.
	 */
	public void feedbackLog(String log) {
		feedbacklogValue = log;
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						feedbackImpl();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
