/*
 * Finds a method by class name, method name and parameter type names, opens its source, and can
 * then move the caret to a given line inside it. Candidates match by name or, for "<init>", as any
 * constructor, and TypeNameMatcher compares their parameter lists. As with ClassNavigator, a
 * checkOnly pass only fills the shared result and an opening pass acts on it. A class with a
 * backing file counts as success even when no method matched, and the editor then opens at the
 * class.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.util.MethodSignature;
import com.alvero.integration.JavaNames;
import com.alvero.integration.Log;
import com.alvero.util.BooleanHolder;

import java.util.HashSet;

class MethodNavigator implements OpenTarget {
    final String className;
    final String methodName;
    final String[] paramTypes;
    final BooleanHolder result;
    final int line;
    final SourceNavigator owner;

    MethodNavigator(final SourceNavigator owner, final String className, final String methodName,
        final String[] paramTypes, final BooleanHolder result, final int line)
    {
        this.owner = owner;
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.result = result;
        this.line = line;
    }

    @Override
    public void execute(final boolean checkOnly) {
        final String logId = "to_method";
        Log.info(logId, "checkOnly=" + checkOnly);
        Project[] projects = owner.findOpenProjects(logId);
        for (Project project : projects) {
            final PsiClass psiClass = SourceNavigator.resolveClass(project, className);
            Log.info(logId, "class = " + psiClass);
            if (psiClass == null) continue;
            PsiElementFactory factory = JavaPsiFacade.getInstance(project).getElementFactory();
            // Collected once per project; each candidate below gets a copy extended with its own
            // type parameters, so one method's names never leak into the next check.
            HashSet<String> typeParameterNames = new HashSet<String>();
            for (PsiTypeParameter tp : psiClass.getTypeParameters()) {
                typeParameterNames.add(tp.getName());
            }
            PsiMethod found = null;
            for (PsiMethod m : psiClass.getMethods()) {
                if (methodName.equals(m.getName()) || m.isConstructor() && "<init>".equals(methodName)) {
                    Log.info(logId, "probing method: " + m);
                    HashSet<String> methodTypeParameterNames = new HashSet<String>(typeParameterNames);
                    for (PsiTypeParameter tp : m.getTypeParameters()) {
                        methodTypeParameterNames.add(tp.getName());
                    }
                    // Signature types pass through a raw substitutor for this method, so its type
                    // parameters reach the matcher in erased form.
                    PsiSubstitutor rawSubstitutor = factory.createRawSubstitutor(m);
                    MethodSignature signature = m.getSignature(rawSubstitutor);
                    if (!new TypeNameMatcher(this).matches(paramTypes, signature.getParameterTypes(),
                                                           methodTypeParameterNames))
                        continue;
                    // The first candidate whose types match wins; overloads that fail the match
                    // are skipped by the continue above.
                    found = m;
                    break;
                }
            }
            Log.info(logId, "found method: " + found);
            VirtualFile virtualFile = psiClass.getContainingFile().getVirtualFile();
            if (virtualFile == null) {
                Log.info(logId, "virtualFile is null");
            }
            else {
                // Success depends only on the class file existing, so a name or signature mismatch
                // still lands on the class.
                result.set(true);
                if (checkOnly) return;
                OpenFileDescriptor ofd = new OpenFileDescriptor(project, virtualFile,
                    found != null ? found.getTextOffset() : psiClass.getTextOffset());
                Editor editor = SourceNavigator.openEditor(project, ofd);
                Log.info(logId, "opened editor: " + editor);
                boolean classLevelMethod = JavaNames.isClassLevelMethodName(methodName);
                // A line jump needs an open editor, a range owner (a found method or a class-level
                // name) and a positive 1-based line; zero or below means no line was given.
                if (editor != null && (found != null || classLevelMethod) && line > 0) {
                    Document document = editor.getDocument();
                    // For a class-level name the whole class text bounds the line; otherwise the
                    // method body does, and a method without a body, such as an abstract one,
                    // leaves the range null.
                    TextRange textRange = classLevelMethod ? psiClass.getTextRange() : null;
                    if (!classLevelMethod) {
                        PsiCodeBlock body = found.getBody();
                        textRange = body != null ? body.getTextRange() : null;
                    }
                    if (textRange != null) {
                        int startLine = document.getLineNumber(textRange.getStartOffset());
                        int endLine = document.getLineNumber(textRange.getEndOffset());
                        Log.info(logId, "textRange: " + startLine + " " + endLine);
                        int lineNumber = line - 1; // to the editor's zero-based line
                        if (startLine <= lineNumber && lineNumber < endLine) {
                            Log.info(logId, "will open line");
                            OpenFileDescriptor lineOfd = new OpenFileDescriptor(project, virtualFile, lineNumber, 0);
                            SourceNavigator.openEditor(project, lineOfd);
                        }
                    }
                    else {
                        Log.info(logId, "textRange is null");
                    }
                }
                SourceNavigator.requestAttention(project);
            }
        }
    }
}
