package com.gartetor.scholarship;

import com.gartetor.ui.ScholarshipCallback;

/** Holds the callback through which the scholarship screens reach the current main screen. */
public class ScholarshipManager {
	private static final ScholarshipManager INSTANCE = new ScholarshipManager();

	private ScholarshipCallback callback;

	public static ScholarshipManager getInstance() {
		return INSTANCE;
	}

	public void setCallback(ScholarshipCallback callback) {
		this.callback = callback;
	}
}
