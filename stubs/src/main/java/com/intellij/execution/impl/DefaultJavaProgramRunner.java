// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.impl;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.options.SettingsEditor;

/**
 * The runner of Java configurations; a subclass may keep settings and patch the parameters before launch.
 */
public abstract class DefaultJavaProgramRunner {
    public abstract String getRunnerId();

    public abstract boolean canRun(String executorId, RunProfile profile);

    public RunnerSettings createConfigurationData(ConfigurationInfoProvider settingsProvider) {
        return null;
    }

    public SettingsEditor getSettingsEditor(Executor executor, RunConfiguration configuration) {
        return null;
    }

    public void patch(JavaParameters parameters, RunnerSettings settings, RunProfile profile, boolean beforeExecution)
        throws ExecutionException
    {
    }
}
