/*
 * Tests FloorGuideActivity, a web page screen. Its back button walks page history, and its map
 * button fetches the library's location from StubServer before opening LibraryMapActivity.
 * fetchMap blocks until the loading view hides again, which marks the location answer as handled.
 */
package com.gartetor.library.ui;

import static com.gartetor.library.ui.SubscriptionFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloorGuideActivityTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		server.pointSettings();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opened with the params HomeFragment gives the floor guide channel. */
	private FloorGuideActivity open() {
		WebViewerParams params = new WebViewerParams();
		params.setShowTitleBar(true);
		params.setOpenType(0);
		// The page address does not point at the stub; the tests only check which URL the WebView
		// was asked to load.
		params.setUrl("http://floor.example/guide");
		params.setTitle("楼层导览");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloorGuideActivity.class)
				.putExtra("webViewerParams", params);
		return Robolectric.buildActivity(FloorGuideActivity.class, intent).setup().get();
	}

	/** Clicks the map button and runs the main looper until the location fetch has answered. */
	private void fetchMap(FloorGuideActivity activity) throws InterruptedException {
		activity.findViewById(R.id.mapBtn).performClick();
		// The loading view shows at once on click, before any answer, so the wait below cannot
		// pass early.
		assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
		waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
	}

	@Test
	public void showsThePageAndBackWalksItsHistory() {
		FloorGuideActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.web_view);
		assertEquals("http://floor.example/guide", shadowOf(web).getLastLoadedUrl());
		// History is pushed by hand; two entries give the first back press one step to go.
		shadowOf(web).pushEntryToHistory("http://floor.example/guide");
		shadowOf(web).pushEntryToHistory("http://floor.example/floor2");

		activity.findViewById(R.id.rightBtn).performClick();
		// With history, back returns to the previous page and the screen stays open; the second
		// press finds nothing left and finishes.
		assertEquals("http://floor.example/guide", web.getUrl());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.rightBtn).performClick();
		assertTrue(activity.isFinishing());

		// opened without a page, back leaves at once
		activity = Robolectric.buildActivity(FloorGuideActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mapButtonOpensTheLibraryOnTheMapOrToastsFailure() throws Exception {
		FloorGuideActivity activity = open();
		fetchMap(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// With the stub's default answer, the map screen gets that library's name and coordinates,
		// checked to a 1e-9 tolerance.
		assertEquals(LibraryMapActivity.class.getName(), started.getComponent().getClassName());
		OpenMapParams map = started.getParcelableExtra("OpenMapParams");
		assertEquals("社科院图书馆", map.getName());
		assertEquals(116.3398, map.getLongitude(), 1e-9);
		assertEquals(39.9073, map.getLatitude(), 1e-9);

		// Overriding the route to return an empty corps list leaves no coordinates, so the failure
		// toast shows and no screen starts.
		server.route("/info/library_near.action", request -> "{\"corps\":[]}");
		activity = open();
		fetchMap(activity);
		assertEquals("获取坐标失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
