package com.alvero.integration;

/**
 * How values are quoted in the agent's options.
 */
public enum Quoting {
    /**
     * Leaves values as they are: the IDE hands the parameter to the process without a shell.
     */
    QUOTE_NOTHING;

    /**
     * AgentParameters calls this for the session and project names only. Startup options go in as
     * written.
     */
    public String quote(String value) {
        return value;
    }
}
