package com.gartetor.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.gartetor.statistics.dao.StatisticInfo;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.task.TaskCallback;
import com.gartetor.util.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Runs in the background to send one stored statistic request over HTTP and reports the record
 * back on success. doInBackground passes the array to validateAndSend, and onPostExecute forwards
 * the result to the listener through deliverResult.
 */
public class UploadTask extends MyAsyncTask {
	
	private TaskCallback listener;
	private Context context;

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((StatisticInfo) result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		StatisticInfo[] items = (StatisticInfo[]) params;
		return validateAndSend(items);
	}

	public UploadTask(Context context) {
		this.context = context;
	}

	protected StatisticInfo validateAndSend(StatisticInfo... items) {
		String result = null;
		// Only the first record is sent; StatisticsManager.startUpload passes a one-element array.
		StatisticInfo info = items[0];
		if (info == null || TextUtils.isEmpty(info.getUrl()))
			return null;
		StatisticsManager manager = StatisticsManager.getInstance(context);
		String account = manager.getUserName();
		int userId = manager.getUserId();
		// Records with no user name, or with the name guest, are sent without the signed-in user's
		// session: GET goes without cookies, and POST goes through httpPostCookie with false.
		if (TextUtils.isEmpty(info.getUserName()) ||
				info.getUserName().equalsIgnoreCase("guest")) {
			if (info.getMethod().equals("GET")) {
				result = HttpUtils.httpGetNoCookie(info.getUrl());
			} else if (info.getMethod().equals("POST")) {
				List<NameValuePair> params = HttpUtils.parseParams(info.getParams());
				result = HttpUtils.httpPostCookie(info.getUrl(), params, false);
			}
		} else {
			// A record made by a named user is sent only while that same user, matched by both
			// name and id, is signed in. Otherwise null is returned and the record is not deleted.
			if (TextUtils.isEmpty(account)
					|| !account.equals(info.getUserName()) || userId != info.getUserId()) {
				return null;
			}
			if (info.getMethod().equals("GET")) {
				result = HttpUtils.httpGet(info.getUrl());
			} else if (info.getMethod().equals("POST")) {
				List<NameValuePair> params = HttpUtils.parseParams(info.getParams());
				result = HttpUtils.httpPost(info.getUrl(), params);
			}
		}
		// Returning the record, not the response body, lets the callback delete it by id. A method
		// other than GET or POST leaves result null, so nothing is deleted.
		return result != null ? info : null;
	}

	protected void deliverResult(StatisticInfo result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

	public void setListener(TaskCallback listener) {
		this.listener = listener;
	}

}
