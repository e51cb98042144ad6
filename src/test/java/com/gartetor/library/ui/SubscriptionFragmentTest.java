/*
 * Robolectric tests for SubscriptionFragment inside MainActivity, run against a StubServer. They
 * open the subscription tab, browse the catalogue and a paged category, and subscribe and
 * unsubscribe channels from row buttons and from RssChannelContentActivity. They then check the
 * local RssChannelDao, the requests the stub recorded and the home tab's tiles. Background loads
 * are awaited with waitFor, which other test classes reuse. The page on top is read from the tag
 * of the fragment's last page view.
 */
package com.gartetor.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginService;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.ui.rss.RssChannelContentActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

	/**
	 * Path of the root catalogue request, which the empty-list test swaps for a handler answering
	 * null.
	 */
	private static final String ROOT = "/api/app/resouceCatas.jspx";

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(LoginService.class, RssCloudService.class);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 500 times. Each round sleeps 10 ms so background threads can work, then runs 50
	 * ms of main-looper time so their posted results land. It gives up after roughly five seconds
	 * and fails through the final assert. It is package-private and static so
	 * LibraryMapActivityTest can import it.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	private MainActivity activity;

	/** MainActivity with the subscription tab shown. */
	private SubscriptionFragment openTab() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_subscription).performClick();
		// Runs the queued fragment transaction so the fragment can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		return (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentByTag("subscription");
	}

	private static PageState top(SubscriptionFragment fragment) {
		// The last page view is the one on top; its tag holds that page's state.
		return (PageState) fragment.pageViews.get(fragment.pageViews.size() - 1).getTag();
	}

	@Test
	public void browsesPagesKeepsCoversSubscribesAndTheHomeTabShowsNewChannels() throws Exception {
		SubscriptionFragment fragment = openTab();
		waitFor(() -> fragment.rootPage.adapter.getCount() > 0);
		ListView root = (ListView) fragment.getView().findViewById(R.id.lvContent);
		// The stub's catalogue has four categories, "新闻资讯" first.
		assertEquals(4, root.getAdapter().getCount());
		assertEquals("新闻资讯", ((RssCataInfo) root.getAdapter().getItem(0)).getName());

		root.performItemClick(null, 0, 0);
		PageState page = top(fragment);
		// The first request returns 10 channels; selecting the last row loads page 2 and brings
		// the total to 14.
		waitFor(() -> page.adapter.getCount() == 10);
		page.listView.setSelection(9);
		waitFor(() -> page.adapter.getCount() == 14);
		// Exactly one request for page 2, so reaching the end again must not ask twice.
		assertEquals(1, pageRequests("2"));
		// page 2 of 2 is the last: scrolling to its end asks for nothing more
		page.listView.setSelection(13);
		// Gives any stray load a full second of looper time before checking that none was made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, pageRequests("3"));

		// a fresh install keeps the rows' covers
		waitFor(() -> new File(StoragePaths.getCoverPath("news01")).exists());

		// subscribe then unsubscribe the first channel through its button, then subscribe the second
		View row = page.adapter.getView(0, null, page.listView);
		row.findViewById(R.id.btnSubscribe).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// addState 2 marks a subscribed channel and 0 an unsubscribed one; each change is also
		// written to the DAO.
		assertEquals(2, ((RssChannelInfo) page.adapter.getItem(0)).getAddState());
		assertTrue(stored("news01"));
		// The same row view toggles back; no idle is needed, so the unsubscribe is applied at
		// once.
		row.findViewById(R.id.btnSubscribe).performClick();
		assertEquals(0, ((RssChannelInfo) page.adapter.getItem(0)).getAddState());
		assertFalse(stored("news01"));
		page.adapter.getView(1, null, page.listView).findViewById(R.id.btnSubscribe).performClick();

		// a channel added in its content screen is subscribed too
		page.listView.performItemClick(null, 3, 3);
		// Opening a channel starts RssChannelContentActivity for a result, carrying the category
		// id.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RssChannelContentActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("news", started.intent.getStringExtra("cataId"));
		RssChannelContentActivity screen = Robolectric.buildActivity(RssChannelContentActivity.class, started.intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup lines = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The last child of the screen's root view is clicked to add the channel.
		lines.getChildAt(lines.getChildCount() - 1).performClick();
		// The two activities were built separately, so the result is handed back with
		// receiveResult.
		shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		assertEquals(2, ((RssChannelInfo) page.adapter.getItem(3)).getAddState());
		assertTrue(stored("news02") && stored("news04"));
		// The server calls run in the background, so the test waits until all four have been
		// recorded.
		waitFor(() -> requested(server, "/apis/rss/subscribe", "news01") && requested(server, "/apis/rss/unsubscribe", "news01")
				&& requested(server, "/apis/rss/subscribe", "news02") && requested(server, "/apis/rss/subscribe", "news04"));

		// the home tab shows them at once
		activity.findViewById(R.id.tab_home).performClick();
		HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
		waitFor(() -> homeTiles(home).contains("新闻频道02") && homeTiles(home).contains("新闻频道04"));
		activity.findViewById(R.id.tab_subscription).performClick();

		// Back on a category page pops it to the root page instead of closing the activity.
		page.backButton.performClick();
		waitFor(() -> fragment.pageViews.size() == 1);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void emptyRootListShowsRetryAndRetryReloads() throws Exception {
		// route returns the handler it replaces; a null answer leaves the root list empty and the
		// retry view shown.
		StubServer.Handler catalogue = server.route(ROOT, request -> null);
		SubscriptionFragment fragment = openTab();
		waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);

		server.route(ROOT, catalogue);
		fragment.emptyView.performClick();
		// The retry view hides at once on click, before the reload answers, and stays hidden once
		// four categories arrive.
		assertEquals(View.GONE, fragment.emptyView.getVisibility());
		waitFor(() -> fragment.rootPage.adapter.getCount() == 4);
		assertEquals(View.GONE, fragment.emptyView.getVisibility());
	}

	private int pageRequests(String page) {
		// The stub records requests on its own thread, so the list is read under its lock.
		synchronized (server.requests) {
			return (int) server.requests.stream()
					.filter(r -> "news".equals(r.param("cataid")) && page.equals(r.param("page"))).count();
		}
	}

	/** Whether the server was asked for path, with the channel id when id is not null. */
	static boolean requested(StubServer server, String path, String id) {
		synchronized (server.requests) {
			// A null id matches any request to the path.
			return server.requests.stream().anyMatch(r -> r.path.equals(path) && (id == null || id.equals(r.param("id"))));
		}
	}

	static List<String> homeTiles(HomeFragment home) {
		List<String> titles = new ArrayList<String>();
		// Only the grid's current child views are read, so a tile must be laid out to be found.
		for (int i = 0; i < home.gridView.getChildCount(); i++) {
			titles.add(((TextView) home.gridView.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
		}
		return titles;
	}

	private boolean stored(String cataId) {
		return RssChannelDao.getInstance(activity).getChannels().stream().anyMatch(c -> cataId.equals(c.getCataId()));
	}

}
