package com.alvero.sysinfo;

/**
 * The level of a report log line.
 */
public enum LogLevel {
    /**
     * ReportLog.log prints every line the same way, whatever its level.
     */
    MESSAGE
}
