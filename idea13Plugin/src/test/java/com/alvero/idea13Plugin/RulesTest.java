/*
 * Checks the naming and matching rules that navigation and profiling depend on. These cover
 * splitting binary class names, recognising method and file names, matching expected parameter
 * names against declared PSI types, resolving anonymous paths in a tree index, listing candidate
 * class names, and the string form of agent options. Each test builds its own inputs and shares no
 * state.
 */
package com.alvero.idea13Plugin;

import com.alvero.integration.AgentOptions;
import com.alvero.integration.JavaNames;
import com.alvero.util.ClassNameResolver;
import com.intellij.psi.PsiType;
import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that navigation and profiling rest on.
 */
public class RulesTest {

    @Test
    public void javaNames() {
        // Trailing numeric segments are dropped from the outer name, while a named nested part
        // such as Inner stays.
        assertEquals("p.Outer", JavaNames.getOuterClassName("p.Outer$1$2"));
        assertEquals("p.Outer$Inner", JavaNames.getOuterClassName("p.Outer$Inner$1"));
        assertEquals("p.Outer$Inner", JavaNames.getOuterClassName("p.Outer$Inner"));
        // The anonymous path is the run of trailing numbers, outermost first.
        assertArrayEquals(new int[] {1, 2}, JavaNames.parseAnonymousPath("p.Outer$1$2"));
        assertArrayEquals(new int[] {3}, JavaNames.parseAnonymousPath("p.Outer$Inner$3"));
        assertTrue(JavaNames.isClassLevelMethodName("<clinit>"));
        assertTrue(JavaNames.isClassLevelMethodName("<init>"));
        assertFalse(JavaNames.isClassLevelMethodName("init"));
        assertTrue(JavaNames.isJavaSourceFileName("Outer.java"));
        assertFalse(JavaNames.isJavaSourceFileName("Outer.kt"));
        assertTrue(JavaNames.isSyntheticMethodName("lambda$main$0"));
        assertTrue(JavaNames.isSyntheticMethodName("access$000"));
        assertFalse(JavaNames.isSyntheticMethodName("main"));
    }

    @Test
    public void parameterTypes() {
        Set<String> none = Collections.emptySet();
        Set<String> t = new HashSet<String>(Collections.singleton("T"));
        // Generic arguments on the declared type are ignored, so a raw expected name matches.
        assertTrue(matches(none, "java.util.Map", "java.util.Map<K,java.util.List<V>>"));
        assertTrue(matches(none, "int[]", "int[]"));
        assertFalse(matches(none, "int[]", "int"));
        // A binary '$' name equals the dotted nested name.
        assertTrue(matches(none, "p.Outer$Inner", "p.Outer.Inner"));
        assertTrue(matches(none, "java.lang.String[]", "java.lang.String..."));
        assertFalse(matches(none, "java.lang.String", "java.lang.Object"));
        // A type-parameter name stands for a reference type, but array depth must agree and a
        // primitive never matches.
        assertTrue(matches(t, "java.lang.Number[]", "T[]"));
        assertFalse(matches(t, "java.lang.Object", "T[]"));
        assertFalse(matches(t, "int", "T"));
        // No expected names against one declared parameter is a count mismatch.
        assertFalse(new TypeNameMatcher(null).matches(new String[0], new Object[] {new PsiType("int")}, none));
    }

    private static boolean matches(Set<String> typeParameterNames, String expected, String declared) {
        return new TypeNameMatcher(null).matches(new String[] {expected}, new Object[] {new PsiType(declared)}, typeParameterNames);
    }

    @Test
    public void treeIndexResolvesNestedPathsAndFallsBackToFlatOrderForOneIndex() {
        // Builds roots a and b, with a holding a1 then a2.
        TreeIndex<String> index = new TreeIndex<String>();
        index.add(null, "a");
        index.add("a", "a1");
        index.add("a", "a2");
        index.add(null, "b");
        // Path 1,2 means the first root, then its second child.
        assertEquals("a2", index.resolve("p.X$1$2"));
        assertEquals("b", index.resolve("p.X$2"));
        // There is no third root, so a single index counts nodes in flat order: a, a1, a2, b gives
        // a2.
        assertEquals("a2", index.resolve("p.X$3"));
        // b has no children, so nothing resolves.
        assertNull(index.resolve("p.X$2$1"));
    }

    @Test
    public void classNameCandidates() {
        // Candidates run from the given name through each outer name, then the file's base name in
        // the same package when it differs.
        assertArrayEquals(new String[] {"p.Outer$1", "p.Outer", "p.Gen"}, ClassNameResolver.resolve("p.Outer$1", "Gen.java"));
        assertArrayEquals(new String[] {"p.Outer"}, ClassNameResolver.resolve("p.Outer", "Outer.java"));
        assertArrayEquals(new String[] {"Top$1", "Top"}, ClassNameResolver.resolve("Top$1", null));
        // A non-Java extension is stripped too.
        assertArrayEquals(new String[] {"Top", "Script"}, ClassNameResolver.resolve("Top", "Script.kts"));
    }

    @Test
    public void agentOptionsStringForm() {
        AgentOptions auto = new AgentOptions(null);
        assertEquals("auto;", auto.externalize());
        assertTrue(auto.isJvmKindUndetected());
        // Recording the detected kind clears the undetected flag without changing the stored form.
        auto.setDetectedJvmKind("64");
        assertFalse(auto.isJvmKindUndetected());
        assertEquals("auto;", auto.externalize());
        assertEquals("auto;", new AgentOptions("").externalize());
        // The first part is the JVM kind; the rest are startup options, round-tripped unchanged.
        AgentOptions chosen = new AgentOptions("32;quiet;x=1");
        assertEquals("32", chosen.getJvmKind());
        assertEquals("quiet;x=1", chosen.getStartupOptions());
        assertEquals("32;quiet;x=1", chosen.externalize());
        assertFalse(chosen.isJvmKindUndetected());
    }
}
