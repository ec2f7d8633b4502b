/*
 * Volley request that turns the server's JSON reply into a weather object with
 * JXWeatherMode.makeWeatherMode and keeps the raw JSON in ACache under key_name. When building the
 * object throws, it rebuilds it from the last cached JSON for that key instead of reporting an
 * error, so the listener may receive older data or null.
 */
package com.jalveza.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalveza.cache.ACache;
import com.jalveza.mode.JXWeatherMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 永修天气Requset
 *
 */
public class JXWeatherRequset<T> extends Request<T> {

	private final String TAG = "JXWeatherRequset";
	private final Class<T> clazz;
	private final Response.Listener<T> listener;
	private final Context context;
	private final String key_name;

	/**
	 * Public JXWeatherRequset constructor; the request is always sent as GET.
	 */

	public JXWeatherRequset(int method, String url,
			Response.ErrorListener errorlistener, Class<T> clazz,
			Response.Listener<T> listener, Context context, String key_name) {
		// The method argument is ignored, so the request is always sent as GET.
		super(Method.GET, url, errorlistener);
		this.clazz = clazz;
		this.listener = listener;
		this.context = context;
		this.key_name = key_name;
	}

	T mode = null;
	ACache aCache;
	String jsonResponse;

	@Override
	protected Response<T> parseNetworkResponse(
			NetworkResponse response) {

		Response<T> result = null;
		// A missing or empty body is the only case passed to the error listener.
		if (null == response.data || 0 == response.data.length)// 网络错误
			result = Response
					.error(new ParseError(new IllegalArgumentException(
							"Network response is null or empty")));
		else {
			T cachedMode = null;
			try {

				String json = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));

				if (TextUtils.isEmpty(json))// 解析错误
					result = Response
							.error(new ParseError(new IllegalArgumentException(
									"Parse response to json is null or empty")));
				else {

					// Build the weather data from the json, then cache the json that parsed
					aCache = ACache.get(context);
					if (null != json) {
						mode = (T) JXWeatherMode
								.makeWeatherMode(this.context, json);
						// The JSON is cached only after makeWeatherMode returns without throwing,
						// so a reply that fails to parse never replaces the previous cached copy.
						aCache.put(key_name, json);
					}

					// A null cache entry means Volley's own HTTP cache stores nothing, so reuse
					// depends on ACache alone.
					result = Response.success(mode, null);
				}

			} catch (Exception e) {
				// Fall back to the last cached response
				aCache = ACache.get(context);
				try {
					if (null != aCache.getAsString(key_name)) {
						cachedMode = (T) JXWeatherMode
								.makeWeatherMode(context,
										aCache.getAsString(key_name));
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// Reported as success even when nothing was cached, in which case the listener
				// receives null.
				result = Response.success(cachedMode, null);

			}
		}
		return result;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	/**
	 * Returns def when the object is null, the key is missing or JSON null, or getString throws;
	 * for example, {"t":null} with key "t" gives def.
	 */
	private String resolveString(JSONObject jsonObj, String data, String def) {
		String res = def;
		try {
			if (null == jsonObj || jsonObj.isNull(data)) {
			} else {
				res = jsonObj.getString(data);
			}
		} catch (Exception e) {
		}

		return res;
	}

	/**
	 * Returns null under the same conditions, and logs any exception.
	 */
	private JSONArray resolveArray(JSONObject jsonObj, String data) {
		JSONArray d = null;
		try {
			if (null == jsonObj) {
				d = null;
			} else {
				if (jsonObj.isNull(data))
					d = null;
				else
					d = jsonObj.getJSONArray(data);
			}
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		}
		return d;
	}

}
