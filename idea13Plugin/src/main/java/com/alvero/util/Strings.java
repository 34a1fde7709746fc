package com.alvero.util;

/**
 * String helpers for building and reading log lines and commands.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * The parts separated by the separator, each in double quotes when quote is true.
     */
    public static String join(String[] parts, String separator, boolean quote) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                result.append(separator);
            }
            // Parts are not escaped, so a part holding a double quote stays ambiguous.
            result.append(quote ? quote(parts[i]) : parts[i]);
        }
        return result.toString();
    }

    /**
     * The text after the first occurrence of the delimiter, or "" when it does not occur.
     */
    public static String substringAfter(String s, String delimiter) {
        int index = s.indexOf(delimiter);
        // substringAfter("a=b=c", "=") gives "b=c". An empty delimiter gives the whole string.
        return index < 0 ? "" : s.substring(index + delimiter.length());
    }

    public static String quote(String s) {
        return "\"" + s + "\"";
    }
}
