// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

/**
 * Something that can be run, by its name.
 */
public interface RunProfile {
    String getName();
}
