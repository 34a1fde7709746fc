package com.alvero.integration;

/**
 * The plug-in's log: lines to standard error, prefixed with the id of the job that writes them.
 */
public final class Log {
    private Log() {
    }

    public static void info(String message) {
        System.err.println(message);
    }

    public static void info(String id, String message) {
        System.err.println("[" + id + "] " + message);
    }

    public static void error(Throwable throwable) {
        // Also goes to standard error, so log lines and traces share one stream.
        throwable.printStackTrace();
    }

    public static void error(String id, Throwable throwable) {
        // No newline, so the prefix starts the trace's first line.
        System.err.print("[" + id + "] ");
        throwable.printStackTrace();
    }
}
