/*
 * Plain mutable holder shared by the report policies; both times are epoch milliseconds once set.
 */
package sdk.core;

/**
 * What the report policies look at: when the last report went out (0 = never), and when the
 * current session began (0 = none running).
 */
public class SessionState {

    public long lastReportTime;

    public long resumeTime;

}
