/*
 * Builds text lines about the build, the running JVM and OS, the system properties and, when
 * verbose, the environment, and writes them as MESSAGE entries to the shared ReportLog instance.
 * logSystemInfo is the entry point: for each section it logs a title and a dashed separator, then
 * one entry per line from the matching builder method.
 */
package com.alvero.sysinfo;

import com.alvero.annotations.NotNull;
import com.alvero.util.JvmInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SystemInfoDump {

    @NotNull
    public static List<? extends String> getSystemInfoLines() {

        // The build line formats a fixed epoch-millisecond timestamp, while the Date line formats
        // the current time at each call; Arrays.asList returns a fixed-size list.
        return Arrays.asList(
                "Product: AlveRo Java Profiler 2026.3.171 - built on " + DateFormats.format(new Date(1783213474984L)),
                "Commit: 525ef245b477b16f5ab0b8bd8b400cd6d21c276e",
                "Date:" + DateFormats.format(new Date()),
                "JDK: " + JvmInfo.JDK,
                "OS arch: " + JvmInfo.OS_ARCH,
                "OS version: " + JvmInfo.OS_VERSION,
                "OS: " + JvmInfo.OS_NAME,
                "VM version: " + JvmInfo.VM_VERSION,
                "VM: " + JvmInfo.VM_NAME,
                "Vendor: " + JvmInfo.VENDOR
        );
    }

    public static void logSystemInfo() {
        ReportLog log = ReportLog.getInstance();
        log.log(LogLevel.MESSAGE, "System info:", null);
        log.log(LogLevel.MESSAGE, "--------------------------------------------------", null);
        for (String line : getSystemInfoLines()) {
            log.log(LogLevel.MESSAGE, line, null);
        }

        log.log(LogLevel.MESSAGE, "System properties:", null);
        log.log(LogLevel.MESSAGE, "--------------------------------------------------", null);
        for (String l : getSystemPropertyLines()) {
            log.log(LogLevel.MESSAGE, l, null);
        }

        // environment variables are only dumped in verbose mode
        if (log.isVerbose()) {
            log.log(LogLevel.MESSAGE, "Environment:", null);
            log.log(LogLevel.MESSAGE, "--------------------------------------------------", null);
            for (String l : getEnvironmentLines()) {
                log.log(LogLevel.MESSAGE, l, null);
            }
        }

    }

    @NotNull
    private static List<? extends String> getEnvironmentLines() {
        Map<String, String> env = System.getenv();
        // Keys are copied and sorted so the output order is alphabetical and repeatable, since the
        // map from System.getenv defines no iteration order.
        List<String> keys = new ArrayList<String>(env.keySet());
        Collections.sort(keys);
        List<String> lines = new ArrayList<String>(keys.size());
        for (String k : keys) {
            lines.add(k + "=" + env.get(k));
        }
        return lines;
    }

    @NotNull
    private static List<? extends String> getSystemPropertyLines() {
        List<String> keys = new ArrayList<String>();
        Properties props = System.getProperties();
        // Properties can hold non-String keys; they are dropped here so the sort below only
        // compares Strings.
        for (Object key : props.keySet()) {
            if (key instanceof String) {
                keys.add((String) key);
            }
        }
        Collections.sort(keys);

        List<String> lines = new ArrayList<String>(keys.size());
        for (String k : keys) {
            // Values come from get, not getProperty, so a non-String value prints through its
            // toString.
            lines.add(k + "=" + props.get(k));
        }
        return lines;
    }
}
