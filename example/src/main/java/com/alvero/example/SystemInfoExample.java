package com.alvero.example;

import com.alvero.i.d.SystemInfo;
import com.alvero.sysinfo.SystemInfoDump;

/**
 * Writes both system-info reports to the report log.
 */
public final class SystemInfoExample {
    private SystemInfoExample() {
    }

    /**
     * Writes the SystemInfoDump report first, then the SystemInfo one.
     */
    public static void main(String[] args) {
        SystemInfoDump.logSystemInfo();
        SystemInfo.logSystemInfo();
    }
}
