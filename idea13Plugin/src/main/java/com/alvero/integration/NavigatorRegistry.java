package com.alvero.integration;

/**
 * Keeps the IDE's navigator and hands it to the profiler side that asks the IDE to open sources.
 */
public final class NavigatorRegistry {
    /**
     * Volatile so a navigator registered on one thread is seen by other threads without locking.
     */
    private static volatile Navigator navigator;

    private NavigatorRegistry() {
    }

    public static void register(Navigator navigator) {
        NavigatorRegistry.navigator = navigator;
    }

    /**
     * The navigator registered last, or null before the plug-in has started.
     */
    public static Navigator getNavigator() {
        return navigator;
    }
}
