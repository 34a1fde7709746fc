// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.ui;

import com.intellij.openapi.project.Project;

/**
 * The IDE's icon in the task bar; the stand-in has none, so a request does nothing.
 */
public class AppIcon {
    private static final AppIcon INSTANCE = new AppIcon();

    public static AppIcon getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing here, while IntelliJ draws the user's eye to the IDE icon.
     */
    public void requestAttention(Project project, boolean critical) {
    }
}
