// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens files in a project's editors; records each descriptor it opens.
 */
public class FileEditorManager {
    private static final Map<Project, FileEditorManager> MANAGERS = new HashMap<Project, FileEditorManager>();
    private final List<OpenFileDescriptor> opened = new ArrayList<OpenFileDescriptor>();

    public static synchronized FileEditorManager getInstance(Project project) {
        FileEditorManager manager = MANAGERS.get(project);
        if (manager == null) {
            manager = new FileEditorManager();
            MANAGERS.put(project, manager);
        }
        return manager;
    }

    /**
     * focusEditor is ignored here; the platform moves focus to the opened editor when it is true.
     */
    public synchronized Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
        opened.add(descriptor);
        return new Editor(new Document(descriptor.getFile().getText()));
    }

    /**
     * Host: the descriptors opened so far, oldest first.
     */
    public synchronized List<OpenFileDescriptor> getOpenedDescriptors() {
        return new ArrayList<OpenFileDescriptor>(opened);
    }
}
