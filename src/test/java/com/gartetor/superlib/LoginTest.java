/*
 * Tests sign-in through LoginService: from a plain host activity, binder.checkLogin starts
 * SheKeYuanLoginActivity for result with request code 992, and signIn builds that activity from
 * the started intent, types the account, clicks login and waits. setUp seeds school 7079 and area
 * 11 before the service is set up. Each test has its own StubServer, whose request log shows
 * whether a sign-in reached it. The last test checks that SchoolInfoManager tells its listeners
 * only when a different school is loaded.
 */
package com.gartetor.superlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.gartetor.school.LoginListener;
import com.gartetor.school.LoginService;
import com.gartetor.school.SchoolInfoManager;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.school.SchoolServiceBinder;
import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private StubServer server;
	private Activity asker;
	private SchoolServiceBinder binder;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(LoginService.class);
		asker = Robolectric.buildActivity(Activity.class).setup().get();
		SchoolDao.getInstance(asker).insertSchool(new SchoolInfo(7079, "研究生院图书馆", "", "", "", 11, 0, "", "", "", "", 0, "", ""));
		AreaDao.getInstance(asker).insertArea(new AreaInfo(11, "", "北京", "", "", "", "", "", "", ""));
		binder = (SchoolServiceBinder) Robolectric.setupService(LoginService.class).onBind(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private SheKeYuanLoginActivity signIn(String name, String password) throws Exception {
		// True here means the user still has to sign in and a login screen was started; once
		// signed in it turns false.
		assertTrue(binder.checkLogin(asker, 992));
		IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
		assertEquals(992, asked.requestCode);
		SheKeYuanLoginActivity login = Robolectric.buildActivity(SheKeYuanLoginActivity.class, asked.intent).setup().get();
		((EditText) login.findViewById(R.id.et_user_name)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// Waits at most 100 × 50 ms, idling the main looper so that posted results run, until the
		// screen finishes or enables the button again; if a refusal never disabled the button, the
		// loop ends at once.
		for (int i = 0; i < 100 && !login.isFinishing() && !login.findViewById(R.id.btn_login).isEnabled(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return login;
	}

	@Test
	public void emptyFieldsRefusedThenGoodAccountSignsInWithResultOk() throws Exception {
		SheKeYuanLoginActivity login = signIn("", "secret");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		// The empty name is refused on the device, before any request is sent.
		assertTrue(server.requests.isEmpty());
		assertFalse(login.isFinishing());

		// The user is not signed in yet, so checkLogin starts a second login screen.
		login = signIn("reader", "secret");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("7079001", SchoolPrefs.getUserId(asker));
		assertEquals(7079, SchoolPrefs.getSchoolId(asker));
		assertFalse(binder.checkLogin(asker, 992));
	}

	@Test
	public void refusedAccountStaysOutAndBackSlidesAway() throws Exception {
		SheKeYuanLoginActivity login = signIn("reader", "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals(SchoolPrefs.STATUS_LOGGED_OUT, SchoolPrefs.getLoginStatus(asker));
		login.onBackPressed();
		assertTrue(login.isFinishing());
		// Leaving with back must slide in with push_right_in.
		assertEquals(R.anim.push_right_in, shadowOf(login).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void anotherSchoolLoadedTellsListenersOnce() {
		// A one-element array, because the anonymous listener can only change the contents of a
		// captured final variable.
		final int[] changes = { 0 };
		SchoolInfoManager manager = SchoolInfoManager.getInstance();
		// This load comes before the listener is added, so it is not counted; reloading the same
		// school adds nothing, and only the switch to 7080 counts.
		manager.load(7, 7079, "研究生院图书馆", asker);
		manager.addListener(new LoginListener() {
			public void onLoginStart(int state) {}
			public void onLoginError(int code, String message) {}
			public void onLoginSuccess(int state) {}
			public void onLoginCancel(int state) {}
			public void onAccountChanged(int state) { changes[0]++; }
		});
		manager.load(7, 7079, "研究生院图书馆", asker);
		manager.load(8, 7080, "城市学院图书馆", asker);
		assertEquals(1, changes[0]);
	}
}
