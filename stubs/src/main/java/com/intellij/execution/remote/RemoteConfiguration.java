// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.remote;

import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.openapi.project.Project;

/**
 * A configuration that attaches to a JVM already running elsewhere.
 */
public class RemoteConfiguration extends ModuleBasedConfiguration {
    public RemoteConfiguration(Project project, String name) {
        super(project, name);
    }
}
