/*
 * Runs both system-info reports, SystemInfoDump and SystemInfo, through the same checks: the lines
 * each returns and the text each logs. checkLog uses capture to run a report while System.out
 * points at a buffer. It runs each report twice, once quiet and once with the verbose property
 * set, and compares where the section headers fall.
 */
package com.alvero.i.d;

import com.alvero.sysinfo.SystemInfoDump;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checks both system-info reports, SystemInfoDump and SystemInfo: their lines and what
 * logSystemInfo writes.
 */
public class SystemInfoTest {

    @Test
    public void linesCarryTheBuildAndThisJvm() {
        checkLines(SystemInfoDump.getSystemInfoLines(), "AlveRo Java Profiler");
        checkLines(SystemInfo.getSystemInfoLines(), "Contoso Analyzer");
    }

    private static void checkLines(List<? extends String> lines, String product) {
        // The product line must name the given product, the fixed build number and a build time on
        // either of two adjacent days.
        assertTrue(lines.get(0), lines.get(0).matches(
            "Product: " + product + " 2026\\.3\\.171 - built on 2026-07-0[45] \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Commit: 525ef245b477b16f5ab0b8bd8b400cd6d21c276e", lines.get(1));
        assertTrue(lines.get(2), lines.get(2).matches("Date:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("JDK: " + System.getProperty("java.version"), lines.get(3));
        // Indexes 3, 6 and 9 hold JDK, OS and Vendor; the lines between them are not checked here.
        assertEquals("OS: " + System.getProperty("os.name"), lines.get(6));
        assertEquals("Vendor: " + System.getProperty("java.vendor"), lines.get(9));
        assertEquals(10, lines.size());
    }

    @Test
    public void logWritesInfoThenSortedPropertiesThenEnvironmentOnlyWhenVerbose() {
        checkLog(SystemInfoDump::logSystemInfo);
        checkLog(SystemInfo::logSystemInfo);
    }

    private static void checkLog(Runnable report) {
        List<String> quiet = capture(report);
        assertEquals("System info:", quiet.get(0));
        assertEquals("JDK: " + System.getProperty("java.version"), quiet.get(5));
        // JDK sits at index 5 here against index 3 in the lines, so two log lines precede the ten
        // info lines and the properties header lands at 12.
        int properties = quiet.indexOf("System properties:");
        assertEquals(12, properties);
        List<String> keys = new ArrayList<String>();
        // Skips the header and the line after it; each key is the text before its first '=', and
        // the keys must already be sorted.
        for (String line : quiet.subList(properties + 2, quiet.size())) {
            if (line.contains("=")) {
                keys.add(line.substring(0, line.indexOf('=')));
            }
        }
        List<String> sorted = new ArrayList<String>(keys);
        Collections.sort(sorted);
        assertEquals(sorted, keys);
        assertTrue(quiet.contains("java.version=" + System.getProperty("java.version")));
        assertFalse(quiet.contains("Environment:"));

        // The report adds an Environment section after the properties only when
        // ReportLog.isVerbose reads this property as true.
        System.setProperty("alvero.log.verbose", "true");
        List<String> verbose = capture(report);
        assertTrue(verbose.indexOf("Environment:") > properties);
        assertTrue(verbose.contains("PATH=" + System.getenv("PATH")));
        System.clearProperty("alvero.log.verbose");
    }

    private static List<String> capture(Runnable report) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The replacement stream flushes automatically, and the finally block restores the real
        // System.out even if the report throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            report.run();
        } finally {
            System.setOut(out);
        }
        // The captured text is split on newline characters only.
        return Arrays.asList(buffer.toString().split("\n"));
    }
}
