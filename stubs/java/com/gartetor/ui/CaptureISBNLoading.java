/*
 * Stand-in for the larger program's ISBN / borrow-machine lookup screen: a plain screen that shows
 * the scanned code ("CaptureIsbn"); its button answers result 1, which asks the opener to confirm
 * leaving for the settings.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.view.View;

public class CaptureISBNLoading extends PlainScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addButton("设置", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(1);
				finish();
			}
		});
	}
}
