// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

/**
 * Finds a project's classes by qualified name.
 */
public class JavaPsiFacade {
    private final Project project;

    private JavaPsiFacade(Project project) {
        this.project = project;
    }

    public static JavaPsiFacade getInstance(Project project) {
        return new JavaPsiFacade(project);
    }

    public PsiElementFactory getElementFactory() {
        return new PsiElementFactory();
    }

    /**
     * Nested classes go by their dotted name, "p.Outer.Inner"; a name with '$' finds nothing.
     */
    public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
        // The scope is ignored here; the platform searches only within it.
        for (PsiFile file : project.getFiles()) {
            PsiClass found = findIn(file, qualifiedName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PsiClass findIn(PsiElement element, String qualifiedName) {
        for (PsiElement child : element.getChildren()) {
            if (child instanceof PsiClass && qualifiedName.equals(((PsiClass) child).getQualifiedName())) {
                return (PsiClass) child;
            }
            PsiClass found = findIn(child, qualifiedName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
