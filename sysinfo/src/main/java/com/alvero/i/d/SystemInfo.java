/*
 * Collects build details, JVM and OS facts, system properties and environment variables as text
 * lines and writes them to the shared report log. logSystemInfo logs a header and a dashed rule
 * before each section, then one MESSAGE entry per line. The build and JVM section comes first,
 * then the system properties. Environment variables follow last, and only when the log is verbose.
 */
package com.alvero.i.d;

import com.alvero.annotations.NotNull;
import com.alvero.sysinfo.DateFormats;
import com.alvero.sysinfo.LogLevel;
import com.alvero.sysinfo.ReportLog;
import com.alvero.util.JvmInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SystemInfo {

    @NotNull
    public static List<? extends String> getSystemInfoLines() {
        // The build line formats a fixed epoch-millisecond constant, while the "Date:" line uses
        // the current time, so output from two calls differs only on that line.
        return Arrays.asList(
               "Product: Contoso Analyzer 2026.3.171 - built on " + DateFormats.format(new Date(1783213474984L)),
               "Commit: 525ef245b477b16f5ab0b8bd8b400cd6d21c276e", "Date:" + DateFormats.format(new Date()),
               "JDK: " + JvmInfo.JDK, "OS arch: " + JvmInfo.OS_ARCH, "OS version: " + JvmInfo.OS_VERSION,
               "OS: " + JvmInfo.OS_NAME, "VM version: " + JvmInfo.VM_VERSION,
               "VM: " + JvmInfo.VM_NAME, "Vendor: " + JvmInfo.VENDOR);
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
        for (String line : getSystemProperties()) {
            log.log(LogLevel.MESSAGE, line, null);
        }
        // Environment variables are only written when the log asks for them
        if (log.isVerbose()) {
            log.log(LogLevel.MESSAGE, "Environment:", null);
            log.log(LogLevel.MESSAGE, "--------------------------------------------------", null);
            for (String line : getEnvironmentVariables()) {
                log.log(LogLevel.MESSAGE, line, null);
            }
        }
    }

    @NotNull
    private static List<? extends String> getEnvironmentVariables() {
        Map<String, String> environment = System.getenv();
        // Keys are copied and sorted because the map from System.getenv has no defined order; each
        // value is then looked up by its key, giving lines such as "HOME=..." in alphabetical
        // order.
        List<String> list = new ArrayList<>(environment.keySet());
        Collections.sort(list);
        List<String> result = new ArrayList<>(list.size());
        for (String key : list) {
            result.add(key + "=" + environment.get(key));
        }
        return result;
    }

    @NotNull
    private static List<? extends String> getSystemProperties() {
        List<String> list = new ArrayList<>();
        Properties properties = System.getProperties();
        // Properties may hold keys that are not Strings; only String keys are kept, so the sort
        // compares Strings alone.
        for (Object o : properties.keySet()) {
            if (o instanceof String) {
                list.add((String) o);
            }
        }
        Collections.sort(list);
        List<String> result = new ArrayList<>(list.size());
        for (String key : list) {
            // get returns the raw stored value, so string concatenation prints a value that is not
            // a String through its toString.
            result.add(key + "=" + properties.get(key));
        }
        return result;
    }
}
