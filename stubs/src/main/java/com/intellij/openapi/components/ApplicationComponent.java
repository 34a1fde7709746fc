// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.components;

/**
 * A plug-in part the host creates and starts once.
 */
public interface ApplicationComponent {
    void initComponent();

    void disposeComponent();

    String getComponentName();
}
