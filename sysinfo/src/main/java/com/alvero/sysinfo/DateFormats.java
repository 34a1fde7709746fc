package com.alvero.sysinfo;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Formats dates for the report in one fixed readable pattern; safe to call from any thread.
 */
public final class DateFormats {
    /**
     * The default time zone is read once, when the class loads, so a later change to the default
     * is not seen.
     */
    private static final DateTimeFormatter FORMAT =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private DateFormats() {
    }

    public static String format(Date date) {
        return FORMAT.format(date.toInstant());
    }
}
