// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.application;

/**
 * Hands out the one application.
 */
public final class ApplicationManager {
    private static final Application APPLICATION = new Application();

    private ApplicationManager() {
    }

    public static Application getApplication() {
        return APPLICATION;
    }
}
