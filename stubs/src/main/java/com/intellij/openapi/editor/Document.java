// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.editor;

/**
 * The text of a file, with its lines.
 */
public class Document {
    private final String text;

    public Document(String text) {
        this.text = text;
    }

    /**
     * The zero-based line that holds the offset.
     */
    public int getLineNumber(int offset) {
        int line = 0;
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }
}
