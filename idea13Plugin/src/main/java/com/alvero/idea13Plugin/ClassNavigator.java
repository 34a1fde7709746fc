/*
 * Resolves a class name, and optionally a field in it, across the open projects, then opens the
 * source at that field or at the class. execute is run twice through SourceNavigator. With
 * checkOnly true, it only sets the shared BooleanHolder and returns at the first project whose
 * class has a backing file. With checkOnly false, it also opens an editor and asks for window
 * attention.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.alvero.integration.Log;
import com.alvero.util.BooleanHolder;

class ClassNavigator implements OpenTarget {
    final String className;
    final String fieldName;
    final BooleanHolder result;
    final SourceNavigator owner;

    ClassNavigator(final SourceNavigator owner, final String className,
                   final String fieldName, final BooleanHolder result)
    {
        this.owner = owner;
        this.className = className;
        this.fieldName = fieldName;
        this.result = result;
    }

    @Override
    public void execute(final boolean checkOnly)
    {
        final String logId = "to_class";
        Log.info(logId, "checkOnly=" + checkOnly);
        Project[] projects = owner.findOpenProjects(logId);
        for (Project project : projects) {
            final PsiClass aClass = SourceNavigator.resolveClass(project, className);
            Log.info(logId, "aClass = " + aClass);
            if (aClass == null) continue;
            // Stays null when fieldName is null or no field has that name, so the caret then goes
            // to the class declaration; the first field with a matching name wins.
            PsiField field = null;
            if (fieldName != null) {
                for (PsiField f : aClass.getAllFields()) {
                    if (fieldName.equals(f.getName())) {
                        field = f;
                        break;
                    }
                }
            }
            Log.info(logId, "field = " + field);
            VirtualFile virtualFile = aClass.getContainingFile().getVirtualFile();
            if (virtualFile == null) {
                Log.info(logId, "virtualFile is null");
            }
            else {
                // Set before the checkOnly return so the check pass reports success; in the
                // opening pass the loop goes on, so each further project where the class resolves
                // with a file also gets an editor.
                result.set(true);
                if (checkOnly) return;
                OpenFileDescriptor ofd = new OpenFileDescriptor(project, virtualFile,
                    field != null ? field.getTextOffset() : aClass.getTextOffset());
                SourceNavigator.openEditor(project, ofd);
                SourceNavigator.requestAttention(project);
            }
        }
    }
}
