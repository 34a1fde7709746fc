// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.application;

import java.awt.EventQueue;

/**
 * Runs read actions at once and UI work later on the AWT event thread.
 */
public class Application {
    public void runReadAction(Runnable action) {
        action.run();
    }

    /**
     * The state is ignored here, unlike the platform, which holds the runnable back while a modal
     * dialog is open.
     */
    public void invokeLater(Runnable runnable, ModalityState state) {
        EventQueue.invokeLater(runnable);
    }
}
