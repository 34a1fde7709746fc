/*
 * Defines the Profile run executor shown beside Run, using the Run tool window and the plugin's
 * profile icon. Its id is the value MyRunner.canRun checks, so the two strings must stay equal,
 * trailing space included.
 */
package com.alvero.idea13Plugin;

import com.intellij.execution.ExecutionBundle;
import com.intellij.execution.Executor;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.wm.ToolWindowId;

import javax.swing.Icon;

public final class MyExecutor extends Executor {
    public static final String EXECUTOR_ID = "Profile ";

    public String getToolWindowId() {
        return ToolWindowId.RUN;
    }

    public Icon getToolWindowIcon() {
        // Plugin.SVG_ICONS_SUPPORTED is set in Plugin.initComponent; before that it is false and
        // the PNG icon is used.
        return Plugin.SVG_ICONS_SUPPORTED ?
            IconLoader.getIcon("/com/alvero/idea13Plugin/profile.svg") :
            IconLoader.getIcon("/com/alvero/idea13Plugin/profile.png");
    }

    public Icon getIcon() {
        return Plugin.SVG_ICONS_SUPPORTED ?
            IconLoader.getIcon("/com/alvero/idea13Plugin/profile.svg") :
            IconLoader.getIcon("/com/alvero/idea13Plugin/profile.png");
    }

    public Icon getDisabledIcon() {
        return null;
    }

    public String getDescription() {
        return ExecutionBundle.message("standard.runner.description");
    }

    public String getActionName() {
        return EXECUTOR_ID;
    }

    public String getId() {
        return EXECUTOR_ID;
    }

    public String getStartActionText() {
        return "Profile";
    }

    public String getContextActionId() {
        return "ProfileClass ";
    }

    public String getHelpId() {
        return "ideaInterface.run";
    }
}
