/*
 * Tests the plug-in as the host calls it: the start, the executor's labels and icons, the runner's
 * canRun and patch, and how settings are kept and edited. Tests that launch set
 * alvero.profiler.home to a fresh temporary installation through installation(), and clearHome
 * removes it after each test. This keeps the refusal checks from seeing an earlier test's home.
 */
package com.alvero.idea13Plugin;

import com.alvero.integration.LaunchCheck;
import com.alvero.integration.NavigatorRegistry;
import com.alvero.integration.OptionsPanel;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.remote.RemoteConfiguration;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import org.jdom.Element;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The plug-in's start, its executor, and profiling a run configuration with its kept settings, as
 * the host calls them.
 */
public class PluginJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Project project = new Project("demo");
    /**
     * patch takes session_name from this configuration's name, Main, and ide_project_name from its
     * project, demo.
     */
    private final RunConfiguration main = new ModuleBasedConfiguration(project, "Main") {
    };

    @After
    public void clearHome() {
        System.clearProperty(LaunchCheck.HOME_PROPERTY);
    }

    /**
     * The version must be set before initComponent, which reads it on start.
     */
    private static void startPlugin(String ideVersion) {
        ApplicationInfo.getInstance().setFullVersion(ideVersion);
        new Plugin().initComponent();
    }

    @Test
    public void startSetsSvgSupportFromTheIdeVersionAndRegistersTheNavigator() {
        startPlugin("13.1.6");
        // 13.1.6 leaves the static SVG flag false; a later start with 2018.1 sets it true, so each
        // start overwrites it.
        assertFalse(Plugin.SVG_ICONS_SUPPORTED);
        assertTrue(NavigatorRegistry.getNavigator() instanceof SourceNavigator);
        startPlugin("2018.1");
        assertTrue(Plugin.SVG_ICONS_SUPPORTED);
    }

    @Test
    public void executorNamesTheProfileActionWithIconsForTheIdeVersion() {
        MyExecutor executor = new MyExecutor();
        // The id and action name end with a space, unlike the start action text.
        assertEquals("Profile ", executor.getId());
        assertEquals("Profile ", executor.getActionName());
        assertEquals("Profile", executor.getStartActionText());
        assertEquals("Run the selected configuration", executor.getDescription());
        assertEquals("ideaInterface.run", executor.getHelpId());
        assertEquals("Run", executor.getToolWindowId());
        // The icons follow the latest start, so the same executor gives SVG after 2019.3 and PNG
        // after 13.1.6.
        startPlugin("2019.3");
        assertIcon("/profile.svg", executor.getIcon());
        assertIcon("/profile.svg", executor.getToolWindowIcon());
        startPlugin("13.1.6");
        assertIcon("/profile.png", executor.getIcon());
        assertIcon("/profile.png", executor.getToolWindowIcon());
    }

    private static void assertIcon(String name, Icon icon) {
        // The description holds the icon's resource location; only its ending is checked, so the
        // test doesn't depend on where the classes live.
        String location = ((ImageIcon) icon).getDescription();
        assertTrue(location, location.endsWith("/com/alvero/idea13Plugin" + name));
    }

    @Test
    public void runnerTakesModuleProfilesForProfileAndAddsTheAgent() throws Exception {
        MyRunner runner = new MyRunner();
        assertTrue(runner.canRun(MyExecutor.EXECUTOR_ID, main));
        assertFalse(runner.canRun("Run", main));
        assertFalse(runner.canRun(MyExecutor.EXECUTOR_ID, new RemoteConfiguration(project, "Attach")));
        assertFalse(runner.canRun(MyExecutor.EXECUTOR_ID, () -> "Plain"));

        File home = installation();
        MySettings settings = runner.createConfigurationData(null);
        // An explicit kind of 32 needs no JDK; the startup options "quiet" come first in the agent
        // options.
        settings.myExternalizedOptions = "32;quiet";
        JavaParameters parameters = new JavaParameters();
        runner.patch(parameters, settings, main, true);
        assertEquals(Collections.singletonList("-agentpath:" + agent(home, "32") + "=quiet,session_name=Main,ide_project_name=demo"),
            parameters.getVMParametersList().getList());

        // auto: the kind is detected from the JDK that runs the profile
        settings.myExternalizedOptions = null;
        parameters = new JavaParameters();
        // Auto runs java -version under this JDK; sun.arch.data.model names the running JVM's
        // kind, which detection should give. The lambda has no project, so ide_project_name is
        // left out.
        parameters.setJdkPath(System.getProperty("java.home"));
        runner.patch(parameters, settings, () -> "Plain", true);
        assertEquals(Collections.singletonList("-agentpath:" + agent(home, System.getProperty("sun.arch.data.model")) + "=session_name=Plain"),
            parameters.getVMParametersList().getList());
    }

    private File installation() {
        File home = new File(folder.getRoot(), "home");
        // mkdirs fails if bin already exists, so each test can call this only once.
        assertTrue(new File(home, "bin").mkdirs());
        System.setProperty(LaunchCheck.HOME_PROPERTY, home.getPath());
        return home;
    }

    private static String agent(File home, String kind) {
        // This mirrors AgentParameters: home/bin/kind/the platform's library name for alveroagent.
        return new File(home, "bin/" + kind + "/" + System.mapLibraryName("alveroagent")).getAbsolutePath();
    }

    @Test
    public void patchRefusesWithoutAnInstallationOrAJvmKind() {
        // The checks run in order: the property is unset, then it has no bin, then the
        // installation is fine but the JVM kind can't be detected.
        assertRefused("Cannot launch: the profiler's installation is not set", null);
        System.setProperty(LaunchCheck.HOME_PROPERTY, folder.getRoot().getPath());
        assertRefused("Cannot launch: the profiler's installation " + folder.getRoot() + " has no bin directory", null);
        installation();
        assertRefused("Cannot launch: it's impossible to automatically detect", null);
        // A JDK path whose bin/java can't run is refused with the same message as no path at all.
        assertRefused("Cannot launch: it's impossible to automatically detect", folder.getRoot().getPath());
    }

    private void assertRefused(String message, String jdkPath) {
        JavaParameters parameters = new JavaParameters();
        parameters.setJdkPath(jdkPath);
        try {
            // New settings hold null options, that is auto, so detection depends on jdkPath.
            new MyRunner().patch(parameters, new MySettings(), main, true);
            fail();
        } catch (ExecutionException refusal) {
            assertTrue(refusal.getMessage(), refusal.getMessage().startsWith(message));
        }
        // A refusal must leave the VM parameters untouched.
        assertTrue(parameters.getVMParametersList().getList().isEmpty());
    }

    @Test
    public void settingsAreWrittenAndReadBack() {
        MySettings settings = new MySettings();
        settings.myExternalizedOptions = "64;quiet";
        Element element = new Element("settings");
        settings.writeExternal(element);
        MySettings read = new MySettings();
        read.readExternal(element);
        assertEquals("64;quiet", read.myExternalizedOptions);
    }

    @Test
    public void settingsKeepAValuelessOptionAndOtherwiseWriteNoEmptyOne() {
        // An option element with a name but no value reads as null, and is written back the same
        // way, without a value attribute.
        Element valueless = new Element("settings").addContent(new Element("option").setAttribute("name", "myExternalizedOptions"));
        MySettings settings = new MySettings();
        settings.readExternal(valueless);
        assertNull(settings.myExternalizedOptions);
        Element written = new Element("settings");
        settings.writeExternal(written);
        assertEquals("myExternalizedOptions", written.getChild("option").getAttributeValue("name"));
        assertNull(written.getChild("option").getAttribute("value"));

        // Reading settings with no option also leaves the field null, yet this time nothing is
        // written. The two cases differ beyond the field.
        settings.readExternal(new Element("settings"));
        written = new Element("settings");
        settings.writeExternal(written);
        assertTrue(written.getChildren().isEmpty());
    }

    @Test
    public void settingsEditorShowsTheSettingsAndAppliesThemBack() {
        SettingsEditor<MySettings> editor = new MyRunner().getSettingsEditor(new MyExecutor(), main);
        assertTrue(editor.createEditor() instanceof OptionsPanel);
        MySettings settings = new MySettings();
        settings.myExternalizedOptions = "32;quiet";
        // "32;quiet" selects the 32-bit entry and fills "quiet", and applying the panel rebuilds
        // the same string.
        editor.resetEditorFrom(settings);
        MySettings applied = new MySettings();
        editor.applyEditorTo(applied);
        assertEquals("32;quiet", applied.myExternalizedOptions);
    }
}
