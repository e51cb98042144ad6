package com.gartetor.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.logic.RssCloudService;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;
import com.gartetor.ui.rss.RssChannelContentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(RssCloudService.class);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	private MainActivity activity;

	/** MainActivity with the subscription tab shown and its root list loaded. */
	private SubscriptionFragment openTab() throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_subscription).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SubscriptionFragment fragment = (SubscriptionFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("subscription");
		waitFor(() -> fragment.currentPage.adapter.getCount() > 0);
		return fragment;
	}

	private static PageState top(SubscriptionFragment fragment) {
		return (PageState) fragment.pageViews.get(fragment.pageViews.size() - 1).getTag();
	}

	@Test
	public void browsesPagesSubscribesAndMarksAnOpenedChannel() throws Exception {
		SubscriptionFragment fragment = openTab();
		ListView root = (ListView) fragment.getView().findViewById(R.id.lvContent);
		assertEquals(4, root.getAdapter().getCount());
		assertEquals("新闻资讯", ((RssCataInfo) root.getAdapter().getItem(0)).getName());

		root.performItemClick(null, 0, 0);
		PageState page = top(fragment);
		waitFor(() -> page.adapter.getCount() == 10);
		page.listView.setSelection(9);
		waitFor(() -> page.adapter.getCount() == 14);
		assertTrue(server.requests.stream().anyMatch(r -> "news".equals(r.param("cataid")) && "2".equals(r.param("page"))));

		// subscribe then unsubscribe the first channel through its button
		View row = page.adapter.getView(0, null, page.listView);
		row.findViewById(R.id.btnSubscribe).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((RssChannelInfo) page.adapter.getItem(0)).getAddState());
		// TODO check the store
		row.findViewById(R.id.btnSubscribe).performClick();
		assertEquals(0, ((RssChannelInfo) page.adapter.getItem(0)).getAddState());

		page.listView.performItemClick(null, 3, 3);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RssChannelContentActivity.class.getName(), started.intent.getComponent().getClassName());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
				new Intent().putExtra("isAdded", true).putExtra("position", 3));
		assertEquals(2, ((RssChannelInfo) page.adapter.getItem(3)).getAddState());

		activity.onBackPressed();
		waitFor(() -> fragment.pageViews.size() == 1);
		assertTrue(!activity.isFinishing());
	}

}
