/*
 * Wraps an OpenTarget as a Runnable that calls execute in check-only mode.
 */
package com.alvero.idea13Plugin;

final class CheckOnlyRunnable implements Runnable {

    final OpenTarget target;

    CheckOnlyRunnable(OpenTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute(true);
    }
}
