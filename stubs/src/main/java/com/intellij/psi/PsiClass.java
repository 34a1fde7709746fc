// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * A class declaration, with its type parameters, fields and methods among its children.
 */
public class PsiClass extends PsiElement {
    private final String qualifiedName;

    public PsiClass(String qualifiedName, TextRange range) {
        super(range);
        this.qualifiedName = qualifiedName;
    }

    /**
     * Dotted, nested classes too ("p.Outer.Inner"); null for an anonymous class.
     */
    public String getQualifiedName() {
        return qualifiedName;
    }

    public PsiTypeParameter[] getTypeParameters() {
        return getChildren(PsiTypeParameter.class).toArray(new PsiTypeParameter[0]);
    }

    public PsiMethod[] getMethods() {
        return getChildren(PsiMethod.class).toArray(new PsiMethod[0]);
    }

    /**
     * The fields declared here; the stand-in knows no superclasses.
     */
    public PsiField[] getAllFields() {
        return getChildren(PsiField.class).toArray(new PsiField[0]);
    }
}
