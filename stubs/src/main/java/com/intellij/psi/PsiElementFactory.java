// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

/**
 * Creates PSI helpers.
 */
public class PsiElementFactory {
    public PsiSubstitutor createRawSubstitutor(PsiMethod method) {
        return new PsiSubstitutor();
    }
}
