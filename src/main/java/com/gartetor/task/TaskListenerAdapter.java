/*
 * Empty implementation of every TaskCallback hook, so a listener can extend it and override only
 * the calls it needs.
 */
package com.gartetor.task;

/** A TaskCallback that does nothing, for listeners that want only some of the calls. */
public class TaskListenerAdapter implements TaskCallback {

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(Object result) {
	}

	@Override
	public void onUpdateProgress(Object progress) {
	}

}
