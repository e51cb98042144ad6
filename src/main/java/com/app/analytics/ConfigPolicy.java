/*
 * Report policy whose interval and enabled flag come from a SendPolicy config. Both are read on
 * every check, so config changes apply without rebuilding the policy.
 */
package com.app.analytics;

import sdk.core.SendPolicy;
import sdk.core.SessionState;

/**
 * 基于配置数据的定时发送
 */
public class ConfigPolicy extends ReportPolicy {
    private SessionState session;
    private SendPolicy config;

    public ConfigPolicy(SessionState session, SendPolicy config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public boolean isDue(boolean flush) {
        long currentMillis = System.currentTimeMillis();
        long intervalMillis = config.getIntervalMillis();
        // The flush argument is not consulted; only elapsed time against the configured interval
        // counts.
        return (currentMillis - session.lastReportTime) >= intervalMillis;
    }

    @Override
    public boolean isEnabled() {
        return config.isEnabled();
    }

}
