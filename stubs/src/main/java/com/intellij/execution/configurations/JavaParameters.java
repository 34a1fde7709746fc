// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

/**
 * How a Java process is started: its JDK and VM parameters.
 */
public class JavaParameters {
    private final ParametersList vmParameters = new ParametersList();
    private String jdkPath;

    /**
     * Host: the home of the JDK that runs the process.
     */
    public void setJdkPath(String jdkPath) {
        this.jdkPath = jdkPath;
    }

    public String getJdkPath() throws ExecutionException {
        if (jdkPath == null) {
            throw new ExecutionException("No JDK specified");
        }
        return jdkPath;
    }

    public ParametersList getVMParametersList() {
        return vmParameters;
    }
}
