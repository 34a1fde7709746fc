// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.vfs;

/**
 * A file by its name and text.
 */
public class VirtualFile {
    private final String name;
    private final String text;

    public VirtualFile(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
