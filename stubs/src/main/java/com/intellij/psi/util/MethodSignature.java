// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi.util;

import com.intellij.psi.PsiType;

/**
 * A method's parameter types.
 */
public class MethodSignature {
    private final PsiType[] parameterTypes;

    public MethodSignature(PsiType[] parameterTypes) {
        this.parameterTypes = parameterTypes;
    }

    public PsiType[] getParameterTypes() {
        return parameterTypes.clone();
    }
}
