/*
 * Records app sessions and custom events as JSON objects in a private preferences array, and posts
 * the whole array to the report URL. Every public call stamps the current time on the calling
 * thread, then hands its work to one single-thread executor. Keeping, reporting and the
 * SessionState fields are therefore only touched in submission order on that thread. A session
 * opens with onResume and closes with onPause. Each closed session or event is kept first and then
 * offered to report, which sends only when the policy allows or when flush asked for it.
 */
package com.app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.chaoxing.util.AnalyticsConfig;
import com.gartetor.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.AppLogger;
import sdk.core.SendPolicy;
import sdk.core.SessionState;

/**
 * Keeps sessions (onResume to onPause) and events in the app's preferences, and posts them to
 * AnalyticsConfig.reportUrl when the report policy is due, or at once on flush. Kept records are
 * dropped only after the server has answered. All work runs in order on one background thread.
 */
class AnalyticsCore {

    private static final String TAG = "AnalyticsCore";
    private static final String PREFS = "analytics";
    private static final String KEY_RECORDS = "records";
    private static final String KEY_LAST_REPORT = "lastReportTime";

    /**
     * One worker thread: the order of the onResume, onPause, trackEvent and flush calls is the
     * order their work runs, and the shared session needs no locking.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final SessionState session = new SessionState();
    /**
     * The policy is built over the same SessionState object, which report updates before asking
     * it.
     */
    private final ReportPolicy policy = new ConfigPolicy(session, new SendPolicy());

    void onResume(Context context) {
        // Taken before queueing, so a busy worker doesn't shift the session start.
        final long now = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                session.resumeTime = now;
            }
        });
    }

    void onPause(Context context) {
        // The application context is kept instead of the caller's, so the queued task holds no
        // reference to the calling screen.
        final Context app = context.getApplicationContext();
        final long now = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // A pause without a resume before it has no session to close.
                if (session.resumeTime == 0) {
                    return;
                }
                try {
                    JSONObject record = new JSONObject();
                    record.put("type", "session");
                    record.put("start", session.resumeTime);
                    // The duration comes from the two stamped times; for example, resumed at 1000
                    // and paused at 61000 gives 60000 ms.
                    record.put("duration", now - session.resumeTime);
                    // Cleared before keeping, so a second pause without a new resume closes
                    // nothing.
                    session.resumeTime = 0;
                    keep(app, record);
                    // false leaves the choice to the policy; the record is already stored, so a
                    // skipped or failed report loses nothing.
                    report(app, false);
                } catch (JSONException e) {
                    AppLogger.error(TAG, e.toString());
                }
            }
        });
    }

    void trackEvent(Context context, final String eventId, final String label, final int value,
            final int count) {
        final Context app = context.getApplicationContext();
        final long now = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject record = new JSONObject();
                    record.put("type", "event");
                    record.put("id", eventId);
                    // A null label is left out of the record rather than written as a value.
                    if (label != null) {
                        record.put("label", label);
                    }
                    record.put("value", value);
                    record.put("count", count);
                    record.put("time", now);
                    keep(app, record);
                    report(app, false);
                } catch (JSONException e) {
                    AppLogger.error(TAG, e.toString());
                }
            }
        });
    }

    void flush(Context context) {
        final Context app = context.getApplicationContext();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // true skips the due check but not isEnabled, and nothing is posted when no
                // records are kept.
                report(app, true);
            }
        });
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "[]", and stored text that doesn't parse reads as an empty array,
     * which the next keep then overwrites.
     */
    private static JSONArray kept(Context app) {
        try {
            return new JSONArray(prefs(app).getString(KEY_RECORDS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Read, append, write back: every record rewrites the whole array, and commit writes
     * synchronously on the worker, so the next task sees it.
     */
    private static void keep(Context app, JSONObject record) {
        JSONArray records = kept(app);
        records.put(record);
        prefs(app).edit().putString(KEY_RECORDS, records.toString()).commit();
    }

    /** Sends every kept record when reporting is enabled and either flush is asked or the policy is due. */
    private void report(Context app, boolean flush) {
        // The last report time is read from preferences each time, so it survives restarts and is
        // in the session before the policy is asked.
        session.lastReportTime = prefs(app).getLong(KEY_LAST_REPORT, 0);
        if (!policy.isEnabled() || !(flush || policy.isDue(false))) {
            return;
        }
        JSONArray records = kept(app);
        if (records.length() == 0) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("package", app.getPackageName()));
        params.add(new BasicNameValuePair("data", records.toString()));
        // A null answer counts as failure; the array stays stored and is sent again with the next
        // due report, together with any newer records.
        if (HttpUtils.httpPostCookie(AnalyticsConfig.reportUrl, params, false) == null) {
            AppLogger.error(TAG, "report failed; records kept");
            return;
        }
        // Records are kept on this same thread, so none was added while the report was out.
        session.lastReportTime = System.currentTimeMillis();
        // The emptied array and the new report time go to disk in one commit.
        prefs(app).edit().putString(KEY_RECORDS, "[]")
                .putLong(KEY_LAST_REPORT, session.lastReportTime).commit();
    }

}
