/*
 * Background task that downloads a corp list from the URL given as its first argument. It
 * publishes each parsed CorpInfo as a progress item and finishes with the parser's success flag.
 * The listener hears about start, each item and finish through onPreExecute, onProgressUpdate and
 * onPostExecute. Its callbacks fire only if setListener was called before those hooks run.
 */
package com.gartetor.superlibshekeyuanyjsytu.search;

import com.gartetor.superlib.document.CorpInfo;
import com.gartetor.superlibshekeyuanyjsytu.util.CorpParser;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.task.TaskCallback;
import com.gartetor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CorpListTask extends BaseAsyncTask {

	private static final String TAG = CorpListTask.class.getSimpleName();

	private TaskCallback listener;

	@Override
	protected void onPostExecute(Object result) {
		notifyPostExecute((Boolean) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		notifyProgress((CorpInfo[]) values);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return searchCorps((String[]) params);
	}

	protected Boolean searchCorps(String... params) {
		String url;
		
		boolean result;
		List<CorpInfo> corps = new ArrayList<CorpInfo>();
		url = params[0];
		LogUtil.log(TAG, "" + url);

		result = CorpParser.parseCorps(url, corps);
		for (CorpInfo corpInfo : corps) {
			// Published, so the listener runs on the main thread before the result.
			publishProgress(new CorpInfo[] { corpInfo });
		}

		return result;
	}

	/**
	 * Each publish carries a one-element array, so only values[0] is passed on.
	 */
	protected void notifyProgress(CorpInfo... values) {
		super.onProgressUpdate(values);
		if (listener != null) {
			listener.onUpdateProgress(values[0]);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	protected void notifyPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

	@Override
	public void setListener(TaskCallback listener) {
		this.listener = listener;
	}

}
