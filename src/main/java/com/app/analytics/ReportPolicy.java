/*
 * Abstract timing rule for analytics reports: subclasses supply isDue and may switch reporting off
 * by overriding isEnabled.
 */
package com.app.analytics;

/**
 * Decides when the kept sessions and events are reported.
 */
public abstract class ReportPolicy {

    /** Whether a report is due now; flush is true when the caller asks to send at once. */
    public abstract boolean isDue(boolean flush);

    public boolean isEnabled() {
        return true;
    }

}
