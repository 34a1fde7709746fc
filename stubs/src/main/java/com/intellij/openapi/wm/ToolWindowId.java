// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.wm;

/**
 * The ids of the tool windows.
 */
public interface ToolWindowId {
    String RUN = "Run";
}
