// Stand-in for the IntelliJ platform class of this name; see README.
package com.intellij.openapi.util;

import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.Icon;

/**
 * Loads an icon from a class-path resource.
 */
public final class IconLoader {
    private IconLoader() {
    }

    public static Icon getIcon(String path) {
        URL url = IconLoader.class.getResource(path);
        if (url == null) {
            throw new IllegalStateException("Icon cannot be found: " + path);
        }
        // Unlike the platform's loader, ImageIcon cannot draw SVG; only the icon's URL description
        // is usable here.
        return new ImageIcon(url);
    }
}
