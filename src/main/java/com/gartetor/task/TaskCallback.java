/*
 * Main-thread hooks for one task's start, progress values and result, as BaseAsyncTask calls them.
 */
package com.gartetor.task;

/** Told of a task's start, its progress and its result, on the main thread. */
public interface TaskCallback {

	void onPreExecute();

	void onPostExecute(Object result);

	void onUpdateProgress(Object progress);

}
