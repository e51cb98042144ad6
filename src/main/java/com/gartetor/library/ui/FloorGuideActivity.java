/*
 * Shows a web page in a WebAppViewerFragment built from the WebViewerParams extra, with a back
 * button and a map button. loadMap either posts cached OpenMapParams straight to FloorGuideHandler
 * as message 1, or shows the loading view and starts FloorLocationFetcher on a new thread. A back
 * press steps through the page's history before it leaves the activity.
 */
package com.gartetor.library.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.chaoxing.core.BaseFragmentActivity;
import com.gartetor.document.WebViewerParams;
import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.ui.WebAppViewerFragment;

public class FloorGuideActivity extends BaseFragmentActivity {
	
	private Button backButton;
	private Button mapButton;
	
	View loadingView;
	
	private WebAppViewerFragment viewerFragment;
	
	Handler handler;
	
	/**
	 * Cached map parameters; while this is null, each loadMap call starts a new fetch.
	 */
	OpenMapParams mapParams = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floor_guide);
		handler = new FloorGuideHandler(this);
		WebViewerParams params = getIntent().getParcelableExtra("webViewerParams");
		// Without the params extra, no buttons are wired and no fragment is added.
		if(params != null) {
			initViews();
			viewerFragment = WebAppViewerFragment.newInstance(params);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, viewerFragment).commit();
		}
	}
	
	private void initViews() {
		backButton = (Button) findViewById(R.id.rightBtn);
		backButton.setOnClickListener(new FloorGuideBackListener(this));
		mapButton = (Button) findViewById(R.id.mapBtn);
		mapButton.setOnClickListener(new FloorGuideClickListener(this));
		loadingView = findViewById(R.id.loading);
	}
	
	final void loadMap() {
		if(mapParams != null) {
			handler.obtainMessage(1, mapParams).sendToTarget();
		} else {
			loadingView.setVisibility(View.VISIBLE);
			new Thread(new FloorLocationFetcher(this)).start();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Goes back within the web page while it has history. It leaves the activity only when the
		// page has no history or no fragment exists.
		if(viewerFragment != null && viewerFragment.canGoBack()) {
			viewerFragment.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
