// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parameters handed to a process, in order.
 */
public final class ParametersList {
    private final List<String> parameters = new ArrayList<String>();

    public void add(String parameter) {
        parameters.add(parameter);
    }

    public List<String> getList() {
        return Collections.unmodifiableList(parameters);
    }
}
