package com.alvero.integration;

import com.alvero.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the VM parameter that loads the profiler agent from the installation LaunchCheck accepted.
 */
public final class AgentParameters {
    private AgentParameters() {
    }

    /**
     * "-agentpath:HOME/bin/KIND/LIBRARY=OPTIONS": the startup options (when any), session_name and
     * ide_project_name (when not empty), comma-separated, each value through the quoting.
     */
    public static String build(AgentOptions options, String projectName, String sessionName, Quoting quoting) {
        // Expects findProblem to have returned null and the kind to be known. A null effective
        // kind makes new File throw.
        File kindDirectory = new File(new File(System.getProperty(LaunchCheck.HOME_PROPERTY), "bin"),
            options.getEffectiveJvmKind());
        File agent = new File(kindDirectory, System.mapLibraryName("alveroagent"));
        List<String> parts = new ArrayList<String>();
        if (!options.getStartupOptions().isEmpty()) {
            parts.add(options.getStartupOptions());
        }
        parts.add("session_name=" + quoting.quote(sessionName));
        if (!projectName.isEmpty()) {
            parts.add("ide_project_name=" + quoting.quote(projectName));
        }
        // Example on Linux: options "x", session "s" and project "demo" give
        // "-agentpath:HOME/bin/64/libalveroagent.so=x,session_name=s,ide_project_name=demo".
        return "-agentpath:" + agent.getAbsolutePath() + "=" + Strings.join(parts.toArray(new String[0]), ",", false);
    }
}
