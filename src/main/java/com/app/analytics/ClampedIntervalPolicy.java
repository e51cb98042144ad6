/*
 * Report policy that becomes due once the interval has passed since the session's last report. The
 * interval is kept between 90 seconds and 24 hours.
 */
package com.app.analytics;

import sdk.core.SessionState;

/**
 * 间隔限制在 90 秒到 24 小时之间的定时发送
 */
public class ClampedIntervalPolicy extends ReportPolicy {
    private SessionState session;
    private long intervalMillis;

    private static long minIntervalMillis = 90000; // 90 seconds
    private static long maxIntervalMillis = 3600 * 24 * 1000; // 24 hours

    public ClampedIntervalPolicy(SessionState session, long intervalDefaultMillis) {
        this.session = session;
        setIntervalMillis(intervalDefaultMillis);
    }

    @Override
    public boolean isDue(boolean flush) {
        // The flush argument is ignored, so only elapsed time decides.
        return (System.currentTimeMillis() - session.lastReportTime) >= intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis) {
        // Values out of range fall back to the minimum, not to the nearest bound. For example,
        // both 25 hours and 30 seconds become 90 seconds.
        if (intervalMillis < minIntervalMillis || intervalMillis > maxIntervalMillis) {
            this.intervalMillis = minIntervalMillis;
        } else {
            this.intervalMillis = intervalMillis;
        }
    }

}
