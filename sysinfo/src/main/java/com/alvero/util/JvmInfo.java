/*
 * Holds identifying properties of the running JVM and operating system as constants, each read
 * once from the system properties when the class is first initialized.
 */
package com.alvero.util;

/**
 * The running JVM and platform, read once from the system properties.
 */
public final class JvmInfo {
    /**
     * System.getProperty returns null for an unset key, so any of these constants may be null.
     */
    public static final String JDK = System.getProperty("java.version");
    public static final String OS_ARCH = System.getProperty("os.arch");
    public static final String OS_VERSION = System.getProperty("os.version");
    public static final String OS_NAME = System.getProperty("os.name");
    public static final String VM_VERSION = System.getProperty("java.vm.version");
    public static final String VM_NAME = System.getProperty("java.vm.name");
    public static final String VENDOR = System.getProperty("java.vendor");

    private JvmInfo() {
    }
}
