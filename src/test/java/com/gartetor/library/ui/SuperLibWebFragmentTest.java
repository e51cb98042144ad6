/*
 * Robolectric test of WebAppViewerJLActivity opened with WebViewerParams. It feeds page-finished
 * events for URLs carrying query markers to the activity's WebViewClient, and checks the title and
 * bottom bar they set. It then calls the page's JavaScript bridge directly. CLIENT_MAP must start
 * LibraryMapActivity with the JSON fields copied into OpenMapParams, while an unknown function
 * starts nothing.
 */
package com.gartetor.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuperLibWebFragmentTest {

	@Test
	public void titlesAndBarsFollowTheUrlMarkersAndClientMapOpensTheMap() throws Exception {
		// As HomeFragment opens a library web channel.
		WebViewerParams params = new WebViewerParams();
		params.setOpenType(1);
		params.setUrl("http://lib.example/opac");
		params.setTitle("馆藏查询");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAppViewerJLActivity.class)
				.putExtra("webViewerParams", params);
		WebAppViewerJLActivity activity = Robolectric.buildActivity(WebAppViewerJLActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.web_view);
		// The params URL is loaded as soon as the activity is set up.
		assertEquals("http://lib.example/opac", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		TextView title = (TextView) activity.findViewById(R.id.web_title);
		View bottomBar = activity.findViewById(R.id.web_bottom_bar);

		// A query marker chooses the title: gcseach gives "查询结果" and appview gives "我的预约".
		client.onPageFinished(web, "http://lib.example/s?gcseach=gcseach");
		assertEquals("查询结果", title.getText().toString());
		client.onPageFinished(web, "http://lib.example/s?a=1&appview=appview");
		assertEquals("我的预约", title.getText().toString());
		// An empty URL matches no marker and leaves the title as it was.
		client.onPageFinished(web, "");
		assertEquals("我的预约", title.getText().toString());
		// gcdetail restores the params title and hides the bottom bar.
		client.onPageFinished(web, "http://lib.example/s?a=1&gcdetail=gcdetail");
		assertEquals("馆藏查询", title.getText().toString());
		assertEquals(View.GONE, bottomBar.getVisibility());

		// The page's JavaScript bridge: CLIENT_MAP opens the map, an unknown function is ignored.
		Object bridge = shadowOf(web).getJavascriptInterface("client");
		// The bridge is reached by reflection, with access forced, since its class is not visible
		// to the test.
		Method call = bridge.getClass().getMethod("call", String.class, String.class);
		call.setAccessible(true);
		call.invoke(bridge, "CLIENT_SHARE", "{}");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		call.invoke(bridge, "CLIENT_MAP",
				"{\"longitude\":114.36,\"latitude\":30.54,\"name\":\"总馆\",\"briefIntro\":\"开放时间\"}");
		// The bridge's work is run by idling the main looper before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LibraryMapActivity.class.getName(), started.getComponent().getClassName());
		OpenMapParams map = started.getParcelableExtra("OpenMapParams");
		// JSON name, longitude, latitude and briefIntro become the map's name, coordinates and
		// extra.
		assertEquals("总馆", map.getName());
		assertEquals(114.36, map.getLongitude(), 1e-9);
		assertEquals(30.54, map.getLatitude(), 1e-9);
		assertEquals("开放时间", map.getMapExtra());
	}
}
