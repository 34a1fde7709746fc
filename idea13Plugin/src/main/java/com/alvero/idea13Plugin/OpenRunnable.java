/*
 * Wraps an OpenTarget as a Runnable that calls execute with checkOnly set to false.
 */
package com.alvero.idea13Plugin;

final class OpenRunnable implements Runnable {

    final OpenTarget target;

    OpenRunnable(OpenTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute(false);
    }
}
