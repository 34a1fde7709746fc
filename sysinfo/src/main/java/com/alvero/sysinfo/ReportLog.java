package com.alvero.sysinfo;

/**
 * The shared report log: writes each line to standard output.
 */
public final class ReportLog {
    private static final ReportLog INSTANCE = new ReportLog();

    private ReportLog() {
    }

    public static ReportLog getInstance() {
        return INSTANCE;
    }

    public void log(LogLevel level, String message, Throwable throwable) {
        // This writes to whatever System.out is at the time of the call, which lets the test
        // capture lines by swapping it.
        System.out.println(message);
        if (throwable != null) {
            throwable.printStackTrace(System.out);
        }
    }

    /**
     * True when the system property alvero.log.verbose is "true".
     */
    public boolean isVerbose() {
        // This is read on every call and matched ignoring case, so a property set at run time
        // applies to the next report.
        return Boolean.getBoolean("alvero.log.verbose");
    }
}
