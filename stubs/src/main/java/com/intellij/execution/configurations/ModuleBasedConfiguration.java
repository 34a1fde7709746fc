// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

/**
 * The base of the run configurations that run a project's modules; the host subclasses it.
 */
public abstract class ModuleBasedConfiguration implements RunConfiguration, ModuleRunProfile {
    private final Project project;
    private final String name;

    protected ModuleBasedConfiguration(Project project, String name) {
        this.project = project;
        this.name = name;
    }

    public Project getProject() {
        return project;
    }

    public String getName() {
        return name;
    }
}
