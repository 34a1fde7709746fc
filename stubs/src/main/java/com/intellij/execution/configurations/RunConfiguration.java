// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

/**
 * A run profile kept in a project.
 */
public interface RunConfiguration extends RunProfile {
    Project getProject();
}
