/*
 * Report policy that becomes due once 15 seconds have passed since the session's last report time.
 * The flush flag does not affect the result.
 */
package com.app.analytics;

import sdk.core.SessionState;

/**
 * 15s 的定时发送
 */
public class FifteenSecondPolicy extends ReportPolicy {
    private SessionState session;
    private final long intervalMillis = 15000;

    public FifteenSecondPolicy(SessionState session) {
        this.session = session;
    }

    @Override
    public boolean isDue(boolean flush) {
        return (System.currentTimeMillis() - session.lastReportTime) >= intervalMillis;
    }

}
