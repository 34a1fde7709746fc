/*
 * Application component that at startup logs the IDE version, decides whether SVG icons are used,
 * and registers a SourceNavigator to take navigation requests.
 */
package com.alvero.idea13Plugin;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.components.ApplicationComponent;
import com.alvero.integration.Log;
import com.alvero.integration.NavigatorRegistry;

public final class Plugin implements ApplicationComponent {
    public static boolean SVG_ICONS_SUPPORTED;

    public Plugin() {
    }

    public void initComponent() {
        String version = ApplicationInfo.getInstance().getFullVersion();
        Log.info("IDEA version: " + version);
        // A plain string comparison: "2018.1" sorts after "2018" and passes, while "2017.3" sorts
        // before it and fails.
        SVG_ICONS_SUPPORTED = version.compareTo("2018") >= 0;
        NavigatorRegistry.register(new SourceNavigator());
    }

    public void disposeComponent() {
    }

    public String getComponentName() {
        return "Acme Java Profiler 2019.8-b142 Integration";
    }
}
