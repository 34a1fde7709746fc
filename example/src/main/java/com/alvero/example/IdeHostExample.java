/*
 * Loads the plug-in that plugin.xml names and drives it the way the IDE host would. It creates the
 * application component, executor and program runner by reflection from the class names in
 * plugin.xml. It opens a project built in memory from SOURCE and starts the component, which
 * registers the navigator. It then asks that navigator for a class, a method and a line, and
 * prints where the editor opened each one. Last, it profiles a module-based configuration twice:
 * once with a JDK path, and once without one so that the runner refuses. The order matters: the
 * IDE version and the open projects are set before the start, and NavigatorRegistry holds nothing
 * until the start has run.
 */
package com.alvero.example;

import com.alvero.integration.Navigator;
import com.alvero.integration.NavigatorRegistry;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.impl.DefaultJavaProgramRunner;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiAnonymousClass;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.awt.EventQueue;

/**
 * Does the IDE host's part on the IntelliJ stand-in: loads the plug-in that plugin.xml names,
 * opens a project, lets the profiler navigate in it, then profiles a run configuration.
 */
public final class IdeHostExample {
    private static final String SOURCE = "package demo;\n\npublic class Greeter {\n" +
        "    private String greeting = \"Hello\";\n\n" +
        "    public String greet(String name) {\n        return greeting + \", \" + name;\n    }\n\n" +
        "    public String greet(String name, int times) {\n        String text = \"\";\n" +
        "        for (int i = 0; i < times; i++) {\n            text += greet(name);\n        }\n" +
        "        return text;\n    }\n\n" +
        "    public Runnable task() {\n        return new Runnable() {\n            public void run() {\n" +
        "                System.out.println(\"run\");\n            }\n        };\n    }\n}\n";

    private IdeHostExample() {
    }

