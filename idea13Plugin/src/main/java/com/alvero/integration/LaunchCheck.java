package com.alvero.integration;

import java.io.File;

/**
 * Checks that the profiler's installation, named by the system property alvero.profiler.home,
 * can be used for a launch.
 */
public final class LaunchCheck {
    public static final String HOME_PROPERTY = "alvero.profiler.home";

    private LaunchCheck() {
    }

    /**
     * The message that stops the launch, or null when the installation can be used.
     */
    public static String findProblem() {
        // Read on every call, so a changed property applies to the next launch.
        String home = System.getProperty(HOME_PROPERTY);
        if (home == null || home.isEmpty()) {
            return "Cannot launch: the profiler's installation is not set (system property " + HOME_PROPERTY + ")";
        }
        // Only bin is checked. AgentParameters adds the kind directory and library name beneath
        // it.
        if (!new File(home, "bin").isDirectory()) {
            return "Cannot launch: the profiler's installation " + home + " has no bin directory";
        }
        return null;
    }
}
