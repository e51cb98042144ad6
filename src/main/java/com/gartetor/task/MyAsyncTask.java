/*
 * AsyncTask base whose start runs on the shared thread pool and whose finished flag turns true in
 * onPostExecute or onCancelled(Object). Subclasses that override either must call super, or
 * isFinished never becomes true.
 */
package com.gartetor.task;

import android.os.AsyncTask;

/**
 * An AsyncTask over plain objects. It counts as finished from the moment its base onPostExecute
 * (or onCancelled) runs, so a subclass that calls super.onPostExecute before telling its listener
 * lets that listener start the next task.
 */
public abstract class MyAsyncTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Volatile so a read from another thread sees the value set on the main thread.
	 */
	private volatile boolean finished;

	/** Runs the task on the shared pool, so one task does not wait for another. */
	public void start(Object... params) {
		// Uses the pool explicitly instead of execute, whose default executor may run tasks one at
		// a time.
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	protected void onPostExecute(Object result) {
		finished = true;
	}

	@Override
	protected void onCancelled(Object result) {
		finished = true;
	}

}
