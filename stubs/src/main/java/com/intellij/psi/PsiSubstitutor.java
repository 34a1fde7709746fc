// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

/**
 * Maps type parameters to types; the stand-in has only the raw one, which changes nothing.
 */
public class PsiSubstitutor {
}