    public static void main(String[] args) throws Exception {
        // JDOM's getChild gives null for an absent element, so each chain below needs plugin.xml
        // to hold every element it names.
        Element plugin = new SAXBuilder().build(IdeHostExample.class.getResource("/META-INF/plugin.xml")).getRootElement();
        // The casts must fit the classes plugin.xml names, and create needs each one to have an
        // accessible no-argument constructor.
        ApplicationComponent component = (ApplicationComponent) create(
            plugin.getChild("application-components").getChild("component").getChildText("implementation-class"));
        Element extensions = plugin.getChild("extensions");
        Executor executor = (Executor) create(extensions.getChild("executor").getAttributeValue("implementation"));
        DefaultJavaProgramRunner runner =
            (DefaultJavaProgramRunner) create(extensions.getChild("programRunner").getAttributeValue("implementation"));

        // The start reads this version; PluginJobsTest shows that 13.1.6 turns SVG icons off. So
        // the version must be set before initComponent.
        ApplicationInfo.getInstance().setFullVersion("13.1.6");
        Project project = new Project("demo", demoFile());
        // Navigation searches only the open projects, so this project has to be open before any
        // navigate call.
        ProjectManager.getInstance().setOpenProjects(project);
        component.initComponent();
        System.out.println("started: " + component.getComponentName() + ", executor " + executor.getStartActionText());

        Navigator navigator = NavigatorRegistry.getNavigator();
        // The whole command string is passed, and the answer is "OK". Later searches then keep to
        // the open project named demo.
        System.out.println("set_ide_project_name demo -> " + navigator.setProjectName("set_ide_project_name demo"));
        System.out.println("class demo.Greeter, field greeting -> " + navigator.navigateToClass("demo.Greeter", "greeting"));
        System.out.println("method greet(java.lang.String, int), line 13 -> " + navigator.navigateToMethod(
            "demo.Greeter", "greet", new String[] {"java.lang.String", "int"}, "Greeter.java", 13));
        System.out.println("line 21 in demo.Greeter$1 -> " + navigator.navigateToLine("demo.Greeter$1", 21));
        System.out.println("class demo.Missing -> " + navigator.navigateToClass("demo.Missing", null));
        // The openings are queued to the UI thread, so an empty invokeAndWait lets them finish
        // before the descriptors are read.
        EventQueue.invokeAndWait(() -> { });
        for (OpenFileDescriptor opened : FileEditorManager.getInstance(project).getOpenedDescriptors()) {
            // A descriptor holds either a line or only an offset; a negative line means the offset
            // is converted through the file text. Both are zero-based, hence the +1 when printing.
            int line = opened.getLine() >= 0 ? opened.getLine()
                : new Document(opened.getFile().getText()).getLineNumber(opened.getOffset());
            System.out.println("opened " + opened.getFile().getName() + ":" + (line + 1));
        }

        // This is an anonymous module-based configuration, the kind that PluginJobsTest shows
        // canRun accepts for the profile executor.
        RunConfiguration configuration = new ModuleBasedConfiguration(project, "Greeter") {
        };
        System.out.println("canRun: " + runner.canRun(executor.getId(), configuration));
        // These are default settings, and their options are null, which AgentOptions reads as auto
        // with no startup options.
        RunnerSettings settings = runner.createConfigurationData(null);
        // Creating, resetting and applying round-trips the settings through the editor panel and
        // leaves their value unchanged.
        SettingsEditor editor = runner.getSettingsEditor(executor, configuration);
        editor.createEditor();
        editor.resetEditorFrom(settings);
        editor.applyEditorTo(settings);
        JavaParameters parameters = new JavaParameters();
        // Auto needs a JDK whose java -version can be run. patch also needs alvero.profiler.home
        // to name a directory that has a bin subdirectory.
        parameters.setJdkPath(System.getProperty("java.home"));
        runner.patch(parameters, settings, configuration, true);
        System.out.println("VM parameters: " + parameters.getVMParametersList().getList());
        try {
            // With no JDK path the auto kind can't be detected, so patch throws ExecutionException
            // and adds no parameter.
            runner.patch(new JavaParameters(), settings, configuration, true);
        } catch (ExecutionException refusal) {
            System.out.println("refused without a JDK: " + refusal.getMessage());
        }
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Builds the PSI tree by hand to mirror SOURCE: the file holds Greeter, which holds the field,
     * both greet overloads with their bodies, and task, whose body holds the anonymous Runnable.
     */
    private static PsiFile demoFile() {
        PsiFile file = new PsiFile(new VirtualFile("Greeter.java", SOURCE));
        PsiClass greeter = file.add(new PsiClass("demo.Greeter", range("public class", "\n}")));
        greeter.add(new PsiField("greeting", range("private String", ";")));
        // The ")" in this anchor keeps it off the second overload, whose text also begins "public
        // String greet(String name".
        greeter.add(new PsiMethod("greet", false, new PsiType[] {new PsiType("java.lang.String")},
            range("public String greet(String name)", "\n    }"))).add(new PsiCodeBlock(range("{\n        return greeting", "\n    }")));
        greeter.add(new PsiMethod("greet", false, new PsiType[] {new PsiType("java.lang.String"), new PsiType("int")},
            range("public String greet(String name, int", "\n    }"))).add(new PsiCodeBlock(range("{\n        String text", "\n    }")));
        greeter.add(new PsiMethod("task", false, new PsiType[0], range("public Runnable", "\n    }")))
            .add(new PsiCodeBlock(range("{\n        return new", "\n    }")))
            .add(new PsiAnonymousClass(range("new Runnable", "\n        }")));
        return file;
    }

    /**
     * Gives [first index of from, end of the first to found at or after it). For example,
     * range("private String", ";") covers exactly "private String greeting = \"Hello\";".
     */
    private static TextRange range(String from, String to) {
        int start = SOURCE.indexOf(from);
        return new TextRange(start, SOURCE.indexOf(to, start) + to.length());
    }
}
