/*
 * Report policy that is due once three hours (3 × 3600 × 1000 = 10,800,000 ms) have passed since
 * the session's last report. The flush flag is ignored.
 */
package com.app.analytics;

import sdk.core.SessionState;

/**
 * 基于3小时的定时发送
 */
public class ThreeHourPolicy extends ReportPolicy {
    private SessionState session;
    private final long intervalMillis = 10800000;

    public ThreeHourPolicy(SessionState session) {
        this.session = session;
    }

    @Override
    public boolean isDue(boolean flush) {
        // Due 3 h after the last report.
        return (System.currentTimeMillis() - session.lastReportTime) >= intervalMillis;
    }

}
