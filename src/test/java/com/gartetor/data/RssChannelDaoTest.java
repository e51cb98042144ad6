/*
 * Checks RssChannelDao's channel lists, kept apart per school and per user. Rows are added under a
 * school and user, switchUser selects which list getChannels returns, and saveOrder,
 * deleteChannel, exists and replaceChannels act on those lists. The dao comes from getInstance, so
 * every step shares one instance.
 */
package com.gartetor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RssChannelDaoTest {

	private static RssChannelInfo channel(String cataId, String uuid) {
		RssChannelInfo info = new RssChannelInfo();
		info.setCataId(cataId);
		info.setUuid(uuid);
		return info;
	}

	/**
	 * Reads the list selected by the last switchUser as cataIds, in stored order.
	 */
	private static List<String> keys(RssChannelDao dao) {
		List<String> keys = new ArrayList<String>();
		for (RssCollectionsInfo rss : dao.getChannels()) {
			keys.add(rss.getCataId());
		}
		return keys;
	}

	@Test
	public void keepsEachSchoolAndUserApartInTheirOrder() {
		RssChannelDao dao = RssChannelDao.getInstance(RuntimeEnvironment.getApplication());
		dao.addChannel(channel("a", "u1"), 1, "guest");
		dao.addChannel(channel("b", "u2"), 1, "guest");
		dao.addChannel(channel("c", "u3"), 1, "guest");
		dao.addChannel(channel("a", "u1"), 1, "tom");
		dao.addChannel(channel("x", "u9"), 2, "guest");
		// the same cataId again replaces the row and goes last
		dao.addChannel(channel("a", "u1"), 1, "guest");

		dao.switchUser("guest", 1);
		// Of guest's three school-1 rows, a was re-added last and so sits at the end; tom's a and
		// school 2's x are not listed.
		assertEquals(Arrays.asList("b", "c", "a"), keys(dao));
		dao.saveOrder(Arrays.asList("c", "a", "b", "duzheliuyan"), 1, "school");
		// The unknown key duzheliuyan in the order list is dropped rather than added.
		assertEquals(Arrays.asList("c", "a", "b"), keys(dao));
		dao.deleteChannel("a", 1, "school");
		assertEquals(Arrays.asList("c", "b"), keys(dao));

		dao.switchUser("tom", 1);
		assertEquals(Arrays.asList("a"), keys(dao));
		assertTrue(dao.exists("u1", 1, "tom"));
		assertFalse(dao.exists("u1", 1, "guest"));
		// u9 exists only under school 2, so a school-1 lookup misses it.
		assertFalse(dao.exists("u9", 1, "guest"));

		// Replacing school 2's list drops x and keeps the given order; rows without a uuid are
		// accepted.
		dao.replaceChannels(Arrays.asList(channel("y", null), channel("z", null)), 2, "guest");
		dao.switchUser("guest", 2);
		assertEquals(Arrays.asList("y", "z"), keys(dao));
	}
}
