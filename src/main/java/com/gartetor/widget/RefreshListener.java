/*
 * Callback pair for a reloadable list: start a reload, or abandon one.
 */
package com.gartetor.widget;

/** Told to load a list again, or to stop loading it. */
public interface RefreshListener {

	void onRefresh();

	void onCancel();

}
