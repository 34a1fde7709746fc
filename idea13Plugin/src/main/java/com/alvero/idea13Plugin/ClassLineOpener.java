/*
 * Looks up the class in every open project under each candidate name that ClassNameResolver
 * derives from the class and source-file names, and sets the shared BooleanHolder once a match
 * backed by a real file is found. With checkOnly true, the first such match ends the search at
 * once. Otherwise its file is opened at the requested line and requestAttention is called for that
 * project. CheckOnlyRunnable and OpenRunnable choose the mode.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.alvero.integration.Log;
import com.alvero.util.BooleanHolder;
import com.alvero.util.ClassNameResolver;

/**
 * Finds the class className, or the class of its source file, in open projects and either reports
 * it found or opens it at lineNumber.
 */
class ClassLineOpener implements OpenTarget {

    final SourceNavigator navigator;
    final String className;
    final String sourceFileName;
    final BooleanHolder result;
    final int lineNumber;

    ClassLineOpener(SourceNavigator navigator, String className, String sourceFileName, BooleanHolder result, int lineNumber) {
        this.navigator = navigator;
        this.className = className;
        this.sourceFileName = sourceFileName;
        this.result = result;
        this.lineNumber = lineNumber;
    }

    @Override
    public void execute(boolean checkOnly) {
        Log.info("to_line", "checkOnly=" + checkOnly);
        final String[] classes = ClassNameResolver.resolve(className, sourceFileName);
        for (String aClass : classes) {
            Log.info("to_line", "class to look for: " + aClass);
        }

        Project[] projects = navigator.findOpenProjects("to_line");
        for (Project project : projects) {
            Log.info("to_line", "project: " + project);
            for (String aClass : classes) {
                PsiClass targetClass = SourceNavigator.resolveClass(project, aClass);
                if (targetClass == null) {
                    continue;
                }
                Log.info("to_line", "aClass = " + targetClass);
                VirtualFile virtualFile = targetClass.getContainingFile().getVirtualFile();
                if (virtualFile != null) {
                    // The holder is only ever set to true here, so its earlier value stands when
                    // nothing matches.
                    result.set(true);
                    // In check-only mode the source is only located, not opened
                    if (checkOnly) {
                        return;
                    }
                    SourceNavigator.openEditor(project, new OpenFileDescriptor(project, virtualFile, lineNumber - 1, 0));
                    SourceNavigator.requestAttention(project);
                    // Only the class loop ends here, so later open projects are still searched and
                    // may open further editors.
                    break;
                }
                Log.info("to_line", "virtualFile is null");
            }
        }
    }
}
