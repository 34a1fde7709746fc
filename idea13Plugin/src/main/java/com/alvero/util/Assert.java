package com.alvero.util;

/**
 * Stops on a state the code never expects.
 */
public final class Assert {
    private Assert() {
    }

    public static void fail() {
        // An Error, so catch (Exception) blocks such as the one in TreeIndex.resolve do not take
        // it.
        throw new AssertionError();
    }
}
