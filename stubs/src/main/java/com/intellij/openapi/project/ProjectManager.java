// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.project;

/**
 * The projects open in the IDE, as the host opened them.
 */
public final class ProjectManager {
    private static final ProjectManager INSTANCE = new ProjectManager();
    private volatile Project[] openProjects = new Project[0];

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    public Project[] getOpenProjects() {
        return openProjects.clone();
    }

    /**
     * Host: the projects now open.
     */
    public void setOpenProjects(Project... projects) {
        openProjects = projects.clone();
    }
}
