package com.alvero.integration;

/**
 * The profiler agent's options for one run configuration: the JVM kind chosen (auto, 32 or 64)
 * and the agent's startup options, kept as one string "kind;startup options". The kind detected
 * for auto is held but not kept.
 */
public final class AgentOptions {
    public static final String AUTO = "auto";

    private final String jvmKind;
    private final String startupOptions;
    private String detectedJvmKind;

    /**
     * Null or empty means auto, with no startup options.
     */
    public AgentOptions(String externalized) {
        if (externalized == null || externalized.isEmpty()) {
            jvmKind = AUTO;
            startupOptions = "";
        } else {
            // Splits at the first ';' only, so startup options may hold ';' themselves: "64;a;b"
            // gives kind "64" and options "a;b". Text without ';' is all kind.
            int semicolon = externalized.indexOf(';');
            jvmKind = semicolon < 0 ? externalized : externalized.substring(0, semicolon);
            startupOptions = semicolon < 0 ? "" : externalized.substring(semicolon + 1);
        }
    }

    /**
     * Always writes the ';', so the default externalizes as "auto;" and reads back unchanged.
     */
    public String externalize() {
        return jvmKind + ";" + startupOptions;
    }

    /**
     * The kind chosen: AUTO, "32" or "64".
     */
    public String getJvmKind() {
        return jvmKind;
    }

    public String getStartupOptions() {
        return startupOptions;
    }

    public void setDetectedJvmKind(String detectedJvmKind) {
        this.detectedJvmKind = detectedJvmKind;
    }

    public boolean isJvmKindUndetected() {
        return AUTO.equals(jvmKind) && detectedJvmKind == null;
    }

    /**
     * "32" or "64": the kind chosen, or the one detected for auto.
     */
    public String getEffectiveJvmKind() {
        // Null while auto is still undetected, so check isJvmKindUndetected first.
        return AUTO.equals(jvmKind) ? detectedJvmKind : jvmKind;
    }
}
