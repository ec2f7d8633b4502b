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
 * @param <TianQiBao>天气对象
 */
public class WeatherRequest<TianQiBao> extends Request<TianQiBao> {

	private final Gson gson = new Gson();
	private final Class<TianQiBao> clazz;
	private final Response.Listener<TianQiBao> listener;

	/**
	 * Public constructor; the request is always sent as GET.
	 */

	public WeatherRequest(int method, String url,
			Response.ErrorListener errorListener, Class<TianQiBao> clazz,
			Response.Listener<TianQiBao> listener) {
		super(Method.GET, url, errorListener);

		this.clazz = clazz;
		this.listener = listener;
	}

	@Override
	protected Response<TianQiBao> parseNetworkResponse(NetworkResponse response) {
		try {
			Log.v("Volley", String.valueOf(Thread.currentThread().getId()));
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			return Response.success(gson.fromJson(json, clazz), null);
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(TianQiBao response) {
		listener.onResponse(response);
	}

}
