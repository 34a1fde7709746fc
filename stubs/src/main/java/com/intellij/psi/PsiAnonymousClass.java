// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * An anonymous class, which has no qualified name.
 */
public class PsiAnonymousClass extends PsiClass {
    public PsiAnonymousClass(TextRange range) {
        super(null, range);
    }
}
