// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.editor;

/**
 * An editor open on a document.
 */
public class Editor {
    private final Document document;

    public Editor(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
