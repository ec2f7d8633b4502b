/*
 * Volley GET request that decodes the body with the charset named in its headers, maps the JSON
 * onto clazz with Gson and passes the object to the listener.
 */
package com.jalveza.network;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

/***
 * 天气Request
 *
 * @param <T>天气对象
 */
public class WeatherRequest<T> extends Request<T> {

	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final Response.Listener<T> listener;

	/**
	 * Public constructor; the request is always sent as GET.
	 */

	public WeatherRequest(int method, String url,
			Response.ErrorListener errorListener, Class<T> clazz,
			Response.Listener<T> listener) {
		// The method argument is ignored, so the request is always sent as GET.
		super(Method.GET, url, errorListener);

		this.clazz = clazz;
		this.listener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Logs the id of the worker thread that Volley runs parsing on.
			Log.v("Volley", String.valueOf(Thread.currentThread().getId()));
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			return Response.success(gson.fromJson(json, clazz), null);
		} catch (Exception e) {
			// Any failure, including malformed JSON or a null body, becomes a ParseError for the
			// error listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

}
