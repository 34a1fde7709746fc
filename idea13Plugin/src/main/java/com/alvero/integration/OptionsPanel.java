/*
 * Shows AgentOptions in a two-by-two grid: a combo box for the JVM kind and a text field for the
 * startup options. KINDS and the combo labels run in parallel, so a selected index maps to the
 * kind that is kept.
 */
package com.alvero.integration;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.GridLayout;
import java.util.Arrays;

/**
 * Edits AgentOptions: the JVM kind and the agent's startup options.
 */
public final class OptionsPanel extends JPanel {
    private static final String[] KINDS = {AgentOptions.AUTO, "32", "64"};

    private final JComboBox<String> jvmKind = new JComboBox<String>(new String[] {"auto-detect", "32-bit", "64-bit"});
    private final JTextField startupOptions = new JTextField(30);

    public OptionsPanel() {
        super(new GridLayout(2, 2));
        add(new JLabel("JVM kind:"));
        add(jvmKind);
        add(new JLabel("Startup options:"));
        add(startupOptions);
    }

    public void setOptions(AgentOptions options) {
        // A kind not in KINDS gives indexOf -1, which Math.max turns into 0, auto-detect.
        jvmKind.setSelectedIndex(Math.max(0, Arrays.asList(KINDS).indexOf(options.getJvmKind())));
        startupOptions.setText(options.getStartupOptions());
    }

    public AgentOptions getOptions() {
        // AgentOptions splits at the first ';', so semicolons in the typed options survive.
        return new AgentOptions(KINDS[jvmKind.getSelectedIndex()] + ";" + startupOptions.getText());
    }
}
