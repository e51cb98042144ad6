/*
 * Static entry points for analytics that forward lifecycle, event and flush calls to one shared
 * AnalyticsCore. Every caller reports through the same tracker. onResume logs an error and does
 * nothing when the context is null.
 */
package com.app.analytics;

import sdk.core.AppLogger;

import android.content.Context;

/**
 * 统计主类, 提供统计所用的各个接口
 */
public class AnalyticsFacade {

    private final static AnalyticsCore tracker = new AnalyticsCore();

    public static void onPause(Context context) {
        tracker.onPause(context);
    }

    public static void onResume(Context context) {
        if (context == null) {
            AppLogger.error("MobclickAgent", "unexpected null context in onResume");
        } else {
            tracker.onResume(context);
        }
    }

    public static void onEvent(Context context, String eventId) {
        tracker.trackEvent(context, eventId, null, -1, 1);
    }

    public static void flush(Context context) {
        tracker.flush(context);
    }
}
