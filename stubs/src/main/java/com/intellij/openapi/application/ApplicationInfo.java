// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.application;

/**
 * The version of the running IDE, as the host set it.
 */
public final class ApplicationInfo {
    private static final ApplicationInfo INSTANCE = new ApplicationInfo();
    private volatile String fullVersion;

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    public String getFullVersion() {
        return fullVersion;
    }

    /**
     * Host: the IDE version, such as "13.1.6" or "2019.3".
     */
    public void setFullVersion(String fullVersion) {
        this.fullVersion = fullVersion;
    }
}
