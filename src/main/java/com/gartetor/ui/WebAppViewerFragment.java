/*
 * Shows one WebViewerParams page. onCreate reads the params that newInstance stored in the
 * arguments, and onCreateView builds the title, both bars and the WebView from them before
 * starting the load. Page events reach overridable hooks: PageClient forwards finished loads to
 * onPageFinished, and ClientBridge forwards JavaScript calls to handleClientFunction on the main
 * thread. The hosting activity drives back navigation through canGoBack and goBack, which use the
 * WebView created in onCreateView.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlib.R;

/**
 * A web page: the params' URL in a WebView under a title bar, with a bottom bar holding the
 * page toolbar (back, forward, reload). Pages call the client through the "client" JavaScript
 * object: client.call(clientFunc, param).
 */
public class WebAppViewerFragment extends Fragment {

	/**
	 * Set in onCreate, before onCreateView reads it; protected so subclasses can consult the same
	 * params in their hooks.
	 */
	protected WebViewerParams webViewerParams;

	private WebView webView;
	private TextView titleView;
	private View bottomBar;
	private View toolbar;

	/**
	 * The params travel in the arguments bundle, so the fragment manager can rebuild the fragment
	 * with the same params after recreation.
	 */
	public static WebAppViewerFragment newInstance(WebViewerParams params) {
		WebAppViewerFragment fragment = new WebAppViewerFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("webViewerParams", params);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webViewerParams = getArguments().getParcelable("webViewerParams");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web_viewer, container, false);
		titleView = (TextView) view.findViewById(R.id.web_title);
		titleView.setVisibility(webViewerParams.isShowTitleBar() ? View.VISIBLE : View.GONE);
		// Must follow the titleView lookup, since setPageTitle writes to titleView; the text is
		// set even when the bar is hidden.
		setPageTitle(webViewerParams.getTitle());
		bottomBar = view.findViewById(R.id.web_bottom_bar);
		toolbar = view.findViewById(R.id.web_toolbar);
		// Only toolbar mode 1 shows the toolbar; every other mode hides it. The toolbar must
		// already be looked up at this point.
		setToolbarVisible(webViewerParams.getToolbarMode() == 1);
		webView = (WebView) view.findViewById(R.id.web_view);
		// JavaScript is required for pages to run at all and to reach the "client" object added
		// below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageClient());
		// The page sees ClientBridge as the global "client", so its only callable method is
		// call(clientFunc, param).
		webView.addJavascriptInterface(new ClientBridge(), "client");
		ToolbarListener listener = new ToolbarListener();
		view.findViewById(R.id.web_back).setOnClickListener(listener);
		view.findViewById(R.id.web_forward).setOnClickListener(listener);
		view.findViewById(R.id.web_reload).setOnClickListener(listener);
		// The load comes last, so the first page already has the client object and PageClient
		// installed.
		webView.loadUrl(webViewerParams.getUrl());
		return view;
	}

	/**
	 * Uses the WebView created in onCreateView, so the view must exist before the activity asks.
	 */
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	/** Called when a page has finished loading. */
	public void onPageFinished(WebView view, String url) {
	}

	/** Without its own title bar, the page's title shows as the screen's title. */
	public void setPageTitle(String title) {
		titleView.setText(title);
		if (!webViewerParams.isShowTitleBar()) {
			// When the fragment's own title bar is hidden, the activity title is the only visible
			// title.
			getActivity().setTitle(title);
		}
	}

	public void setBottomBarVisible(boolean visible) {
		// GONE removes the bar from layout rather than leaving an empty gap.
		bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setToolbarVisible(boolean visible) {
		toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** A function the page asks the client for; those this screen doesn't know are ignored. */
	public void handleClientFunction(String clientFunc, String param) {
	}

	private class PageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Subclasses override the fragment's onPageFinished rather than supplying their own
			// WebViewClient.
			WebAppViewerFragment.this.onPageFinished(view, url);
		}
	}

	/** Page calls arrive on a background thread and are handled on the main thread. */
	private class ClientBridge {
		@JavascriptInterface
		public void call(final String clientFunc, final String param) {
			// The WebView queues the Runnable on the main thread, where views may be touched.
			webView.post(new Runnable() {
				@Override
				public void run() {
					// A call queued before the fragment was detached is dropped, so
					// handleClientFunction never runs without an activity.
					if (isAdded()) {
						handleClientFunction(clientFunc, param);
					}
				}
			});
		}
	}

	private class ToolbarListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only back, forward and reload get this listener; back and forward do nothing when
			// there is no history in that direction.
			int id = v.getId();
			if (id == R.id.web_back) {
				if (webView.canGoBack()) {
					webView.goBack();
				}
			} else if (id == R.id.web_forward) {
				if (webView.canGoForward()) {
					webView.goForward();
				}
			} else {
				// The remaining registered button is web_reload, which reloads the current page.
				webView.reload();
			}
		}
	}
}
