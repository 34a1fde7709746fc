// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution;

import java.util.ResourceBundle;

/**
 * The execution messages, read from a small bundle.
 */
public final class ExecutionBundle {
    private ExecutionBundle() {
    }

    public static String message(String key) {
        return ResourceBundle.getBundle("messages.ExecutionBundle").getString(key);
    }
}
