/*
 * Reuses the shared web viewer screen but fills it with a SuperLibWebFragment built from the same
 * WebViewerParams.
 */
package com.gartetor.library.ui;

import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.WebAppViewerFragment;

/** The library's own web page screen (holdings search and the app channels' pages). */
public class WebAppViewerJLActivity extends WebAppViewerActivity {

	@Override
	protected WebAppViewerFragment newViewerFragment(WebViewerParams params) {
		return SuperLibWebFragment.newInstance(params);
	}
}
