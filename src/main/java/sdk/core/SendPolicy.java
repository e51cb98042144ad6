/*
 * Exposes the report interval and the on/off switch from AnalyticsConfig's static fields, which
 * tests change directly.
 */
package sdk.core;

import com.chaoxing.util.AnalyticsConfig;

/**
 * The configured sending: how long to wait between reports, and whether to report at all. Read
 * from the settings at every call, so a changed setting takes effect at the next check.
 */
public class SendPolicy {

    public long getIntervalMillis() {
        return AnalyticsConfig.reportIntervalMillis;
    }

    public boolean isEnabled() {
        return AnalyticsConfig.reportEnabled;
    }

}
