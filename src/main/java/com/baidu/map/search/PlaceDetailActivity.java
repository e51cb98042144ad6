/*
 * Builds a vertical layout in code for one place: it parses the intent's "result" extra into a
 * PlaceDetailInfo and adds one text row per field under a main image view. The static image
 * references are set in onCreate and cleared in onDestroy, and isShowing reports whether the
 * screen is between those two calls.
 */
package com.baidu.map.search;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a place's detail from the raw JSON in the "result" extra: name, address, phone (a tap
 * dials it), opening hours and website. The image views are static so that BitmapHandler can
 * reach them; they are null while the screen isn't showing.
 */
public class PlaceDetailActivity extends Activity {
	static ImageView mainImageView;
	static SparseArray<ImageView> imageViews;
	TextView phoneText;

	static boolean isShowing() {
		return mainImageView != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlaceDetailInfo info = new PlaceDetailInfo();
		// The parse result is ignored, so an unreadable reply still shows the screen with whatever
		// the info holds.
		JsonParser.parse(getIntent().getStringExtra("result"), info);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mainImageView = new ImageView(this);
		layout.addView(mainImageView);
		imageViews = new SparseArray<ImageView>();
		addText(layout, info.name);
		addText(layout, info.address);
		phoneText = addText(layout, info.phone);
		phoneText.setOnClickListener(new DialClickListener(this));
		addText(layout, info.openHours);
		addText(layout, info.website);
		setContentView(layout);
	}

	private TextView addText(LinearLayout layout, String text) {
		TextView view = new TextView(this);
		view.setText(text);
		layout.addView(view);
		return view;
	}

	@Override
	protected void onDestroy() {
		// Clearing the statics drops the last static references to this screen's views once it
		// closes.
		mainImageView = null;
		imageViews = null;
		super.onDestroy();
	}
}
