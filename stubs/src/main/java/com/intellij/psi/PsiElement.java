// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import java.util.ArrayList;
import java.util.List;

/**
 * An element of a file's syntax tree, with its range and the elements nested in it in source order.
 */
public class PsiElement {
    private final TextRange range;
    private final List<PsiElement> children = new ArrayList<PsiElement>();
    private PsiElement parent;

    public PsiElement(TextRange range) {
        this.range = range;
    }

    /**
     * Host: nests the child in this element, after those added before it, and returns it.
     */
    public <T extends PsiElement> T add(T child) {
        ((PsiElement) child).parent = this;
        children.add(child);
        return child;
    }

    public PsiElement[] getChildren() {
        return children.toArray(new PsiElement[0]);
    }

    <T> List<T> getChildren(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (PsiElement child : children) {
            if (type.isInstance(child)) {
                result.add(type.cast(child));
            }
        }
        return result;
    }

    public PsiElement getNavigationElement() {
        return this;
    }

    public TextRange getTextRange() {
        return range;
    }

    public int getTextOffset() {
        return range.getStartOffset();
    }

    public PsiFile getContainingFile() {
        return parent.getContainingFile();
    }
}
