/*
 * Robolectric tests for StatisticsService and StatisticsDao, run against a StubServer. The service
 * stores each statistic sent with its add action and uploads the stored rows. Rows that upload are
 * deleted and failed ones are kept. The DAO picks the next row for a user and upgrades older
 * tables. Before each test the three singletons are cleared by reflection, so none holds a context
 * or database from an earlier test.
 */
package com.gartetor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.gartetor.school.SchoolPrefs;
import com.gartetor.statistics.dao.StatisticInfo;
import com.gartetor.statistics.dao.StatisticsDao;
import com.gartetor.statistics.dao.StatisticsDatabase;
import com.gartetor.stub.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The singletons keep the first context they get; each test starts from its own.
		for (Class<?> c : new Class<?>[] { StatisticsManager.class, StatisticsDao.class, StatisticsDatabase.class }) {
			// Each class must have a static field named instance; without it this lookup fails at
			// runtime.
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		server = StubServer.start();
		server.pointSettings();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static StatisticInfo info(String url, String method, String params, String userName, int userId) {
		StatisticInfo info = new StatisticInfo();
		info.setUrl(url);
		info.setMethod(method);
		info.setParams(params);
		info.setUserName(userName);
		info.setUserId(userId);
		return info;
	}

	/**
	 * Runs queued main-looper work, then sleeps 20 ms so background uploads can progress. After up
	 * to 500 rounds the final assert fails the test.
	 */
	private void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	@Test
	public void sentStatisticsReachServerAndRowsAreDeleted() throws Exception {
		// A logged-in user with id 42 and name "reader", matching the second statistic.
		SchoolPrefs.saveLogin(context, "42", "reader", "pw");
		String url = server.base() + "/apis/statistics/upload";
		StatisticsService service = Robolectric.setupService(StatisticsService.class);
		// Only this action, built from the package name, adds a statistic. The "other" intent
		// below must be ignored, so exactly two requests reach the stub.
		String action = context.getPackageName() + ".addStatistic";
		service.onStartCommand(new Intent(action).putExtra("StatisticInfo", info(url + "?page=home", "GET", null, "guest", 0)), 0, 1);
		service.onStartCommand(new Intent(action).putExtra("StatisticInfo", info(url, "POST", "book=7&op=read", "reader", 42)), 0, 2);
		service.onStartCommand(new Intent("other").putExtra("StatisticInfo", info(url, "GET", null, null, 0)), 0, 3);

		final StatisticsDao dao = StatisticsDao.getInstance(context);
		// Done when both rows were sent and the reader's row was deleted after its upload.
		await(() -> server.requests.size() == 2 && dao.getStatistic(42, "reader") == null);
		// Rows are sent oldest first: the GET with its page query, then the POST with op=read.
		assertEquals("GET", server.requests.get(0).method);
		assertEquals("home", server.requests.get(0).param("page"));
		assertEquals("POST", server.requests.get(1).method);
		assertEquals("read", server.requests.get(1).param("op"));
	}

	/** Oldest first; a user's row only for that same name and id; guest rows for everyone. */
	@Test
	public void getStatisticPicksOwnOrGuestRows() {
		StatisticsDao dao = StatisticsDao.getInstance(context);
		dao.insert(info("u1", "GET", null, "bob", 7));
		// "GUEST" and an empty name both count as guest rows.
		dao.insert(info("u2", "GET", null, "GUEST", 0));
		dao.insert(info("u3", "GET", null, "", 0));
		assertEquals("u1", dao.getStatistic(7, "bob").getUrl());
		// A user's own row is returned only for the same id and name; bob with id 8 gets the
		// oldest guest row instead.
		assertEquals("u2", dao.getStatistic(8, "bob").getUrl());
		// A negative id with no name asks for guest rows only.
		StatisticInfo guest = dao.getStatistic(-1, null);
		assertEquals("u2", guest.getUrl());
		dao.delete(guest.getId());
		assertEquals("u3", dao.getStatistic(-1, null).getUrl());
	}

	/** A failed upload keeps its row for a later attempt. */
	@Test
	public void failedUploadKeepsRow() throws Exception {
		StatisticsService service = Robolectric.setupService(StatisticsService.class);
		service.onStartCommand(new Intent(context.getPackageName() + ".addStatistic").putExtra("StatisticInfo",
				info(server.base() + "/missing", "GET", null, null, 0)), 0, 1);
		await(() -> server.requests.size() == 1);
		// The failure is handled after the request is recorded, so the test waits and idles once
		// more before reading the row.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.base() + "/missing", StatisticsDao.getInstance(context).getStatistic(-1, null).getUrl());
	}

	/** Opening a table of another version adds the columns it lacks. */
	@Test
	public void upgradeAddsMissingColumns() {
		// Builds a version-2 file with only url and method columns, so the DAO must add the
		// missing columns before the insert can keep "a=1".
		SQLiteDatabase old = context.openOrCreateDatabase("statistics.sqlite", 0, null);
		old.execSQL("CREATE TABLE t_statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, method TEXT)");
		old.setVersion(2);
		old.close();
		StatisticsDao dao = StatisticsDao.getInstance(context);
		dao.insert(info("u", "POST", "a=1", "bob", 7));
		assertEquals("a=1", dao.getStatistic(7, "bob").getParams());
	}

}
