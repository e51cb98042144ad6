/*
 * Bridges MyAsyncTask's main-thread callbacks to one optional TaskCallback, set by setListener
 * before the task starts; with no listener set the callbacks do nothing.
 */
package com.gartetor.task;

/** A task that tells one TaskCallback of its start, progress and result. */
public abstract class BaseAsyncTask extends MyAsyncTask {

	private TaskCallback listener;

	public void setListener(TaskCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Forwards only the first value of each publishProgress call; an empty call is dropped.
		if (listener != null && values.length > 0) {
			listener.onUpdateProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// super runs first so isFinished() already returns true while the listener handles the
		// result.
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
