package com.gartetor.superlibshekeyuanyjsytu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartetor.stub.StubServer;
import com.gartetor.superlib.document.CorpInfo;
import com.gartetor.superlib.document.OpenMapParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorpParserTest {

	/** The parsed names, types and labels land where the map reads them; a failed fetch gives false. */
	@Test
	public void parsesCorpsAndMapParams() throws Exception {
		StubServer server = StubServer.start();
		try {
			List<CorpInfo> corps = new ArrayList<CorpInfo>();
			assertTrue(CorpParser.parseCorps(server.base() + "/info/library_near.action", corps));
			assertEquals(2, corps.size());
			assertEquals("首都图书馆", corps.get(1).getName());
			assertEquals(2, corps.get(1).getCorpType());
			assertEquals("公共图书馆", corps.get(1).getCorpTypeName());
			assertFalse(CorpParser.parseCorps(server.base() + "/missing", new ArrayList<CorpInfo>()));
		} finally {
			server.stop();
		}
		OpenMapParams params = CorpParser.parseMapParams("{\"name\":\"馆\",\"briefIntro\":\"简介\",\"nearUrl\":\"near\"}");
		assertEquals("馆", params.getName());
		assertEquals("简介", params.getMapExtra());
		assertEquals("near", params.getMapName());
	}

}
