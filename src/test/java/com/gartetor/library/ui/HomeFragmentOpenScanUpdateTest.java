/*
 * Tests what HomeFragment does inside MainActivity against StubServer when a channel is tapped, a
 * scan result returns or an update check finds a newer version. Each test calls open, drives
 * onChannelClick directly with channels built by channel, and takes started activities off the
 * shadow one at a time through next. answer feeds a started screen's result back and runs the main
 * looper, so the fragment's handling finishes before the next assertion. Update checks stay off
 * unless a test turns them on, and tearDown restores the static flag.
 */
package com.gartetor.library.ui;

import static com.gartetor.library.ui.SubscriptionFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.document.Global;
import com.gartetor.AppConfig;
import com.gartetor.IntentActions;
import com.gartetor.data.AppPrefs;
import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.logic.RssCloudService;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.LoginService;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.R;
import com.gartetor.ui.BestBeatifulLibActivity;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.MyAudios;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.gartetor.ui.OpenCourseActivity;
import com.gartetor.ui.ShakeActivity;
import com.gartetor.ui.TittleVideoActivity;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.weibo.WeiboConfig;
import com.google.zxing.client.android.CaptureActivity2;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentOpenScanUpdateTest {

	private StubServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private HomeFragment home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(LoginService.class, RssCloudService.class);
		AppConfig.checkUpdate = false;
	}

	@After
	public void tearDown() {
		server.stop();
		AppConfig.checkUpdate = true;
	}

	private void open() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Posted main-thread work runs so the fragment is attached before the lookup by tag.
		idle();
		home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call takes the next started activity from the shadow's queue, or null when none is
	 * left; asserting null shows nothing else was opened.
	 */
	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * Every built channel has a title and points at the stub's /page, so screens needing a URL or
	 * title find one.
	 */
	private RssChannelInfo channel(String cataId, int type) {
		RssChannelInfo channel = new RssChannelInfo();
		channel.setCataId(cataId);
		channel.setType(type);
		channel.setTitle("标题");
		channel.setUrl(server.base() + "/page");
		return channel;
	}

	private RssChannelInfo channel(int cataId) {
		// The cataId is the text of a string resource, with the same type 10 the stored chart
		// channel uses.
		return channel(main.getString(cataId), 10);
	}

	private void answer(Intent started, int resultCode, Intent data) {
		// Delivers the result as if the started screen had finished, then runs the looper so the
		// fragment responds.
		shadowOf(main).receiveResult(started, resultCode, data);
		idle();
	}

	/** The scanner answers code for a scan started from the capture tile. */
	private void scan(String code) {
		home.onChannelClick(channel(R.string.capture_isbn));
		answer(next(), Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", code));
	}

	@Test
	public void tappedChannelOpensItsScreen() throws Exception {
		RssChannelInfo chart = new RssChannelInfo();
		chart.setCataId(RuntimeEnvironment.getApplication().getString(R.string.chart));
		chart.setType(10);
		chart.setTitle("馆藏查询");
		chart.setUrl(server.base() + "/opac");
		// Stored under school -1 for the guest, the chart is the only stored tile; the grid adds
		// the 读者留言 and add tiles, for three in all.
		RssChannelDao.getInstance(RuntimeEnvironment.getApplication()).addChannel(chart, -1, "guest");
		open();
		// the chart tile, 读者留言 and the add tile
		waitFor(() -> home.gridView.getChildCount() == 3);
		home.gridView.getChildAt(0).performClick();
		Intent web = next();
		assertEquals(WebAppViewerJLActivity.class.getName(), screen(web));
		WebAppViewerJLActivity page = Robolectric.buildActivity(WebAppViewerJLActivity.class, web).setup().get();
		// The viewer loads the channel's own URL and shows its title in the title bar.
		assertEquals(server.base() + "/opac", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals("馆藏查询", ((TextView) page.findViewById(R.id.web_title)).getText().toString());

		// Paired by index with screens: each resource text used as cataId opens the class at the
		// same position; only mybooks is also checked for passing the title.
		int[] cataIds = { R.string.library, R.string.issue_channel, R.string.mybooks, R.string.mynewspaper,
				R.string.myvideo, R.string.myaudio, R.string.www_opencourse, R.string.tejiashipin, R.string.shake,
				R.string.louceng, R.string.tushuyuedulianmeng };
		Class<?>[] screens = { BestBeatifulLibActivity.class, ResourceChannelActivity.class, BookShelf.class,
				MyNewspapers.class, MyVideos.class, MyAudios.class, OpenCourseActivity.class,
				TittleVideoActivity.class, ShakeActivity.class, FloorGuideActivity.class, WebAppViewerActivity.class };
		for (int i = 0; i < cataIds.length; i++) {
			home.onChannelClick(channel(cataIds[i]));
			Intent opened = next();
			assertEquals(screens[i].getName(), screen(opened));
			if (cataIds[i] == R.string.mybooks) {
				assertEquals("标题", opened.getStringExtra("title"));
			}
		}
		home.onChannelClick(channel(R.string.huodonggonggao));
		// This channel opens through WebViewerParams with the title bar on, and its title differs
		// from the channel's own 标题.
		WebViewerParams params = next().getParcelableExtra("webViewerParams");
		assertEquals("活动公告", params.getTitle());
		assertTrue(params.isShowTitleBar());
		// duzheliuyan and news are matched by plain key, not by a resource string.
		home.onChannelClick(channel("duzheliuyan", 0));
		assertEquals(FeedbackActivity.class.getName(), screen(next()));
		home.onChannelClick(channel("news", 1));
		Intent rss = next();
		assertEquals(RssChannelContentActivity.class.getName(), screen(rss));

		// the add tile goes to the content center
		home.gridView.getChildAt(2).performClick();
		idle();
		// The child clicked above is the add tile; it reveals the subscription fragment instead of
		// starting an activity.
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("subscription").isHidden());
	}

	@Test
	public void loginRequiredChannelWaitsForTheSignInResult() {
		open();
		RssChannelInfo papers = channel(R.string.mynewspaper);
		papers.setLoginRequired(1);
		// First canceled, then OK: each tap starts sign-in and opens nothing until the answer
		// comes.
		for (int resultCode : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			home.onChannelClick(papers);
			Intent login = next();
			assertEquals(IntentActions.loginActivityName, screen(login));
			assertNull(next());
			answer(login, resultCode, new Intent());
		}
		// only the signed-in answer opens the channel
		assertEquals(MyNewspapers.class.getName(), screen(next()));
		// The two rounds together opened MyNewspapers exactly once.
		assertNull(next());
	}

	@Test
	public void noticesStopOrPrecedeTheChannelAndEditModeSwallowsTaps() throws Exception {
		open();
		RssChannelInfo news = channel("news", 1);
		// Status 0 with a notice only toasts; status 2 toasts and then still opens the channel.
		news.setStatus(0);
		news.setNotice("维护中");
		home.onChannelClick(news);
		assertEquals("维护中", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		news.setStatus(2);
		news.setNotice("即将停止更新");
		home.onChannelClick(news);
		assertEquals("即将停止更新", ShadowToast.getTextOfLatestToast());
		assertEquals(RssChannelContentActivity.class.getName(), screen(next()));

		// Edit mode is entered only after the grid has children.
		waitFor(() -> home.gridView.getChildCount() > 0);
		// A long press on a blank area enters edit mode, where a tap on a tile opens nothing.
		home.onBlankLongClick();
		home.onChannelClick(channel(R.string.shake));
		assertNull(next());
	}

	@Test
	public void scannedIsbnAndTypedIsbnOpenTheLookup() {
		open();
		home.onChannelClick(channel(R.string.capture_isbn));
		Intent camera = next();
		assertEquals(CaptureActivity2.class.getName(), screen(camera));
		// The scan holds a full 13-digit ISBN; the lookup waits until the guest has answered the
		// sign-in screen with RESULT_OK.
		answer(camera, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", "9780306406157"));
		// a guest signs in first (992); the lookup then opens
		Intent login = next();
		assertEquals(IntentActions.loginActivityName, screen(login));
		answer(login, Activity.RESULT_OK, new Intent());
		Intent lookup = next();
		assertEquals(CaptureISBNLoading.class.getName(), screen(lookup));
		assertEquals("9780306406157", lookup.getStringExtra("CaptureIsbn"));

		// the scanner asks for manual entry instead
		home.onChannelClick(channel(R.string.capture_isbn));
		// The scanner's inputIsbn flag shows the manual search panel instead of a lookup.
		answer(next(), Activity.RESULT_OK, new Intent().putExtra("inputIsbn", true));
		View panel = home.getView().findViewById(R.id.search_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.findViewById(R.id.btn_search).performClick();
		// An empty field toasts the prompt and starts nothing; once filled, the search hides the
		// panel and passes the text as CaptureIsbn.
		assertEquals("请输入ISBN号", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		home.isbnInput.setText("9787111213826");
		panel.findViewById(R.id.btn_search).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		lookup = next();
		assertEquals(CaptureISBNLoading.class.getName(), screen(lookup));
		assertEquals("9787111213826", lookup.getStringExtra("CaptureIsbn"));
	}

	@Test
	public void scanSortsMachineCodesUrlsAndUnknownText() {
		open();
		// a URL holding a machine prefix is a machine code
		scan("GEDE:http://lib.example/m/1");
		Intent lookup = next();
		assertEquals(CaptureISBNLoading.class.getName(), screen(lookup));
		// Result code 1 from the lookup brings up a dialog whose positive button opens the
		// bookshelf with FLAG_ACTIVITY_CLEAR_TOP set.
		answer(lookup, 1, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent shelf = next();
		assertEquals(BookShelf.class.getName(), screen(shelf));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shelf.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// A plain https address goes to the system as ACTION_VIEW of that same address.
		scan("https://lib.example/book/1");
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://lib.example/book/1", view.getDataString());

		// Thirteen digits that differ from the accepted ISBN only in the last one get the
		// not-known toast and open nothing.
		scan("9780306406158");
		assertEquals(main.getString(R.string.msg_not_know), ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void newerVersionShowsTheDialogAndIgnoringItKeepsTheNextCheckQuiet() throws Exception {
		// Turned on for this test only; the stub reports version 6.3.0.
		AppConfig.checkUpdate = true;
		open();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("6.3.0"));
		// The neutral button closes the dialog, saves 6.3.0 as ignored and opens nothing.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("6.3.0", AppPrefs.getIgnoredVersion(main));
		assertNull(next());

		// Running the check again on this thread fetches 6.3.0 once more, but as it is ignored,
		// the latest dialog is still the first one.
		new UpdateCheckThread(home).run();
		idle();
		assertEquals("6.3.0", Global.verName);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void equalOlderOrPausedStayQuietAndUpdateOpensTheDownload() {
		open();
		// 6.2.8 and 6.2.7, the equal and older cases, show no dialog.
		for (String version : new String[] { "6.2.8", "6.2.7" }) {
			Global.verName = version;
			home.showUpdateDialog();
		}
		Global.verName = "6.2.8.1";
		controller.pause();
		home.showUpdateDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		controller.resume();
		home.showUpdateDialog();
		// The positive button opens WeiboConfig's download address as ACTION_VIEW.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = next();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(WeiboConfig.apkDownloadUrl, download.getDataString());
	}
}
