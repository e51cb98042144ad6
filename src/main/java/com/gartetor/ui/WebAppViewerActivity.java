/*
 * Hosts one web page screen in a bare FrameLayout: on a fresh start it builds a
 * WebAppViewerFragment from the launching intent's "webViewerParams" extra and puts it in the
 * container. Back is routed to that fragment's page history first. On recreation the fragment
 * manager has already restored the fragment, so the activity only looks it up again rather than
 * adding a second one.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlib.R;

/** A web page screen: the "webViewerParams" extra's URL under its title, in a WebAppViewerFragment. */
public class WebAppViewerActivity extends FragmentActivity {

	/**
	 * Needed by onBackPressed; onCreate assigns it in both branches, so it must run before any
	 * Back press reaches this screen.
	 */
	private WebAppViewerFragment viewerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		// The fixed id lets the replace transaction and the later findFragmentById address the
		// same container after the activity is recreated.
		container.setId(R.id.container);
		setContentView(container);
		// A non-null bundle means the fragment manager restores the earlier fragment; replacing it
		// here would stack a new page load on top of the restored one.
		if (savedInstanceState == null) {
			WebViewerParams params = getIntent().getParcelableExtra("webViewerParams");
			viewerFragment = newViewerFragment(params);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, viewerFragment).commit();
		} else {
			viewerFragment = (WebAppViewerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	/** The fragment that shows the page; a screen with its own page rules gives its own. */
	protected WebAppViewerFragment newViewerFragment(WebViewerParams params) {
		return WebAppViewerFragment.newInstance(params);
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first.
		if (viewerFragment.canGoBack()) {
			viewerFragment.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
