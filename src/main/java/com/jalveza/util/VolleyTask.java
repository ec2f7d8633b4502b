/*
 * Tracks Volley requests in flight, keyed by URL, on top of a shared RequestQueue. addTask tags
 * each request with its URL, gives it a fixed-timeout retry policy and records it in tasks. The
 * queue's finished listener and removeTask remove entries again.
 */
package com.jalveza.util;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 网络请求任务
 * 
 *
 * @param <T>
 */
public class VolleyTask<T> {
	/**
	 * 请求队列
	 */
	private RequestQueue requestQueue;

	/**
	 * Returns false for a null or empty url; the guard also keeps a null key away from the
	 * ConcurrentHashMap, which rejects null keys.
	 */
	public boolean containsTask(String url) {

		if (!TextUtils.isEmpty(url))
			return tasks.containsKey(url);
		else
			return false;
	}

	/**
	 * 增加网络请求任务
	 * 
	 * @param timeout
	 *            超时时间
	 * @param maxRetries
	 *            重试次数
	 * @param request
	 *            网络请求
	 * @return VolleyTask
	 */
	public VolleyTask<T> addTask(final int timeout, final int maxRetries,
			Request<T> request) {
		final String url = request.getUrl();
		request.setTag(url);
		request.setRetryPolicy(new RetryPolicy() {
			// Each non-null error raises retries, and the policy throws once retries has reached
			// maxRetries. With maxRetries 2, the first two errors retry and the third ends the
			// request, so it makes at most three attempts. maxRetries 0 allows a single attempt.
			private int retries = 0;

			@Override
			public int getCurrentTimeout() {
				return timeout;
			}

			@Override
			public int getCurrentRetryCount() {
				return retries;
			}

			// The request is sent again until it has been retried maxRetries times.
			@Override
			public void retry(VolleyError error) throws VolleyError {
				if (error != null)
					if (retries++ >= maxRetries) {
						tasks.remove(url);
						throw error;
					}

			}

		});
		requestQueue.add(request);
		// A second request to the same URL replaces this map entry, though both requests stay
		// queued.
		this.tasks.put(url, request);
		return this;
	}

	/**
	 * 取消该url对应的请求
	 * 
	 * @param url
	 *            请求的url
	 * @return VolleyTask
	 */
	public VolleyTask<T> removeTask(String url) {

		// Cancels every queued request tagged with this URL, including duplicates added by
		// addTask.
		requestQueue.cancelAll(url);
		tasks.remove(url);
		return this;

	}

	public ConcurrentMap<String, Request<T>> getTasks() {
		return this.tasks;
	}

	/**
	 * 实例化VolleyTask。
	 * 
	 * @param queue
	 *            请求队列
	 */
	public VolleyTask(RequestQueue queue) {

		requestQueue = queue;
		// 请求完成，从当前任务列表中删除
		requestQueue
				.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<T>() {

					@Override
					public void onRequestFinished(Request<T> request) {
						// The tag is the URL set in addTask, so it matches the map key.
						String url = (String) request.getTag();
						if (tasks.containsKey(url))
							tasks.remove(url);
					}
				});

		tasks = new ConcurrentHashMap<String, Request<T>>();
	}

	/**
	 * 网络请求的集合，线程安全的Map
	 */

	private ConcurrentMap<String, Request<T>> tasks;
}
