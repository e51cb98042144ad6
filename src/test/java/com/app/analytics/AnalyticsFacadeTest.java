/*
 * Runs AnalyticsFacade under Robolectric against a local StubServer and checks when reports are
 * sent and what they carry. Each test starts a fresh server, points the settings at it and sets a
 * one-hour interval. tearDown turns reporting back on and stops the server, because
 * AnalyticsConfig fields are static and would otherwise leak into the next test. Reports go out in
 * the background, so awaitReport polls for them.
 */
package com.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chaoxing.util.AnalyticsConfig;
import com.gartetor.stub.StubServer;
import com.gartetor.util.Analytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.core.SessionState;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.pointSettings();
        // One hour means that once a report has gone out, later events wait for a flush or a
        // shorter interval.
        AnalyticsConfig.reportIntervalMillis = 3600000;
    }

    @After
    public void tearDown() {
        AnalyticsConfig.reportEnabled = true;
        server.stop();
    }

    private String awaitReport(int n) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 s, then asserts the exact count, so an extra
        // report fails the test too; returns the nth request's "data" parameter.
        for (int i = 0; i < 500 && server.requests.size() < n; i++) {
            Thread.sleep(20);
        }
        assertEquals(n, server.requests.size());
        return server.requests.get(n - 1).param("data");
    }

    @Test
    public void keepsSessionsAndEventsAndReportsWhenDue() throws Exception {
        AnalyticsFacade.onResume(context);
        AnalyticsFacade.onPause(context);
        // Never reported before: due at once.
        String first = awaitReport(1);
        assertTrue(first.contains("\"session\""));

        // Reported just now: the event is kept until the flush.
        Analytics.trackSubscribe(context);
        AnalyticsFacade.flush(context);
        String second = awaitReport(2);
        assertTrue(second.contains("\"subscribe\""));
        assertFalse(second.contains("\"session\""));

        // A shorter interval makes the next event due by itself.
        AnalyticsConfig.reportIntervalMillis = 0;
        Analytics.onIsbnCaptured(context);
        assertTrue(awaitReport(3).contains("\"isbn_captured\""));
    }

    /** Nothing is sent while reporting is disabled or the server fails; the records wait. */
    @Test
    public void disabledOrFailedReportKeepsRecords() throws Exception {
        AnalyticsConfig.reportEnabled = false;
        AnalyticsFacade.onEvent(context, "first");
        AnalyticsFacade.flush(context);
        // The wait gives any background send time to show up before asserting that none did.
        Thread.sleep(300);
        assertEquals(0, server.requests.size());
        AnalyticsConfig.reportEnabled = true;
        String url = AnalyticsConfig.reportUrl;
        // The stub still records the request to the missing path, so awaitReport(1) counts it even
        // though the report fails and its records stay.
        AnalyticsConfig.reportUrl = server.base() + "/missing";
        AnalyticsFacade.onEvent(context, "second");
        awaitReport(1);
        AnalyticsConfig.reportUrl = url;
        // With the real path restored, the flush carries both the event kept while disabled and
        // the one from the failed send.
        AnalyticsFacade.flush(context);
        String data = awaitReport(2);
        assertTrue(data.contains("\"first\"") && data.contains("\"second\""));
    }

    /** An interval out of 90 s .. 24 h falls back to 90 s. */
    @Test
    public void clampedIntervalFallsBackToMinimum() {
        SessionState session = new SessionState();
        // The last report was 100 s ago.
        session.lastReportTime = System.currentTimeMillis() - 100000;
        // 100000000 ms is over 24 h and falls back to 90 s, which 100 s exceeds; one hour is in
        // range and not yet reached; 1000 ms falls back to 90 s and is due.
        assertTrue(new ClampedIntervalPolicy(session, 100000000).isDue(false));
        assertFalse(new ClampedIntervalPolicy(session, 3600000).isDue(false));
        assertTrue(new ClampedIntervalPolicy(session, 1000).isDue(false));
    }

}
