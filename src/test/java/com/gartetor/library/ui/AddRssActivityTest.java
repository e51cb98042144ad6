/*
 * Drives AddRssActivity end to end against StubServer. Setup points the app's settings at the stub
 * and binds the sign-in and cloud services. open walks from MainActivity's subscription tab to the
 * add screen, and submit types an address and waits for the answering toast. What each test
 * expects depends on the stub's reply for each feed name, and every test gets a fresh stub that is
 * stopped afterwards.
 */
package com.gartetor.library.ui;

import static com.gartetor.library.ui.SubscriptionFragmentTest.homeTiles;
import static com.gartetor.library.ui.SubscriptionFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginService;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddRssActivityTest {

	private StubServer server;
	private MainActivity main;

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

	/** AddRssActivity as the content center's "add RSS" category (type 17) opens it. */
	private AddRssActivity open() throws InterruptedException {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_subscription).performClick();
		// Runs posted main-thread work so the fragment exists before it is looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		SubscriptionFragment fragment = (SubscriptionFragment) main.getSupportFragmentManager()
				.findFragmentByTag("subscription");
		// The category list fills in later; position 3 is only valid once all four entries are
		// there.
		waitFor(() -> fragment.rootPage.adapter.getCount() == 4);
		fragment.onItemClick(null, null, 3, 3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("addrss", intent.getStringExtra("cataId"));
		return Robolectric.buildActivity(AddRssActivity.class, intent).setup().get();
	}

	/** Submits url and waits for the answer's toast. */
	private String submit(AddRssActivity activity, String url) throws InterruptedException {
		// Clearing old toasts first makes the wait below end only on this submission's answer.
		ShadowToast.reset();
		((EditText) activity.findViewById(R.id.etRss)).setText(url);
		activity.findViewById(R.id.btnRss).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void addsAFeedToTheStoreAndTheHomeGrid() throws Exception {
		AddRssActivity activity = open();
		// An address of blanks counts as empty and gets the enter-address prompt.
		assertEquals("请输入RSS地址", submit(activity, "  "));

		// without a scheme the address gets http://
		assertEquals("添加RSS成功", submit(activity, server.base().substring(7) + "/apis/rss/feed?name=tech"));
		// The subscribe call sent to the stub names the feed by the title its name=tech reply
		// gives, not by the address.
		waitFor(() -> {
			// The list is read while holding its lock, as the stub may add to it while the test
			// reads.
			synchronized (server.requests) {
				return server.requests.stream().anyMatch(r -> r.path.equals("/apis/rss/subscribe") && "科技前沿".equals(r.param("name")));
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.tab_home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
		// After switching to the home tab, the new feed appears as a tile under that same title.
		waitFor(() -> homeTiles(home).contains("科技前沿"));
	}

	@Test
	public void showsTheServersErrorAndRefusesADuplicate() throws Exception {
		AddRssActivity activity = open();
		assertEquals("无法读取该RSS地址", submit(activity, server.base() + "/apis/rss/feed?name=none"));
		// After a failed read the button is clickable again, so the same screen can submit once
		// more.
		assertTrue(activity.findViewById(R.id.btnRss).isClickable());

		// an address with its own query reaches the server whole
		String feed = server.base() + "/apis/rss/feed?lang=zh&name=campus";
		assertEquals("添加RSS成功", submit(activity, feed));
		// A second submission of the identical address is refused as already subscribed.
		assertEquals("该RSS已经订阅过了", submit(activity, feed));
	}

}
