// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.util;

/**
 * A range of offsets in a file, the end exclusive.
 */
public class TextRange {
    private final int startOffset;
    private final int endOffset;

    public TextRange(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }
}
