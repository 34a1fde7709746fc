/*
 * Swing editor for MySettings that moves the options string between the settings and an
 * OptionsPanel through AgentOptions. The panel exists only between createEditor and disposeEditor,
 * and reset and apply call Assert.fail when it is missing.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.options.SettingsEditor;
import com.alvero.integration.AgentOptions;
import com.alvero.integration.OptionsPanel;
import com.alvero.util.Assert;

import javax.swing.JComponent;

final class MySettingsEditor extends SettingsEditor<MySettings> {
    private OptionsPanel panel;

    public void resetEditorFrom(MySettings settings) {
        if (settings == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (panel == null) {
            Assert.fail();
        }
        panel.setOptions(new AgentOptions(settings.myExternalizedOptions));
    }

    public void applyEditorTo(MySettings settings) {
        if (settings == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (panel == null) {
            Assert.fail();
        }
        // The stored string is what AgentOptions.externalize produces from the panel, not the text
        // first read.
        settings.myExternalizedOptions = panel.getOptions().externalize();
    }

    public JComponent createEditor() {
        panel = new OptionsPanel();
        return panel;
    }

    public void disposeEditor() {
        panel = null;
    }
}
