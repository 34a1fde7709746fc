// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/**
 * Where a search looks; the stand-in has only the whole project.
 */
public class GlobalSearchScope {
    /**
     * The project is ignored here, while IntelliJ's all scope belongs to that project and takes in
     * its libraries.
     */
    public static GlobalSearchScope allScope(Project project) {
        return new GlobalSearchScope();
    }
}
