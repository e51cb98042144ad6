/*
 * Stand-in for the barcode camera screen (no camera here): a plain screen where a code typed into
 * its field stands for the scanned one and comes back as "CaptureIsbn"; the manual-entry button
 * asks the opener for its own ISBN entry with "inputIsbn" instead.
 */
package com.google.zxing.client.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gartetor.ui.PlainScreenActivity;

public class CaptureActivity2 extends PlainScreenActivity {

	private EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		codeInput = new EditText(this);
		content.addView(codeInput);
		addButton("扫描", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(new Intent().putExtra("CaptureIsbn", codeInput.getText().toString()));
			}
		});
		addButton("手动输入ISBN", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(new Intent().putExtra("inputIsbn", true));
			}
		});
	}

	private void answer(Intent data) {
		setResult(RESULT_OK, data);
		finish();
	}
}
