package com.alvero.integration;

/**
 * What the profiler asks of the IDE: open a class, a method or a line, and keep to one project.
 * Each navigation answers whether the target was found.
 */
public interface Navigator {
    boolean navigateToClass(String className, String fieldName);

    boolean navigateToMethod(String className, String methodName, String[] paramClassNames,
                             String sourceFileName, int bytecodeLine);

    boolean navigateToLine(String className, int bytecodeLine);

    /**
     * Takes a "set_ide_project_name NAME" command; answers "OK", or null for any other string.
     */
    String setProjectName(String projectName);
}
