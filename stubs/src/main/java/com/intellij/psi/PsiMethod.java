// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.util.MethodSignature;
import java.util.List;

/**
 * A method or constructor, with its type parameters and body among its children.
 */
public class PsiMethod extends PsiElement {
    private final String name;
    private final boolean constructor;
    private final PsiType[] parameterTypes;

    public PsiMethod(String name, boolean constructor, PsiType[] parameterTypes, TextRange range) {
        super(range);
        this.name = name;
        this.constructor = constructor;
        this.parameterTypes = parameterTypes.clone();
    }

    public String getName() {
        return name;
    }

    public boolean isConstructor() {
        return constructor;
    }

    public PsiTypeParameter[] getTypeParameters() {
        return getChildren(PsiTypeParameter.class).toArray(new PsiTypeParameter[0]);
    }

    /**
     * The declared parameter types; the raw substitutor leaves them as they are.
     */
    public MethodSignature getSignature(PsiSubstitutor substitutor) {
        return new MethodSignature(parameterTypes);
    }

    public PsiCodeBlock getBody() {
        List<PsiCodeBlock> blocks = getChildren(PsiCodeBlock.class);
        return blocks.isEmpty() ? null : blocks.get(0);
    }
}
