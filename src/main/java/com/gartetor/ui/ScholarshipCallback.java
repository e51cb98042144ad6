package com.gartetor.ui;

import android.app.Activity;

/** The scholarship screens' link to the main screen that registered it. */
public class ScholarshipCallback {
	private final Activity activity;

	public ScholarshipCallback(Activity activity) {
		this.activity = activity;
	}
}
