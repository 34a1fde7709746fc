/*
 * Entry points that navigate from profiler results to source. Class, method and line requests each
 * build an OpenTarget and pass it to runReadThenInvoke. There a CheckOnlyRunnable for the target
 * runs in a read action, and only if it leaves the BooleanHolder true is an OpenRunnable queued
 * for the UI thread. The returned boolean is the check result, so the editor may open after the
 * call returns. Projects come from findOpenProjects, narrowed by the name setProjectName stores,
 * and resolveClass turns class names into PSI classes, reaching anonymous ones too.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnonymousClass;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.ui.AppIcon;
import com.alvero.integration.JavaNames;
import com.alvero.integration.Log;
import com.alvero.integration.Navigator;
import com.alvero.util.BooleanHolder;
import com.alvero.util.Strings;

final class SourceNavigator implements Navigator {
    /**
     * Empty means no filter; only setProjectName changes it, and findOpenProjects reads it on
     * every navigation.
     */
    private String projectNameFilter = "";

    @Override
    public boolean navigateToClass(final String className, final String fieldName) {
        if (className == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        final String logId = "to_class";
        Log.info(logId, "className = " + className + " fieldName = " + fieldName);
        final BooleanHolder result = new BooleanHolder();
        try {
            // Exceptions are logged, so result holds only what was set before the failure.
            runReadThenInvoke(new ClassNavigator(this, className, fieldName, result), result);
        } catch (Exception ex) {
            Log.error(logId, ex);
        }
        Log.info(logId, "result = " + result);
        return result.get();
    }

    @Override
    public boolean navigateToMethod(
        final String className,
        final String methodName,
        final String[] paramClassNames,
        final String sourceFileName,
        final int bytecodeLine)
    {
        if (className == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (methodName == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        if (paramClassNames == null) {
            throw new IllegalArgumentException("Parameter 3 must not be null");
        }
        final String logId = "to_method";
        Log.info(logId, "className = " + className + " methodName = " + methodName + " params = (" +
            Strings.join(paramClassNames, ",", false) + ") sourceFileName = " + sourceFileName +
            " line = " + bytecodeLine);
        // Skips method lookup when a positive line and a source name are known but the source is
        // not a Java file or the method is synthetic; such requests go straight to line navigation
        // in that file.
        if (bytecodeLine > 0 && sourceFileName != null &&
            (!JavaNames.isJavaSourceFileName(sourceFileName) || JavaNames.isSyntheticMethodName(methodName)))
        {
            return navigateToLineInFile(className, bytecodeLine, sourceFileName);
        }
        final BooleanHolder result = new BooleanHolder();
        try {
            runReadThenInvoke(new MethodNavigator(this, className, methodName, paramClassNames, result, bytecodeLine), result);
        }
        catch (Exception ex) {
            Log.error(logId, ex);
        }
        Log.info(logId, "result = " + result);
        return result.get();
    }

    @Override
    public boolean navigateToLine(final String className, final int bytecodeLine) {
        if (className == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        return navigateToLineInFile(className, bytecodeLine, null);
    }

    public boolean navigateToLineInFile(final String className,
        final int bytecodeLine, final String sourceFileName)
    {
        if (className == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        final String logId = "to_line";
        Log.info(logId, "class = " + className + " line = " + bytecodeLine);
        final BooleanHolder result = new BooleanHolder();
        try {
            runReadThenInvoke(new ClassLineOpener(this, className, sourceFileName, result, bytecodeLine), result);
        }
        catch (Exception ex) {
            Log.error(logId, ex);
        }
        Log.info(logId, "result = " + result);
        return result.get();
    }

    @Override
    public String setProjectName(String projectName) {
        if (projectName == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        // Only text with this prefix is handled: "set_ide_project_name shop" sets the filter to
        // "shop" and returns "OK"; other text returns null and leaves the filter unchanged.
        String prefix = "set_ide_project_name ";
        if (projectName.startsWith(prefix)) {
            projectNameFilter = Strings.substringAfter(projectName, prefix);
            return "OK";
        }
        return null;
    }

    Project[] findOpenProjects(final String logId) {
        if (logId == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        Project[] projects = ProjectManager.getInstance().getOpenProjects();
        // With a filter, the first project of exactly that name is returned alone; if none
        // matches, all open projects are returned so navigation still has candidates.
        if (!projectNameFilter.isEmpty()) {
            for (Project p : projects) {
                if (projectNameFilter.equals(p.getName())) {
                    Log.info(logId, "project name filter: " + Strings.quote(projectNameFilter));
                    return new Project[] { p };
                }
            }
            Log.info(logId, "project name filter: " + Strings.quote(projectNameFilter) + " -> not found, returning all projects");
        }
        if (projects != null) {
            return projects;
        }
        throw new IllegalStateException("Method must not return null");
    }

    /**
     * Tries three lookups in order and stops at the first hit: the name as given, the name with
     * each $ turned into a dot, then an anonymous-class lookup inside the outer class. Returns
     * null when the outer class is not found or the anonymous path has no match.
     */
    static PsiClass resolveClass(final Project project, final String className) {
        if (project == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (className == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        PsiClass foundClass = findPsiClass(project, className);
        if (foundClass != null) {
            return foundClass;
        }
        // Nested classes are found by dotted qualified names, so "a.Outer$Inner" is retried as
        // "a.Outer.Inner".
        foundClass = findPsiClass(project, className.replace('$', '.'));
        if (foundClass != null) {
            return foundClass;
        }
        String enclosingClassName = JavaNames.getOuterClassName(className).
            replace('$', '.');
        PsiClass enclosingClass = findPsiClass(project, enclosingClassName);
        if (enclosingClass == null) {
            return null;
        }
        // Anonymous classes nested in another anonymous class sit under it; the rest are roots.
        // For A containing B, followed by C, the roots are A and C, B is A's child, and insertion
        // order is A, B, C. Path 2 gives C and path 1,1 gives B. A single index missing from the
        // roots, such as 3, falls back to insertion order and gives C.
        TreeIndex<PsiElement> anonymousClasses = new TreeIndex<PsiElement>();
        collectAnonymousClasses(anonymousClasses, enclosingClass, null);
        // Every indexed value is a PsiAnonymousClass, so the cast holds; an unmatched path yields
        // null.
        return (PsiClass) anonymousClasses.resolve(className);
    }

    private static PsiClass findPsiClass(final Project project, String className) {
        if (project == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (className == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        // allScope searches library classes as well as project sources.
        PsiClass resolved =
            JavaPsiFacade.getInstance(project).findClass(className, GlobalSearchScope.allScope(project));
        if (resolved == null) {
            return null;
        }
        // For a compiled class with attached sources the navigation element is the source class,
        // so editors open on source text; otherwise the class found is used as is.
        PsiElement navigationElement = resolved.getNavigationElement();
        return navigationElement instanceof PsiClass ?
               (PsiClass) navigationElement : resolved;
    }

    private static void collectAnonymousClasses(
        final TreeIndex<PsiElement> anonymousClasses,
        final PsiElement parent, final PsiAnonymousClass parentAnonClass)
    {
        if (anonymousClasses == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (parent == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        // Walks children depth-first in source order, so insertion order follows the file. An
        // anonymous class is recorded under the nearest enclosing anonymous class, or as a root
        // when there is none, and is then searched with itself as the new parent. Named classes,
        // local ones included, are skipped along with their bodies.
        for (PsiElement child : parent.getChildren()) {
            if (child instanceof PsiAnonymousClass) {
                anonymousClasses.add(parentAnonClass, child);
                collectAnonymousClasses(anonymousClasses, child, (PsiAnonymousClass) child);
            }
            else if (!(child instanceof PsiClass)) {
                collectAnonymousClasses(anonymousClasses, child, parentAnonClass);
            }
        }
    }

    static Editor openEditor(final Project project, final OpenFileDescriptor ofd) {
        // Requests focus; the result may be null when no text editor opens, which MethodNavigator
        // checks.
        return FileEditorManager.getInstance(project).openTextEditor(ofd, true);
    }

    static void requestAttention(final Project project) {
        // Throwable is caught and logged, so a failure to flash the window never aborts a
        // navigation that has already opened.
        try {
            AppIcon.getInstance().requestAttention(project, false);
        } catch (Throwable t) {
            Log.error("requestAttention", t);
        }
    }

    // checks the target in a read action first and opens it later on the UI thread only if it was found
    private static void runReadThenInvoke(final OpenTarget target, final BooleanHolder result) {
        if (target == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (result == null) {
            throw new IllegalArgumentException("Parameter 2 must not be null");
        }
        Application application = ApplicationManager.getApplication();
        application.runReadAction(new CheckOnlyRunnable(target));
        // When the check found nothing, nothing is queued and the caller returns false; NON_MODAL
        // delays the open until no modal dialog is showing.
        if (!result.get()) return;
        application.invokeLater(new OpenRunnable(target), ModalityState.NON_MODAL);
    }
}
