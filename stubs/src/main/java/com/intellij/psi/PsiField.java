// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * A field declaration.
 */
public class PsiField extends PsiElement {
    private final String name;

    public PsiField(String name, TextRange range) {
        super(range);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
