/*
 * Tests SourceNavigator against a PSI tree built by hand for SOURCE. That tree has a generic
 * Outer<T>, a field, a constructor, two run overloads, an anonymous Runnable holding anonymous
 * Thread and Object classes, and a static nested Inner. Before each test the project and an empty
 * project "other" are opened. Each navigation call is followed by opened(), which reads only the
 * editor openings made since its previous call, so the assertions see one call's effects at a
 * time.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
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
import com.intellij.psi.PsiTypeParameter;
import org.junit.Before;
import org.junit.Test;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Navigation to classes, methods and lines in the host's open projects, as the profiler asks it
 * through the registered navigator. Lines in the assertions are the editor's, zero-based.
 */
public class NavigationTest {
    private static final String SOURCE = "package p;\n\npublic class Outer<T> {\n    int count;\n\n" +
        "    public Outer() {\n        count = 1;\n    }\n\n" +
        "    void run(String s) {\n        System.out.println(s);\n    }\n\n" +
        "    void run(int[] a, T t) {\n        new Runnable() {\n            public void run() {\n" +
        "                new Thread() {\n                };\n                new Object() {\n                };\n" +
        "            }\n        };\n    }\n\n    static class Inner {\n    }\n}\n";

    private final Project project;
    private final PsiClass inner;
    private final PsiAnonymousClass runnable;
    private final PsiAnonymousClass object;
    /**
     * JUnit builds a new instance for each test, so the project-name filter and seen start fresh
     * in every test.
     */
    private final SourceNavigator navigator = new SourceNavigator();

    public NavigationTest() {
        PsiFile file = new PsiFile(new VirtualFile("Outer.java", SOURCE));
        PsiClass outer = file.add(new PsiClass("p.Outer", range("public class", "\n}")));
        // "T>" is found at the class's type parameter and the first "T" from there is that same
        // character, so the range covers just "T".
        outer.add(new PsiTypeParameter("T", range("T>", "T")));
        outer.add(new PsiField("count", range("int count", ";")));
        outer.add(new PsiMethod("Outer", true, types(), range("public Outer", "\n    }")))
            .add(new PsiCodeBlock(range("{\n        count", "\n    }")));
        outer.add(new PsiMethod("run", false, types("java.lang.String"), range("void run(String", "\n    }")))
            .add(new PsiCodeBlock(range("{\n        System", "\n    }")));
        PsiCodeBlock body = outer.add(new PsiMethod("run", false, types("int[]", "T"), range("void run(int", "\n    }")))
            .add(new PsiCodeBlock(range("{\n        new Runnable", "\n    }")));
        runnable = body.add(new PsiAnonymousClass(range("new Runnable", "\n        }")));
        PsiCodeBlock runBody = runnable.add(new PsiMethod("run", false, types(), range("public void run", "\n            }")))
            .add(new PsiCodeBlock(range("{\n                new Thread", "\n            }")));
        // The Thread comes first, so it is $1$1 and the Object is $1$2.
        runBody.add(new PsiAnonymousClass(range("new Thread", "}")));
        object = runBody.add(new PsiAnonymousClass(range("new Object", "}")));
        // The name uses '.', and "p.Outer$Inner" still resolves to it.
        inner = outer.add(new PsiClass("p.Outer.Inner", range("static class Inner", "\n    }")));
        project = new Project("demo", file);
    }

    private static TextRange range(String from, String to) {
        int start = SOURCE.indexOf(from);
        return new TextRange(start, SOURCE.indexOf(to, start) + to.length());
    }

    private static PsiType[] types(String... names) {
        PsiType[] types = new PsiType[names.length];
        for (int i = 0; i < names.length; i++) {
            types[i] = new PsiType(names[i]);
        }
        return types;
    }

    @Before
    public void open() {
        // Resetting the open projects before each test undoes whatever the previous test opened.
        ProjectManager.getInstance().setOpenProjects(project, new Project("other"));
    }

    /**
     * Waits for the UI thread, then gives the lines opened since the last call.
     */
    private List<Integer> opened() throws Exception {
        EventQueue.invokeAndWait(() -> { });
        List<Integer> lines = new ArrayList<Integer>();
        List<OpenFileDescriptor> descriptors = FileEditorManager.getInstance(project).getOpenedDescriptors();
        // Only the descriptors past seen belong to the latest calls.
        for (OpenFileDescriptor descriptor : descriptors.subList(seen, descriptors.size())) {
            // A negative line means the descriptor holds only an offset, which is turned into a
            // zero-based line of SOURCE.
            lines.add(descriptor.getLine() >= 0 ? descriptor.getLine() : new Document(SOURCE).getLineNumber(descriptor.getOffset()));
        }
        seen = descriptors.size();
        return lines;
    }

