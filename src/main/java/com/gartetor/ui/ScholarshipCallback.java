/*
 * Carries no state or behavior: the constructor accepts an Activity and discards it.
 */
package com.gartetor.ui;

import android.app.Activity;

/** The scholarship screens' link to the main screen; it keeps no reference to the screen. */
public class ScholarshipCallback {
	public ScholarshipCallback(Activity activity) {
	}
}
