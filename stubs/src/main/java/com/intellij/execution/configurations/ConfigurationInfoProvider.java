// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

/**
 * What a runner is told when it creates its settings; the plug-in reads none of it.
 */
public interface ConfigurationInfoProvider {
}
