package com.alvero.integration;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * Tells whether the JDK that will run a configuration is 32-bit or 64-bit.
 */
public final class JvmKindDetector {
    private JvmKindDetector() {
    }

    /**
     * When the kind is auto, runs "java -version" of the JDK and records 64 when it says "64-Bit",
     * else 32. Throws, leaving the kind undetected, when there is no JDK path or its java can't run.
     */
    public static void detect(AgentOptions options, String jdkPath) throws IOException {
        if (!AgentOptions.AUTO.equals(options.getJvmKind())) {
            return;
        }
        if (jdkPath == null) {
            throw new IOException("No JDK path to detect the JVM kind from");
        }
        String java = new File(new File(jdkPath, "bin"), "java").getPath();
        // Merged because java -version writes its report to standard error.
        Process process = new ProcessBuilder(java, "-version").redirectErrorStream(true).start();
        // The "\A" delimiter reads all output as one token. Empty output, or any text without
        // "64-Bit", records 32. The exit code is not looked at.
        try (Scanner output = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
            String text = output.hasNext() ? output.next() : "";
            options.setDetectedJvmKind(text.contains("64-Bit") ? "64" : "32");
        }
    }
}
