// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

/**
 * A type as written in source, by its canonical text ("java.util.List<T>", "int[]").
 */
public class PsiType {
    private final String canonicalText;

    public PsiType(String canonicalText) {
        this.canonicalText = canonicalText;
    }

    public String getCanonicalText() {
        // The substitutor is ignored here, while IntelliJ applies it to the parameter types.
        return canonicalText;
    }
}
