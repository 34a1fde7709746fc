// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.application;

/**
 * When queued UI work may run; the stand-in has no modal dialogs.
 */
public final class ModalityState {
    public static final ModalityState NON_MODAL = new ModalityState();

    private ModalityState() {
    }
}
