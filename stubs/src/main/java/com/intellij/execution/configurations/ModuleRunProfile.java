// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

/**
 * A run profile that runs the code of a project's modules.
 */
public interface ModuleRunProfile extends RunProfile {
}
