/*
 * Stand-in base for the screens this code only opens and whose content is the rest of a larger
 * program (bookshelf, media lists, feedback, RSS content, ISBN lookup, ...): it shows the screen's
 * title (the "title" extra, else the screen's name) and each extra it was given, one per line.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlainScreenActivity extends Activity {

	protected LinearLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		String title = getIntent().getStringExtra("title");
		setTitle(title != null ? title : getClass().getSimpleName());
		addLine(getTitle().toString());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				addLine(key + ": " + extras.get(key));
			}
		}
		setContentView(content);
	}

	protected TextView addLine(String text) {
		TextView line = new TextView(this);
		line.setText(text);
		content.addView(line);
		return line;
	}

	/** A button that answers the screen that opened this one. */
	protected Button addButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		content.addView(button);
		return button;
	}
}
