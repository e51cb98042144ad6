/*
 * Report policy that becomes due once 24 hours (86,400,000 ms) have passed since the session's
 * last report, whatever the flush flag.
 */
package com.app.analytics;

import sdk.core.SessionState;

/**
 * 基于一天间隔的定时发送
 */
public class DailyPolicy extends ReportPolicy {
    private SessionState session;
    private long intervalMillis = 86400000;

    public DailyPolicy(SessionState session) {
        this.session = session;
    }

    @Override
    public boolean isDue(boolean flush) {
        return (System.currentTimeMillis() - session.lastReportTime) >= intervalMillis;
    }

}
