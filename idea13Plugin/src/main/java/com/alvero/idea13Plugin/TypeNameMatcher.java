/*
 * Lets ParameterTypesMatcher compare PSI parameter types by their canonical text. MethodNavigator
 * hands it a signature's PsiType objects, and toTypeName turns each one into a fully qualified
 * name.
 */
package com.alvero.idea13Plugin;

import com.intellij.psi.PsiType;
import com.alvero.integration.ParameterTypesMatcher;

class TypeNameMatcher extends ParameterTypesMatcher {
    final MethodNavigator owner;

    public TypeNameMatcher(MethodNavigator navigator) {
        owner = navigator;
    }

    protected String getCanonicalTypeName(PsiType psiType) {
        if (psiType == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        String s = psiType.getCanonicalText();
        if (s == null) {
            throw new IllegalStateException("Method must not return null");
        }
        return s;
    }

    @Override
    protected String toTypeName(Object typeObject) {
        if (typeObject == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        return getCanonicalTypeName((PsiType) typeObject);
    }
}
