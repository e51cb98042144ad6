/*
 * Checks how a shared WeChat message is routed: share opens WXEntryActivity with the extInfo URL,
 * checks that it finished after forwarding to WxDataGetActivity, and returns that activity's
 * controller after setup, so a test can read what it started and step its lifecycle. The
 * shareMediaType value picks the target: 1 and 4 open a resource by action, 0 a book, 2 a journal
 * and 3 an OPDS book from URL-encoded JSON. Any other type, or JSON that cannot be read, ends in a
 * toast and finish.
 */
package com.gartetor.superlibshekeyuanyjsytu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.chaoxing.share.ShareActions;
import com.gartetor.bookstore.ui.OpdsBookDetailActivity;
import com.gartetor.library.ui.MainActivity;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.scholarship.ui.JournalDetailActivity;
import com.gartetor.superlib.R;
import com.gartetor.ui.WeiXinLoadingActivity;
import com.tencent.mm.sdk.openapi.WXApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class WxDataGetActivityTest {

	/** A WeChat message with this extInfo, opened as WeChat opens it: WXEntryActivity hands it on. */
	private ActivityController<WxDataGetActivity> share(String extInfo) {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(WXApi.EXTRA_EXT_INFO, extInfo)).setup().get();
		assertTrue(entry.isFinishing());
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(WxDataGetActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(WxDataGetActivity.class, next).setup();
	}

	private Intent started(ActivityController<WxDataGetActivity> controller) {
		// Robolectric hands out started intents in order and drops each one it returns, so a
		// second call gives the next intent, or null when nothing more was started.
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	@Test
	public void resourceShareOpensItsScreenAndBackOpensMain() {
		for (String type : new String[] { "1", "4" }) {
			ActivityController<WxDataGetActivity> controller = share("wx://share?shareMediaType=" + type + "&id=res42");
			Intent intent = started(controller);
			assertEquals(ShareActions.OPEN_RESOURCE, intent.getAction());
			assertEquals("res42", intent.getStringExtra("id"));
			// The intent carries only an action, so the package manager is asked which activity
			// takes it.
			ResolveInfo screen = controller.get().getPackageManager().resolveActivity(intent, 0);
			assertEquals(WeiXinLoadingActivity.class.getName(), screen.activityInfo.name);
			assertFalse(controller.get().isFinishing());

			// Stopping and restarting the activity, as when the user comes back from the resource
			// screen, must make it start MainActivity and finish.
			controller.pause().stop().restart();
			assertEquals(MainActivity.class.getName(), started(controller).getComponent().getClassName());
			assertTrue(controller.get().isFinishing());
		}
	}

	@Test
	public void bookAndJournalSharesOpenWithTheirExtras() {
		Intent book = started(share("wx://share?shareMediaType=0&d=dd1&dxNumber=000123&languageType=0"));
		assertEquals(WeiXinLoadingActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("dd1", book.getCharSequenceExtra(BookDetailActivity.EXTRA_D).toString());
		assertEquals("000123", book.getCharSequenceExtra(BookDetailActivity.EXTRA_DX_NUMBER).toString());
		// languageType 0 must set the Chinese-language flag to true; the journal case below
		// expects 1 to give false.
		assertTrue(book.getBooleanExtra(BookDetailActivity.EXTRA_LANGUAGE_CHINESE, false));
		assertEquals(1, book.getIntExtra("_key_WeiXinLoading_type", 0));

		Intent journal = started(share("wx://share?shareMediaType=2&d=dd2&dxNumber=777&languageType=1"));
		assertEquals(JournalDetailActivity.class.getName(), journal.getComponent().getClassName());
		assertEquals("dd2", journal.getCharSequenceExtra(JournalDetailActivity.EXTRA_D).toString());
		assertEquals("777", journal.getCharSequenceExtra(JournalDetailActivity.EXTRA_DX_NUMBER).toString());
		// The default passed is true, so this passes only if the extra is set to false.
		assertFalse(journal.getBooleanExtra("JournalDetailActivity_lanuage_chinese", true));
		assertEquals(3, journal.getIntExtra(JournalDetailActivity.EXTRA_TYPE, 0));
	}

	@Test
	public void opdsBookJsonIsDecodedOnceOrTwice() throws Exception {
		String json = "{\"id\":\"b7\",\"title\":\"Title\",\"author\":\"Author\"}";
		// The first value is the JSON URL-encoded twice and the second is encoded three times;
		// both must give the same book.
		String once = URLEncoder.encode(URLEncoder.encode(json, "utf-8"), "utf-8");
		for (String value : new String[] { once, URLEncoder.encode(once, "utf-8") }) {
			Intent intent = started(share("wx://share?shareMediaType=3&json=" + value));
			assertEquals(OpdsBookDetailActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(2, intent.getIntExtra("type", 0));
			assertEquals("Title / Author", intent.getParcelableExtra("bookInfo").toString());
		}
	}

	@Test
	public void unknownTypeOrUnreadableBookToastsAndCloses() {
		// Type 9 has no target and the text nojson is not JSON; in both cases nothing must be
		// started.
		for (String extInfo : new String[] { "wx://share?shareMediaType=9&id=1", "wx://share?shareMediaType=3&json=nojson" }) {
			ActivityController<WxDataGetActivity> controller = share(extInfo);
			assertNull(started(controller));
			assertEquals(controller.get().getString(R.string.msg_not_know), ShadowToast.getTextOfLatestToast());
			assertTrue(controller.get().isFinishing());
		}
	}
}