    private int seen;

    @Test
    public void toClassAndToAFieldInIt() throws Exception {
        // A field name moves the opening from the class line, 2, to the field's line, 3.
        assertTrue(navigator.navigateToClass("p.Outer", "count"));
        assertEquals(Arrays.asList(3), opened());
        assertTrue(navigator.navigateToClass("p.Outer$Inner", null));
        assertEquals(Arrays.asList(24), opened());
        assertFalse(navigator.navigateToClass("p.Missing", null));
        assertEquals(Arrays.asList(), opened());
    }

    @Test
    public void toMethodByParameterTypesAndToALineInItsBody() throws Exception {
        assertTrue(navigator.navigateToMethod("p.Outer", "run", new String[] {"int[]", "java.lang.Object"}, "Outer.java", 17));
        assertEquals(Arrays.asList(13, 16), opened());
        assertTrue(navigator.navigateToMethod("p.Outer", "run", new String[] {"java.lang.String"}, null, 11));
        assertEquals(Arrays.asList(9, 10), opened());
        // a line outside the body stays at the method; no overload that matches stays at the class
        assertTrue(navigator.navigateToMethod("p.Outer", "run", new String[] {"java.lang.String"}, null, 4));
        assertEquals(Arrays.asList(9), opened());
        // No overload takes long, so only the class line, 2, is opened; the answer is still true.
        assertTrue(navigator.navigateToMethod("p.Outer", "run", new String[] {"long"}, null, 11));
        assertEquals(Arrays.asList(2), opened());
        assertFalse(navigator.navigateToMethod("p.Missing", "run", new String[0], null, 1));
    }

    @Test
    public void constructorsAndClassLevelNamesTakeAnyLineOfTheClass() throws Exception {
        assertTrue(navigator.navigateToMethod("p.Outer", "<init>", new String[0], null, 4));
        assertEquals(Arrays.asList(5, 3), opened());
        assertTrue(navigator.navigateToMethod("p.Outer", "<clinit>", new String[0], null, 25));
        assertEquals(Arrays.asList(2, 24), opened());
    }

    @Test
    public void nonJavaSourcesAndSyntheticMethodsGoStraightToTheLine() throws Exception {
        // A source file not ending in .java skips the method search and opens only the line.
        assertTrue(navigator.navigateToMethod("p.Outer", "run", new String[0], "Outer.kt", 11));
        assertEquals(Arrays.asList(10), opened());
        // A name with '$' counts as compiler-made and likewise goes straight to the line.
        assertTrue(navigator.navigateToMethod("p.Outer", "lambda$run$0", new String[0], "Outer.java", 7));
        assertEquals(Arrays.asList(6), opened());
    }

    @Test
    public void toLineInInnerAndAnonymousClassesAndTheirCandidates() throws Exception {
        // The path {1, 2} picks the second anonymous class inside the first anonymous class.
        assertSame(object, SourceNavigator.resolveClass(project, "p.Outer$1$2"));
        assertSame(runnable, SourceNavigator.resolveClass(project, "p.Outer$1"));
        assertSame(inner, SourceNavigator.resolveClass(project, "p.Outer$Inner"));
        // There is no third anonymous class in $1, so nothing resolves.
        assertNull(SourceNavigator.resolveClass(project, "p.Outer$1$3"));
        assertTrue(navigator.navigateToLine("p.Outer$1$2", 19));
        assertEquals(Arrays.asList(18), opened());
        // the top-level class, and the class named after the source file
        assertTrue(navigator.navigateToLine("p.Outer$Gone", 4));
        assertTrue(navigator.navigateToLineInFile("p.Generated", 5, "Outer.java"));
        assertEquals(Arrays.asList(3, 4), opened());
        // With no file name there is no candidate left for p.Generated.
        assertFalse(navigator.navigateToLine("p.Generated", 5));
    }

    @Test
    public void projectNameFilterLimitsTheSearchToThatOpenProject() throws Exception {
        // Without the "set_" prefix the command is not taken, and no filter is set.
        assertNull(navigator.setProjectName("ide_project_name other"));
        assertTrue(navigator.navigateToClass("p.Outer", null));
        assertEquals(Arrays.asList(2), opened());
        assertEquals("OK", navigator.setProjectName("set_ide_project_name other"));
        // "other" is open but holds no files, so the search fails.
        assertFalse(navigator.navigateToClass("p.Outer", null));
        assertEquals("OK", navigator.setProjectName("set_ide_project_name closed"));
        // "closed" names no open project, and the search reaches the demo project again.
        assertTrue(navigator.navigateToClass("p.Outer", null));
        assertEquals(Arrays.asList(2), opened());
    }
}
