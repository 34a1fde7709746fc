// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * A type parameter of a class or method, such as T.
 */
public class PsiTypeParameter extends PsiElement {
    private final String name;

    public PsiTypeParameter(String name, TextRange range) {
        super(range);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
