/*
 * An eagerly created singleton; every caller of getInstance gets the same instance.
 */
package com.gartetor.scholarship;

import com.gartetor.ui.ScholarshipCallback;

/** Takes the scholarship screens' link to the main screen; with none of them here, it keeps nothing. */
public class ScholarshipManager {
	private static final ScholarshipManager INSTANCE = new ScholarshipManager();

	public static ScholarshipManager getInstance() {
		return INSTANCE;
	}

	public void setCallback(ScholarshipCallback callback) {
	}
}
