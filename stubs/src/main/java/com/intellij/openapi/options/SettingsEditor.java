// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/**
 * The editor of one kind of settings: its component, filled from settings and applied back.
 */
public abstract class SettingsEditor<Settings> {
    public abstract void resetEditorFrom(Settings settings);

    public abstract void applyEditorTo(Settings settings);

    public abstract JComponent createEditor();

    public abstract void disposeEditor();
}
