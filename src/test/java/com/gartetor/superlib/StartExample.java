/*
 * Prints the launch path instead of asserting it. With its own StubServer and with LoginService
 * and RssCloudService bound, it launches the logo activity and reports whether the school and area
 * named by the self_school_id and self_area_code resources were seeded. It then waits for that
 * school's details, builds whichever activity the logo screen started, and prints that screen's
 * visible texts and every request the server got.
 */
package com.gartetor.superlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginService;
import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ServiceHost;
import com.gartetor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server, the URL settings pointed at it, LogoSheKeYuanActivity launched
 * under Robolectric, then what the screen it reaches shows. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		server.pointSettings();
		ServiceHost.bind(LoginService.class, RssCloudService.class);

		Activity logo = Robolectric.buildActivity(LogoSheKeYuanActivity.class).setup().get();
		// Both resources must hold decimal integers, or parseInt throws.
		int schoolId = Integer.parseInt(logo.getString(R.string.self_school_id));
		int areaId = Integer.parseInt(logo.getString(R.string.self_area_code));
		SchoolDao schools = SchoolDao.getInstance(logo);
		System.out.println("seeded: school " + schools.containsSchool(schoolId) + ", area "
				+ AreaDao.getInstance(logo).containsArea(areaId));
		SchoolInfo school = schools.getSchool(schoolId);
		// Polls up to 100 times every 100 ms (10 s), idling the main looper between reads, until
		// the phone OPAC URL is non-empty; on timeout the row is printed as it stands.
		for (int i = 0; i < 100 && (school.getPhoneOpacUrl() == null || school.getPhoneOpacUrl().isEmpty()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			school = schools.getSchool(schoolId);
		}
		System.out.println("school " + school.getSchoolId() + " " + school.getName() + ": opac "
				+ school.getPhoneOpacUrl() + ", notes " + school.getLoginNoteFirst() + " / "
				+ school.getLoginNoteSecond() + " / " + school.getLoginNoteThird());

		Intent next = shadowOf(logo).getNextStartedActivity();
		System.out.println("launch screen finished: " + logo.isFinishing());
		// The screen class comes from the started intent's component, so the logo activity must
		// have started an explicit intent for an Activity subclass.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + main.getClass().getName());
		printTexts(main.getWindow().getDecorView());
		for (StubServer.Request request : server.requests) {
			System.out.println("server: " + request.method + " " + request.path + "?" + request.query);
		}
		server.stop();
	}

	private static void printTexts(View view) {
		// Walks the tree depth first; isShown is false for a view that is hidden or has a hidden
		// ancestor, so a whole hidden subtree is skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
