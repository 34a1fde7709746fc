package com.alvero.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The class names under which the source of a line in a class may be found.
 */
public final class ClassNameResolver {
    private ClassNameResolver() {
    }

    /**
     * In order: the class itself; its top-level class (up to the first '$'); and, when a source
     * file name is given, the class named after that file in the same package. No repeats.
     */
    public static String[] resolve(String className, String sourceFileName) {
        Set<String> names = new LinkedHashSet<String>();
        names.add(className);
        int dollar = className.indexOf('$');
        // Cuts at the first '$': "p.Outer$1$2" gives "p.Outer". A top-level name repeats itself
        // and the set drops it.
        names.add(dollar < 0 ? className : className.substring(0, dollar));
        if (sourceFileName != null) {
            int dot = sourceFileName.lastIndexOf('.');
            String fileClass = dot < 0 ? sourceFileName : sourceFileName.substring(0, dot);
            int packageEnd = className.lastIndexOf('.');
            // Example: "p.Generated" with "Outer.java" gives "p.Outer". With no package in the
            // class name, the bare file class is used.
            names.add(packageEnd < 0 ? fileClass : className.substring(0, packageEnd + 1) + fileClass);
        }
        return names.toArray(new String[0]);
    }
}
