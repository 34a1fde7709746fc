// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * A block in braces, such as a method body.
 */
public class PsiCodeBlock extends PsiElement {
    public PsiCodeBlock(TextRange range) {
        super(range);
    }
}
