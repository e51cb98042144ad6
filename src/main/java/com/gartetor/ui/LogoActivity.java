/*
 * Launch screen that runs the subclass's data setup, starts the screen from getMainIntent and
 * finishes itself.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;

/** The launch screen: prepares the app's data, then opens the main screen and closes. */
public abstract class LogoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on the main thread before the next screen starts, so the main screen sees the
		// prepared data.
		initData();
		startActivity(getMainIntent());
		// Finishing right away keeps this screen out of the back stack.
		finish();
	}

	protected abstract void initData();

	protected abstract Intent getMainIntent();
}
