/*
 * Program runner for the Profile executor that adds a profiler agent to the JVM command line of
 * local module run configurations. The IDE pairs it with MySettings for per-configuration options,
 * which MySettingsEditor edits. At launch, patch first checks that a launch is possible and that
 * the JVM's bitness is known, then turns the options into one VM parameter.
 */
package com.alvero.idea13Plugin;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ModuleRunProfile;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.impl.DefaultJavaProgramRunner;
import com.intellij.execution.remote.RemoteConfiguration;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.alvero.integration.AgentOptions;
import com.alvero.integration.AgentParameters;
import com.alvero.integration.JvmKindDetector;
import com.alvero.integration.LaunchCheck;
import com.alvero.integration.Log;
import com.alvero.integration.Quoting;

public final class MyRunner extends DefaultJavaProgramRunner {
    private static final String PROFILE_RUNNER_ID = "Profile ";

    public String getRunnerId() {
        return PROFILE_RUNNER_ID;
    }

    /**
     * Accepts only the Profile executor with module-based profiles, and excludes remote
     * configurations explicitly.
     */
    public boolean canRun(String executorId, RunProfile runProfile) {
        if (executorId == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (runProfile == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        return executorId.equals(MyExecutor.EXECUTOR_ID) &&
               runProfile instanceof ModuleRunProfile && !(runProfile instanceof RemoteConfiguration);
    }

    @Override
    public MySettings createConfigurationData(ConfigurationInfoProvider settingsProvider) {
        return new MySettings();
    }

    @Override
    public SettingsEditor<MySettings> getSettingsEditor(Executor executor, RunConfiguration config) {
        return new MySettingsEditor();
    }

    @Override
    public void patch(JavaParameters params, RunnerSettings runnerSettings, RunProfile runProfile, boolean beforeExecution)
        throws ExecutionException
    {
        if (params == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (runnerSettings == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        if (runProfile == null) {
            throw new IllegalArgumentException("Parameter 3 must not be null");
        }
        // Any problem LaunchCheck reports aborts the launch, with its text as the error message.
        String ultimateVersionProblem = LaunchCheck.findProblem();
        if (ultimateVersionProblem != null) {
            throw new ExecutionException(ultimateVersionProblem);
        }
        // runnerSettings must be the MySettings made by createConfigurationData; its stored
        // string, which may be null, seeds the agent options.
        AgentOptions options = new AgentOptions(((MySettings) runnerSettings).myExternalizedOptions);
        String jdkPath = null;
        // Failing to get the JDK path is only logged and leaves jdkPath null, so detection still
        // runs and may leave the JVM kind undetected instead of failing here.
        try {
            jdkPath = params.getJdkPath();
        } catch (Exception ex) {
            Log.error(ex);
        }
        try {
            JvmKindDetector.detect(options, jdkPath);
        } catch (Exception ex) {
            Log.error(ex);
        }
        // Launching stops when neither detection nor an explicit choice in the settings fixed 32-
        // or 64-bit, because the agent version supplied depends on it.
        if (options.isJvmKindUndetected()) {
            throw new ExecutionException("Cannot launch: it's impossible to automatically detect whether a 32-bit or a 64-bit JVM will" +
                                         " be used\nin order to supply appropriate profiler agent version." +
                                         "\n\nTo solve the problem, explicitly choose the JVM kind in the Acme plugin" +
                                         " configuration settings.");
        }

        // Stays empty when the profile is not a RunConfiguration or has no project.
        String projectName = "";
        if (runProfile instanceof RunConfiguration) {
            Project project = ((RunConfiguration) runProfile).getProject();
            if (project != null) {
                projectName = project.getName();
            }
        }
        String agentOptions = AgentParameters.build(options, projectName, runProfile.getName(), Quoting.QUOTE_NOTHING);
        // The whole agent string, built with no quoting, is added as a single VM parameter.
        params.getVMParametersList().add(agentOptions);
    }
}
