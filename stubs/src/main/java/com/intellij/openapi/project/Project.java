// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.project;

import com.intellij.psi.PsiFile;
import java.util.Arrays;
import java.util.List;

/**
 * A project, by its name, with its source files as the host built them.
 */
public class Project {
    private final String name;
    private final List<PsiFile> files;

    public Project(String name, PsiFile... files) {
        this.name = name;
        this.files = Arrays.asList(files);
    }

    public String getName() {
        return name;
    }

    public List<PsiFile> getFiles() {
        return files;
    }

    @Override
    public String toString() {
        return "Project " + name;
    }
}
