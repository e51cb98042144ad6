/*
 * Drives the app's launch under Robolectric against a local StubServer: the logo activity seeds
 * area and school rows, school 7079 is later filled in with details from the server, and the
 * activity finishes after starting MainActivity, whose tab fragments then react to broadcasts.
 * Each test gets its own server, which is started and has the settings pointed at it before
 * LoginService is bound, and which is stopped afterwards. The second test calls SchoolDetailTask
 * directly to check that a school the server does not know keeps its stored row.
 */
package com.gartetor.superlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gartetor.library.ui.MainActivity;
import com.gartetor.school.LoginService;
import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(LoginService.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void launchSeedsRowsUpdatesSchoolAndOpensMainTabs() throws Exception {
		LogoSheKeYuanActivity logo = Robolectric.buildActivity(LogoSheKeYuanActivity.class).setup().get();
		assertTrue(AreaDao.getInstance(logo).containsArea(11));
		SchoolInfo school = SchoolDao.getInstance(logo).getSchool(7079);
		// The details arrive off the test thread, so the row is reread every 50 ms, at most 100
		// times (5 s), until its phone OPAC URL is non-empty; on timeout the assertions below
		// fail.
		for (int i = 0; i < 100 && (school.getPhoneOpacUrl() == null || school.getPhoneOpacUrl().isEmpty()); i++) {
			Thread.sleep(50);
			school = SchoolDao.getInstance(logo).getSchool(7079);
		}
		assertEquals("研究生院图书馆", school.getName());
		assertEquals("http://opac.library.example/m/yjsy", school.getPhoneOpacUrl());
		assertEquals("yjsy", school.getAbbreviation());
		assertEquals("初始密码为证件号后六位", school.getLoginNoteThird());
		assertTrue(logo.isFinishing());

		Intent next = shadowOf(logo).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		FragmentManager tabs = main.getSupportFragmentManager();
		Fragment home = tabs.findFragmentByTag("home");
		assertFalse(home.isHidden());
		main.sendBroadcast(new Intent("action_br_forward_ContentCenterResourceFragment"));
		// Broadcasts are delivered through the main looper, so it must be idled before the
		// fragment state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isHidden());
		assertFalse(tabs.findFragmentByTag("subscription").isHidden());
		main.sendBroadcast(new Intent("action_br_remove_static_fragment").putExtra("tag", "home"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(tabs.findFragmentByTag("home"));
	}

	@Test
	public void unknownSchoolLeavesStoredRowAlone() {
		Context context = RuntimeEnvironment.getApplication();
		SchoolDao schools = SchoolDao.getInstance(context);
		schools.insertSchool(new SchoolInfo(9999, "旧馆", "", "", "", 11, 0, "", "", "", "", 0, "", ""));
		// This is called on the test thread and checked right after, so it must have sent its
		// request and handled the reply before it returns.
		new SchoolDetailTask(context).updateSchoolInfo("11", "9999");
		assertEquals("/apis/unit/school4One.jspx", server.requests.get(0).path);
		assertEquals("", schools.getSchool(9999).getPhoneOpacUrl());
	}
}
