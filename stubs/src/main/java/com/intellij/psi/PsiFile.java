// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The syntax tree of a whole file.
 */
public class PsiFile extends PsiElement {
    private final VirtualFile virtualFile;

    public PsiFile(VirtualFile virtualFile) {
        super(new TextRange(0, virtualFile.getText().length()));
        this.virtualFile = virtualFile;
    }

    public VirtualFile getVirtualFile() {
        return virtualFile;
    }

    @Override
    public PsiFile getContainingFile() {
        return this;
    }
}
