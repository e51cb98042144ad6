/*
 * Covers which stored channels the grid shows and in what order, deletion in edit mode, what a
 * closed screen still hears, and the cloud sync that replaces the stored list. setUp saves school
 * 7079 as the current school, binds the sign-in and cloud services and turns update checks off.
 * Tests seed RssChannelDao through store before open builds the activity. tiles reads the grid in
 * screen order, so assertions match what a user sees rather than the child order.
 */
package com.gartetor.library.ui;

import static com.gartetor.library.ui.SubscriptionFragmentTest.requested;
import static com.gartetor.library.ui.SubscriptionFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetor.AppConfig;
import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginService;
import com.gartetor.school.SchoolInfoManager;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The channel grid, edit mode and cloud sync: HomeFragment as MainActivity's "home" tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private StubServer server;
	private ActivityController<MainActivity> controller;
	private HomeFragment home;
	private RssChannelDao dao;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		school(7079);
		ServiceHost.bind(LoginService.class, RssCloudService.class);
		// Turned off so no update dialog appears over the grid; tearDown restores it because the
		// static flag outlives the test.
		AppConfig.checkUpdate = false;
		dao = RssChannelDao.getInstance(app);
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.checkUpdate = true;
	}

	/**
	 * Saves a school with that id as the current one, its name built from the id.
	 */
	private void school(int id) {
		SchoolInfo school = new SchoolInfo();
		school.setSchoolId(id);
		school.setName("馆" + id);
		SchoolPrefs.saveSchool(app, school, null);
	}

	private void store(int school, String user, String... keys) {
		for (String key : keys) {
			RssChannelInfo channel = new RssChannelInfo();
			channel.setCataId(key);
			// Key chart gets the display name the grid is expected to show first; other keys show
			// as themselves.
			channel.setName(key.equals("chart") ? "馆藏查询" : key);
			// Type 5 goes only to 教育科技, whose tile is later checked for its own background color;
			// all others are type 3.
			channel.setType(key.equals("教育科技") ? 5 : 3);
			dao.addChannel(channel, school, user);
		}
	}

	private void open() throws InterruptedException {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("home");
		// The add tile is always expected last, so seeing it at the end means the grid has
		// finished filling.
		waitFor(() -> !tiles().isEmpty() && tiles().get(tiles().size() - 1).equals("添加"));
	}

	/** The grid's tiles, top to bottom and left to right. */
	private List<View> tileViews() {
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < home.gridView.getChildCount(); i++) {
			views.add(home.gridView.getChildAt(i));
		}
		// Children are ordered by top, then left, to read rows left to right; a tile at top 0,
		// left 120 comes after one at top 0, left 0 and before any at top 200.
		Collections.sort(views, (a, b) -> a.getTop() != b.getTop() ? a.getTop() - b.getTop() : a.getLeft() - b.getLeft());
		return views;
	}

	private List<String> tiles() {
		List<String> titles = new ArrayList<String>();
		for (View tile : tileViews()) {
			titles.add(((TextView) tile.findViewById(R.id.txtTitle)).getText().toString());
		}
		return titles;
	}

	private View tile(String title) {
		// Throws if the title is not on screen, since indexOf then gives -1.
		return tileViews().get(tiles().indexOf(title));
	}

	private List<String> stored() {
		List<String> keys = new ArrayList<String>();
		for (RssCollectionsInfo rss : dao.getChannels()) {
			keys.add(rss.getCataId());
		}
		return keys;
	}

	@Test
	public void gridShowsStoredChannelsInFixedSlotsAndFetchesIcons() throws Exception {
		// Stored as x1, 通知公告, chart, 教育科技, yet the grid below puts chart first and 通知公告 second, so
		// those keys have fixed slots ahead of the rest.
		store(7079, "guest", "x1", "通知公告", "chart", "教育科技");
		// Another school's row stays hidden until the school changes.
		store(7080, "guest", "y1");
		// Removing any leftover cover makes x1 need an icon download.
		new File(StoragePaths.getCoverPath("x1")).delete();
		open();

		// After the stored channels come 读者留言 and the add tile, which are not in the store.
		assertEquals(Arrays.asList("馆藏查询", "通知公告", "x1", "教育科技", "读者留言", "添加"), tiles());
		assertEquals(Color.rgb(33, 155, 179),
				((ColorDrawable) ((ImageView) tile("教育科技").findViewById(R.id.imgBackground)).getDrawable()).getColor());
		// x1 has no cover: its icon is looked up and downloaded, then kept as its cover
		waitFor(() -> new File(StoragePaths.getCoverPath("x1")).exists());
		assertTrue(requested(server, "/apis/channel/icon", null));

		// another school: the guest's channels of that school
		school(7080);
		// The school changes only in saved prefs; pausing and then resuming the screen is what the
		// test uses to reload the grid.
		controller.pause().resume();
		waitFor(() -> tiles().equals(Arrays.asList("y1", "读者留言", "添加")));
	}

	@Test
	public void editModeDeletesAChannelEverywhereAndTheOrderIsSaved() throws Exception {
		store(7079, "guest", "x1", "通知公告", "chart");
		// An empty cover file for x1 is created so the test can see it removed along with the
		// channel.
		File cover = new File(StoragePaths.getCoverPath("x1"));
		cover.getParentFile().mkdirs();
		cover.createNewFile();
		// icons were fetched lately: a channel with a cover is not fetched again
		app.getSharedPreferences("lib_zs", Context.MODE_PRIVATE).edit().putLong("last_load_icon_time", System.currentTimeMillis()).commit();
		open();

		// A long press enters edit mode, which shows the edit bar and a delete button on each
		// tile.
		tile("x1").performLongClick();
		waitFor(() -> home.getView().findViewById(R.id.layout_edit_bar).getVisibility() == View.VISIBLE
				&& tile("x1").findViewById(R.id.btnAction).getVisibility() == View.VISIBLE);
		tile("x1").findViewById(R.id.btnAction).performClick();
		waitFor(() -> tiles().equals(Arrays.asList("馆藏查询", "通知公告", "读者留言", "添加")));
		// Deletion removes x1 from the store right away, together with its cover file and an
		// unsubscribe request.
		assertEquals(Arrays.asList("通知公告", "chart"), stored());
		assertFalse(cover.exists());
		waitFor(() -> requested(server, "/apis/rss/unsubscribe", "x1"));

		home.getView().findViewById(R.id.btn_done).performClick();
		assertEquals(View.GONE, home.getView().findViewById(R.id.layout_edit_bar).getVisibility());
		controller.pause().stop().destroy();
		// The stored order follows the grid only after the screen is destroyed: chart first, 通知公告
		// second.
		assertEquals(Arrays.asList("chart", "通知公告"), stored());
	}

	@Test
	public void aClosedScreenHearsNoSchoolChangeWhenItsSignInServiceNeverConnected() throws Exception {
		// LoginService can never bind, so the screen's connection to it never happens.
		shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(app, LoginService.class));
		store(7079, "guest", "x1");
		open();
		controller.pause().stop().destroy();

		// x2 is added after the screen is gone; if the school loads reached the closed screen, it
		// would reload and show x2.
		store(7079, "guest", "x2");
		SchoolInfoManager.getInstance().load(0, 1, "a", app);
		SchoolInfoManager.getInstance().load(0, 2, "b", app);
		// Thirty rounds of a short sleep and a main-looper idle give background work time to post
		// and run its callbacks.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View grid = home.gridView;
		// The grid is measured and laid out again at its current size, so any adapter change would
		// show up in its children.
		grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
		assertEquals(Arrays.asList("x1", "读者留言", "添加"), tiles());
	}

	@Test
	public void cloudSyncReplacesTheStoredChannelsAndSubscriptionsReachTheCloud() throws Exception {
		// A signed-in reader, so the stored list belongs to user 7079001 and the sync runs for
		// that user.
		SchoolPrefs.saveLogin(app, "7079001", "reader", "secret");
		store(7079, "7079001", "old");
		dao.switchUser("7079001", 7079);
		open();

		// The stub's cloud list yields 13 tiles led by the chart tile.
		waitFor(() -> tiles().size() == 13 && tiles().get(0).equals("馆藏查询"));
		assertFalse(stored().contains("old"));
		// 教育科技 is the eleventh stored key, at index 10, in the synced list.
		assertEquals("教育科技", stored().get(10));

		home.cloudBinder.subscribe("cata1", "newch", "新频道", 3);
		home.cloudBinder.unsubscribe("shipin", 3);
		// subscribe and unsubscribe change the store before the requests reach the stub.
		assertTrue(stored().contains("newch"));
		assertFalse(stored().contains("shipin"));
		waitFor(() -> requested(server, "/apis/rss/subscribe", "newch") && requested(server, "/apis/rss/unsubscribe", "shipin"));

		// the cloud keeps them: a new sync brings the same list
		dao.deleteChannel("newch", 7079, "");
		// newch was just removed from the store only, under user "", so it can come back only from
		// the stub's copy, with shipin still absent.
		home.cloudBinder.startSync();
		waitFor(() -> stored().contains("newch") && !stored().contains("shipin"));
	}
}
