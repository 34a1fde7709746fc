// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution;

import javax.swing.Icon;

/**
 * A way of running a configuration, such as Run or Debug, with its texts and icons.
 */
public abstract class Executor {
    public abstract String getToolWindowId();

    public abstract Icon getToolWindowIcon();

    public abstract Icon getIcon();

    public abstract Icon getDisabledIcon();

    public abstract String getDescription();

    public abstract String getActionName();

    public abstract String getId();

    public abstract String getStartActionText();

    public abstract String getContextActionId();

    public abstract String getHelpId();
}
