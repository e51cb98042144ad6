package com.app.analytics;

import sdk.core.SessionState;

/**
 * 基于3小时的定时发送
 */
public class ThreeHourPolicy extends ReportPolicy {
    private SessionState session;
    private final long intervalMillis = 10800000;

    public ThreeHourPolicy(SessionState _session) {
        session = _session;
    }

    @Override
    public boolean isDue(boolean flush) {
        // 10800000 ms is 3 h. The literal repeats the field, so both must change together.
        return (System.currentTimeMillis() - session.lastReportTime) >= 10800000;
    }

}
