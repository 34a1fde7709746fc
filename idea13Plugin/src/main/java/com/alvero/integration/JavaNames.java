package com.alvero.integration;

/**
 * Reads the JVM's names of classes, methods and source files.
 */
public final class JavaNames {
    private JavaNames() {
    }

    /**
     * Drops the trailing numeric "$N" parts: "p.Outer$1$2" gives "p.Outer"; other names stay.
     */
    public static String getOuterClassName(String className) {
        String name = className;
        int dollar;
        // Stops at the first non-numeric part from the right: "p.Outer$Inner$1" gives
        // "p.Outer$Inner", while "p.Outer$1$Inner" stays whole.
        while ((dollar = name.lastIndexOf('$')) >= 0 && isNumber(name.substring(dollar + 1))) {
            name = name.substring(0, dollar);
        }
        return name;
    }

    /**
     * The trailing numeric "$N" parts in order: "p.Outer$1$2" gives {1, 2}.
     */
    public static int[] parseAnonymousPath(String className) {
        // The remainder starts with '$', so split's first part is empty and is skipped. A name
        // with no numeric suffix gives an empty array. Digits too long for an int make parseInt
        // throw.
        String[] parts = className.substring(getOuterClassName(className).length()).split("\\$");
        int[] path = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            path[i - 1] = Integer.parseInt(parts[i]);
        }
        return path;
    }

    /**
     * "<clinit>" and "<init>", whose code comes from all over the class.
     */
    public static boolean isClassLevelMethodName(String methodName) {
        return "<clinit>".equals(methodName) || "<init>".equals(methodName);
    }

    public static boolean isJavaSourceFileName(String fileName) {
        return fileName.endsWith(".java");
    }

    /**
     * Compiler-made methods, such as "lambda$main$0" and "access$000", hold a '$'.
     */
    public static boolean isSyntheticMethodName(String methodName) {
        // Any '$' counts, wherever it is in the name.
        return methodName.indexOf('$') >= 0;
    }

    private static boolean isNumber(String s) {
        if (s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
