package com.jalveza.network;

import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Feedback the text, the file and other data both. Such feedback data can be text such as the email feedbackEmail, the
 * name , the feedback text, the bug feedback file and so on.
 */
public class Feedback {
	private static final String FeedbackMethod = "POST";

	// Send the http request boundary and start info
	private static final String Boundary = "----WebKitFormBoundarymJMElHAYKW0wXly0";

	private static final String BoundaryPrefix = "--";

	// New line
	private static final String NewLine = "\r\n";

	// text and file, text url, text key, feedbacked files key
	private String feedbackText, feedbackUrl, feedbackTextKey, feedbackFilesKey, feedbackEmailKey, feedbackEmail;

	// feedbacked file paths
	private ArrayList<String> feedbackFiles;

	// Http used to connect the connectionTimeout
	private int connectionTimeout;

	// Http used to read the timeout
	private int readTimeout;

	// Feedback in the background and use AsyncTask
	private AsyncTask feedbackTask;

	/**
	 * Public constructor
	 *
	 * @param requestUrl to set this constructor url.
	 */
	public Feedback(String requestUrl) {
		feedbackUrl = requestUrl;
	}

	/**
	 * Set the http connect timeout
	 */
	public Feedback setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
		return this;
	}

	/**
	 * Set reading the content of the http timeout
	 */
	public Feedback setReadTimeout(int timeout) {
		readTimeout = timeout;
		return this;
	}

	/**
	 * Set the email feedbackEmail feedback key, eg, name.
	 *
	 * @param emailKey feedbackEmail key.
	 */
	public Feedback setFeedbackEmailKey(String emailKey) {
		feedbackEmailKey = emailKey;
		return this;
	}

	/**
	 * Set the email feedbackEmail value, eg, 'abcdefg'.
	 *
	 * @param email feedbackEmail value.
	 */
	public Feedback setFeedbackEmail(String email) {
		feedbackEmail = email;
		return this;
	}

	/**
	 * Set the feedback text key, name, and so on.
	 *
	 * @param textKey feedback text key.
	 */
	public Feedback setFeedbackTextKey(String textKey) {
		feedbackTextKey = textKey;
		return this;
	}

	/**
	 * Set the feedback text value, eg, 'abcdefg'.
	 *
	 * @param text feedback text value.
	 */
	public Feedback setFeedbackText(String text) {
		feedbackText = text;
		return this;
	}

	/**
	 * Set the form field key of the feedback files.
	 *
	 * @param fileKey file field key.
	 */
	public Feedback setFeedbackFileKey(String fileKey) {
		feedbackFilesKey = fileKey;
		return this;
	}

	/**
	 * Add the feedback file path
	 *
	 * @param filePaths feedback file path
	 */
	public Feedback setFeedbackFile(ArrayList<String> filePaths) {
		feedbackFiles = filePaths;
		return this;
	}

	/**
	 * Check the current is feedbacking or no.
	 *
	 * @return if feedbacking or not
	 */
	public boolean isFeedbacking() {
		return feedbackTask == null ? false : AsyncTask.Status.RUNNING == feedbackTask.getStatus();
	}

	/***
	 * feedbacked data start in the background
	 */
	public void feedback(final FeedbackResultHandler handler) {
		if (!isFeedbacking()) {
			if (feedbackTask == null || AsyncTask.Status.FINISHED == feedbackTask.getStatus()) {
				feedbackTask = new AsyncTask() {
					@Override
					protected Object doInBackground(Object[] params) {
						try {
							feedbackImpl(handler);
						} catch (IOException exception) {
							exception.printStackTrace();
							return exception;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Object data) {
						if (data != null) {
							handler.handleException((Exception) data);
						}
					}
				};
			}

			feedbackTask.execute();
		}
	}

	/**
	 * Actual execution of feedback function.
	 *
	 * @param handler feedback response handler function.
	 */
	private void feedbackImpl(FeedbackResultHandler handler) throws IOException {
		HttpURLConnection connection = null;
		OutputStream outputStream = null;

		try {
			URL url = new URL(feedbackUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectionTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod(FeedbackMethod);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "Utf-8");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + Boundary);

			// Http data pack output stream
			outputStream = new DataOutputStream(connection.getOutputStream());

			// Package text field
			feedbackTextField(outputStream, feedbackEmailKey, feedbackEmail).feedbackTextField(outputStream, feedbackTextKey,
					feedbackText).feedbackFileField(outputStream, feedbackFilesKey, feedbackFiles).feedbackFieldEnd(outputStream);

			// Process http server data handler
			handler.handleResult(connection.getResponseCode(), connection.getResponseMessage());
		} catch (Exception exception) {
			exception.printStackTrace();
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
	 * Write one multipart text field.
	 */
	private Feedback feedbackTextField(OutputStream outputStream, String key, String value) throws IOException {
		StringBuffer buffer = new StringBuffer();
		buffer.append(BoundaryPrefix).append(Boundary).append(NewLine).append(String.format("Content-Disposition: form-data; name=\"%s\"", key)).append(
				NewLine).append(NewLine).append(value).append(NewLine);

		String field = buffer.toString();
		outputStream.write(field.getBytes());
		return this;
	}

	/**
	 * Write feedback file.
	 */
	private Feedback feedbackFileField(OutputStream outputStream, String key, ArrayList<String> files) throws IOException {
		if (files != null && !files.isEmpty()) {
			File file = null;
			StringBuffer buffer = null;
			InputStream inputStream = null;

			byte[] buf = new byte[1024 << 2];
			int length = 0;

			for (int index = 0; index < files.size(); ++index) {
				file = new File(files.get(index));
				buffer = new StringBuffer();
				buffer.append(BoundaryPrefix).append(Boundary).append(NewLine).append(
						String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"", key, file.getName())).append(NewLine).append(
						"Content-Type: application/octet-stream").append(NewLine).append(NewLine);
				outputStream.write(buffer.toString().getBytes());

				inputStream = new DataInputStream(new FileInputStream(file));
				while (-1 != (length = inputStream.read(buf))) {
					outputStream.write(buf, 0, length);
				}
				outputStream.write(NewLine.getBytes());
				inputStream.close();
			}
		}
		return this;
	}

	/**
	 * Write feedback end flag.
	 */
	private Feedback feedbackFieldEnd(OutputStream outputStream) throws IOException {
		String end = String.format("%s%s%s%s", BoundaryPrefix, Boundary, BoundaryPrefix, NewLine);
		outputStream.write(end.getBytes());
		outputStream.flush();
		return this;
	}

	/**
	 * Feedback result handler, specify to deal with the feedback data result.
	 * When feedback data is writen, this function will be called.
	 */
	public interface FeedbackResultHandler {
		/***
		 * HTTP response to deal with the code and message
		 */
		public void handleResult(int responseCode, String responseMessage);

		/***
		 * Called when sending the feedback data failed.
		 */
		public void handleException(Exception exception);
	}
}
