// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution;

/**
 * A launch that cannot go on, with the message the user sees.
 */
public class ExecutionException extends Exception {
    public ExecutionException(String message) {
        super(message);
    }
}
