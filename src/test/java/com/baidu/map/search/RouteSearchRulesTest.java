/*
 * Exercises the route search layer without a map. RouteSearchManager refuses searches that lack an
 * end point, SearchResultCallback turns engine errors and reply text into listener calls chosen by
 * the manager's state, and JsonParser fills result objects from reply JSON. Recorder is set as the
 * manager's listener, so each test reads back the codes and results it was handed. attach runs
 * before every test, setting the static PlatformState flag and wiring the recorder.
 */
package com.baidu.map.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.baidu.platform.comapi.PlatformState;
import com.baidu.platform.comapi.geo.GeoPoint;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchRulesTest {

    /** Records each transit callback as "code" and the route it got, and counts place callbacks. */
    static class Recorder implements RouteResultListener {
        final List<Integer> codes = new ArrayList<Integer>();
        final List<TransitRoute> routes = new ArrayList<TransitRoute>();
        /**
         * Place results are only counted, not kept.
         */
        int places;

        public void onTransitRouteResult(TransitRoute result, int errorCode) {
            codes.add(errorCode);
            routes.add(result);
        }

        public void onPlaceResult(PlaceResult result, int errorCode) {
            places++;
        }
        public void onRouteResult(RouteResult result, int errorCode) {}
        public void onDrivingRouteResult(DrivingRoute result, int errorCode) {}
        public void onSegmentResult(RouteSegment result, int operationCode, int dataCode) {}
        public void onGallerySetResult(GallerySet result, int errorCode) {}
        public void onRouteRequestResult(RouteRequest result, int errorCode) {}
        public void onError(int operationCode, int errorCode) {}
    }

    private final RouteSearchManager manager = new RouteSearchManager();
    private final Recorder recorder = new Recorder();

    @Before
    public void attach() {
        PlatformState.initialized = true;
        manager.listener = recorder;
    }

    @Test
    public void nullEndsAreRefusedAndEngineErrorsAreMapped() {
        LocationInfo start = new LocationInfo();
        start.location = new GeoPoint(30536500, 114364900);
        // Either end being null gives -1, whichever side is missing; the start point's coordinates
        // are whole numbers scaled by one million.
        assertEquals(-1, manager.startRouteSearch("", start, "", null));
        assertEquals(-1, manager.startRouteSearch("", null, "", start));

        // With state 2, every error below reaches onTransitRouteResult, as the recorded codes
        // show.
        manager.state = 2;
        SearchResultCallback callback = new SearchResultCallback(manager);
        int[] engineCodes = {11, 12, 13, 14, 5, 8, 404, 7};
        for (int code : engineCodes) {
            callback.onSearchError(code);
        }
        // The expected list pairs with engineCodes in order: 11 to 14 each become 100, 5, 8 and
        // 404 become 2, and 7 passes through unchanged.
        assertEquals(java.util.Arrays.asList(100, 100, 100, 100, 2, 2, 2, 7), recorder.codes);
        // An error carries no route, so every recorded result is null.
        for (TransitRoute route : recorder.routes) {
            assertNull(route);
        }

        // a failed place search is reported once
        manager.state = 4;
        // In state 4 the same error goes to onPlaceResult instead, once, and adds no transit code.
        callback.onSearchError(5);
        assertEquals(1, recorder.places);
    }

    /**
     * One route of two legs: B to C on the first line with one stop, then C to D on the second
     * with no stops. It also carries a course text with HTML bold tags, which the expected strings
     * show stripped.
     */
    private static final String TWO_LEGS = "{\"start\":{\"name\":\"A\",\"lat\":30.1,\"lng\":114.1},"
            + "\"end\":{\"name\":\"D\",\"lat\":30.4,\"lng\":114.4},\"routes\":[{"
            + "\"start\":{\"lat\":30.1,\"lng\":114.1},\"end\":{\"lat\":30.4,\"lng\":114.4},\"legs\":["
            + "{\"line\":\"1路\",\"mode\":0,\"from\":{\"name\":\"B\",\"lat\":30.2,\"lng\":114.2},"
            + "\"to\":{\"name\":\"C\",\"lat\":30.3,\"lng\":114.3},\"stops\":[{\"lat\":30.25,\"lng\":114.25}]},"
            + "{\"line\":\"地铁2号线\",\"mode\":1,\"from\":{\"name\":\"C\",\"lat\":30.3,\"lng\":114.3},"
            + "\"to\":{\"name\":\"D\",\"lat\":30.4,\"lng\":114.4}}],"
            + "\"courses\":[{\"index\":1,\"text\":\"步行<b>200</b>米\"}]}]}";

    @Test
    public void aParsedTwoLegRouteGivesSixTransitNodes() throws Exception {
        TransitRoute parsed = new TransitRoute();
        assertEquals(true, JsonParser.parse(TWO_LEGS, parsed));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.baidu.a.a.aa overlay = new com.baidu.a.a.aa(activity, new com.baidu.a.a.i(activity, null));
        overlay.a(parsed.getRoute(0));

        // Texts and latitudes line up index by index. The second text repeats the first, the fifth
        // ends with the course text minus its bold tags, and the sixth is null.
        String[] texts = {"在B上车，乘坐1路经过1站", "在B上车，乘坐1路经过1站", "在C下车",
                "在C上车，乘坐地铁2号线经过0站", "在D下车,步行200米", null};
        // Expected latitudes are the JSON degrees scaled by one million: 30.1 gives 30100000, and
        // the tolerance of 1 absorbs floating rounding in that scaling.
        int[] latitudes = {30100000, 30200000, 30300000, 30300000, 30400000, 30400000};
        assertEquals(6, overlay.h());
        for (int i = 0; i < 6; i++) {
            assertEquals(texts[i], overlay.a(i).b);
            assertEquals(latitudes[i], overlay.a(i).a.getLatitudeE6(), 1);
        }
    }

    @Test
    public void badRepliesAreRefused() {
        try {
            // A route reply whose object lacks steps makes parse throw JSONException rather than
            // return false.
            JsonParser.parse("{\"start\":{}}", new DrivingRoute());
            fail("a route reply without steps throws");
        } catch (JSONException expected) {
        }
        // Each of these returns false instead of throwing: an empty item list, a detail reply with
        // only an address, and text that is not JSON.
        assertFalse(JsonParser.tryParse("{\"index\":0,\"items\":[]}", new PlaceResult()));
        assertFalse(JsonParser.parse("{\"address\":\"x\"}", new PlaceDetailInfo()));
        assertFalse(JsonParser.tryParse("not json", new RouteSegment(), 1));

        // a failed parse reaches the listener as code 100 with the unfilled route
        manager.state = 2;
        // The reply lacks its closing brace, so the parse fails and the listener gets code 100
        // once.
        new SearchResultCallback(manager).onTransitRouteResult("{\"routes\":[]");
        assertEquals(java.util.Arrays.asList(100), recorder.codes);
    }
}
