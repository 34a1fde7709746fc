package com.alvero.util;

/**
 * A boolean that a callee can set for its caller.
 */
public final class BooleanHolder {
    /**
     * Starts false. There is no locking, so cross-thread use needs outside ordering.
     */
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
