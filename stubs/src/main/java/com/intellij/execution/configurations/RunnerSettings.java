// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

import org.jdom.Element;

/**
 * A runner's settings for one run configuration, kept as XML.
 */
public interface RunnerSettings {
    void readExternal(Element element);

    void writeExternal(Element element);
}
