/*
 * Robolectric tests for LibraryMapActivity, run against a StubServer that is started before and
 * stopped after every test. Each test builds the activity from an intent carrying OpenMapParams.
 * It then checks the drawn markers, the marker and info popups, the nearby-library query, a query
 * still pending while the screen pauses, and route drawing. The nearby query answers off the main
 * thread, so the tests poll with the shared waitFor, which keeps idling the main looper until the
 * progress view is hidden.
 */
package com.gartetor.library.ui;

import static com.gartetor.library.ui.SubscriptionFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.platform.comapi.geo.GeoPoint;
import com.gartetor.stub.StubServer;
import com.gartetor.superlib.ApiUrls;
import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.superlibshekeyuanyjsytu.search.CorpListTask;
import com.gartetor.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryMapActivityTest {

    /**
     * A fresh stub per test, so the handler that the pause test swaps in with route never reaches
     * another test.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.pointSettings();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns only the activity; tests that must drive the lifecycle afterwards use start and keep
     * its controller.
     */
    private LibraryMapActivity open(String name, double longitude, double latitude) {
        return start(name, longitude, latitude).get();
    }

    private ActivityController<LibraryMapActivity> start(String name, double longitude, double latitude) {
        OpenMapParams params = new OpenMapParams();
        params.setName(name);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        // The extra carries markup, and the info popup is expected to show it as plain text, so
        // "<b>江城大学图书馆</b>简介" is read back as "江城大学图书馆简介".
        params.setMapExtra("<b>" + name + "</b>简介");
        // The extra key must be the one the activity reads; the web viewer test reads the same key
        // from the intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryMapActivity.class)
                .putExtra("OpenMapParams", params);
        // setup drives the activity through create, start and resume, so views and overlays exist
        // when this returns.
        return Robolectric.buildActivity(LibraryMapActivity.class, intent).setup();
    }

    /** Presses the nearby toggle and runs the main looper until the nearby query has answered. */
    private void toggleNearby(LibraryMapActivity activity) throws InterruptedException {
        activity.findViewById(R.id.marker_toggle).performClick();
        awaitNearby(activity);
    }

    /**
     * The toggle click itself makes the progress view visible, as the pause test checks right
     * after its click, so polling for GONE cannot pass before the query has begun.
     */
    private void awaitNearby(LibraryMapActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /**
     * Checks a marker's image resource and position, turning degrees into integer micro-degrees by
     * a truncating cast: latitude 30.5365 is compared as 30536500.
     */
    private static void assertMarker(com.baidu.a.a.p item, int markerId, double longitude, double latitude) {
        assertEquals(markerId, shadowOf(item.d).getCreatedFromResId());
        assertEquals((int) (latitude * 1E6), item.a.getLatitudeE6());
        assertEquals((int) (longitude * 1E6), item.a.getLongitudeE6());
    }

    @Test
    public void showsTheCorpOffersNearbyTypesAndFollowsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a last known GPS fix at 30.54, 114.36 must be in place before the
        // activity starts, so the location layer has a position at once; 30.54 × 1E6 gives the
        // 30540000 checked below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.54);
        here.setLongitude(114.36);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LibraryMapActivity activity = open("江城大学图书馆", 114.3649, 30.5365);
        assertEquals("江城大学图书馆", ((TextView) activity.findViewById(R.id.titlebar_text)).getText().toString());
        // Before any nearby query only the library's own marker is expected, drawn red.
        assertEquals(1, activity.overlay.h());
        assertMarker(activity.overlay.a(0), R.drawable.marker_red, 114.3649, 30.5365);
        // The screen is expected to show this key-warning toast at start; the map, markers and
        // popups must work regardless.
        assertTrue(ShadowToast.showedToast("请在 WuHanGarteTorRoboApplication.java文件输入正确的授权Key！"));
        // the reported position reaches the location layer on the map
        assertTrue(activity.mapView.getOverlays().contains(activity.locationLayer));
        assertEquals(30540000, activity.locationLayer.a(0).a.getLatitudeE6());
        assertEquals(114360000, activity.locationLayer.a(0).a.getLongitudeE6());

        // a tap on the marker shows its name in the popup
        activity.overlay.b(0);
        // The popup view is expected to be attached to the map view itself, not to a separate
        // window.
        assertSame(activity.mapView, activity.popupView.getParent());
        assertEquals("江城大学图书馆", activity.popupTitle.getText().toString());

        // two types nearby: the popup offers both, in arrival order; the choice draws that group
        toggleNearby(activity);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RadioGroup types = (RadioGroup) popup.getContentView().findViewById(R.id.library_rg);
        // The stub answers this location with two library types; the radio buttons keep the order
        // in which the groups arrived.
        assertEquals(2, types.getChildCount());
        RadioButton publicLibraries = (RadioButton) types.getChildAt(0);
        assertEquals("公共图书馆", publicLibraries.getText().toString());
        assertEquals("高校图书馆", ((RadioButton) types.getChildAt(1)).getText().toString());
        types.check(publicLibraries.getId());
        // Choosing a type replaces the red own marker with that type's group: two blue markers,
        // nothing else.
        assertEquals(2, activity.overlay.h());
        assertMarker(activity.overlay.a(0), R.drawable.marker_blue, 114.2736, 30.5887);
        assertMarker(activity.overlay.a(1), R.drawable.marker_blue, 114.3353, 30.5581);

        // the info button shows the brief intro
        activity.findViewById(R.id.nearby_marker_toggle).performClick();
        popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("江城大学图书馆简介",
                ((TextView) popup.getContentView().findViewById(R.id.library_info_view)).getText().toString());
    }

    @Test
    public void oneTypeIsDrawnAtOnceAndNoneShowsTheFailureToast() throws Exception {
        LibraryMapActivity activity = open("羊城大学图书馆", 113.30, 23.12);
        toggleNearby(activity);
        // With a single type its group is drawn at once, without a choice; its two blue markers
        // come after the red one, giving three.
        assertEquals(3, activity.overlay.h());
        assertMarker(activity.overlay.a(0), R.drawable.marker_red, 113.30, 23.12);
        assertMarker(activity.overlay.a(1), R.drawable.marker_blue, 113.3245, 23.1163);
        assertMarker(activity.overlay.a(2), R.drawable.marker_blue, 113.2810, 23.1290);

        // The stub has no usable nearby answer for this location, so the failure toast is shown
        // and only the own marker stays.
        activity = open("天山图书馆", 87.6, 43.8);
        toggleNearby(activity);
        assertEquals("对不起，获取附近信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.overlay.h());
    }

    @Test
    public void nearbyCorpsArriveOnTheMainThreadAndASearchStoppedByAPauseRunsAgain() throws Exception {
        // Records the thread of every progress callback of a CorpListTask run outside any
        // activity.
        final List<Thread> threads = new ArrayList<Thread>();
        CorpListTask task = new CorpListTask();
        task.setListener(new TaskCallback() {
            public void onPreExecute() {}
            public void onPostExecute(Object result) {}
            public void onUpdateProgress(Object progress) {
                threads.add(Thread.currentThread());
            }
        });
        // The query URL template takes longitude then latitude, passed here as strings.
        task.execute(new String[] {String.format(ApiUrls.libraryNearQueryUrl, "113.30", "23.12")});
        waitFor(task::isFinished);
        // Two progress updates are expected for this location, and each must arrive on the main
        // looper thread so listeners may touch views.
        assertEquals(2, threads.size());
        for (Thread thread : threads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }

        // the toggle is pressed while the nearby query is still out, then the screen pauses
        CountDownLatch answer = new CountDownLatch(1);
        // The one-element array lets the lambda reach the handler that route returns, which is the
        // one registered before. The new handler blocks until the latch opens, then delegates to
        // it. An interrupt is rethrown as IOException, the checked exception the handler may
        // throw.
        StubServer.Handler[] near = new StubServer.Handler[1];
        near[0] = server.route("/info/library_near.action", request -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            return near[0].handle(request);
        });
        ActivityController<LibraryMapActivity> controller = start("羊城大学图书馆", 113.30, 23.12);
        LibraryMapActivity activity = controller.get();
        activity.findViewById(R.id.marker_toggle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        // Pause and resume happen while the request is still blocked in the stub; the three
        // markers after release show the search still completes and is drawn.
        controller.pause().resume();
        answer.countDown();
        awaitNearby(activity);
        assertEquals(3, activity.overlay.h());
    }

    @Test
    public void aRouteSearchOnTheMapDrawsItsTransitNodes() {
        LibraryMapActivity activity = open("江城大学图书馆", 114.3649, 30.5365);
        // GeoPoint takes latitude then longitude in micro-degrees: 30536500 is 30.5365.
        GeoPoint from = new GeoPoint(30536500, 114364900);
        GeoPoint to = new GeoPoint(30558100, 114335300);
        activity.searchRoute(from, to);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_progress).getVisibility());
        // No waitFor here: the route search is expected to finish just by running what is queued
        // on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.search_progress).getVisibility());
        com.baidu.a.a.aa route = activity.routeOverlay;
        assertNotNull(route);
        assertTrue(activity.mapView.getOverlays().contains(route));
        // Expected nodes in order: two boarding steps at the start point, alighting at the end
        // point, and a final end node with no text.
        String[] texts = {"在起点上车，乘坐直达经过0站", "在起点上车，乘坐直达经过0站", "在终点下车", null};
        GeoPoint[] points = {from, from, to, to};
        assertEquals(4, route.h());
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], route.a(i).b);
            // A delta of one micro-degree allows for rounding in the route's coordinates.
            assertEquals(points[i].getLatitudeE6(), route.a(i).a.getLatitudeE6(), 1);
            assertEquals(points[i].getLongitudeE6(), route.a(i).a.getLongitudeE6(), 1);
        }
    }
}
