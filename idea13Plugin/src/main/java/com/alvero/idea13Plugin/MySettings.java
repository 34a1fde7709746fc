/*
 * Runner settings for one run configuration, holding the agent options as one externalized string
 * in an option element of the configuration XML. Reading and writing keep apart a missing value
 * attribute and a present one.
 */
package com.alvero.idea13Plugin;

import com.intellij.execution.configurations.RunnerSettings;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

final class MySettings implements RunnerSettings {
    public String myExternalizedOptions;
    private static final String OPTION_NAME = "myExternalizedOptions";

    private boolean hasEmptyValue;

    MySettings() {
    }

    public void readExternal(final Element element) {
        myExternalizedOptions = null;
        hasEmptyValue = false;
        List chList = element.getChildren("option");
        if (chList == null) return;
        Iterator iterator = chList.iterator();
        while (iterator.hasNext()) {
            Element el = (Element) iterator.next();
            if (!OPTION_NAME.equals(el.getAttributeValue("name"))) continue;
            // Later matching elements override earlier ones; an option without a value attribute
            // sets hasEmptyValue and leaves the options null.
            hasEmptyValue = el.getAttribute("value") == null;
            myExternalizedOptions = el.getAttributeValue("value");
        }
    }

    public void writeExternal(Element element) {
        // A bare option element is written back only if one was read; one read with value="" gives
        // an empty string with hasEmptyValue false, so nothing is written for it.
        if (myExternalizedOptions == null || myExternalizedOptions.isEmpty()) {
            if (hasEmptyValue) {
                Element el = new Element("option");
                element.addContent(el);
                el.setAttribute("name", OPTION_NAME);
            }
        } else {
            Element el = new Element("option");
            element.addContent(el);
            el.setAttribute("name", OPTION_NAME);
            el.setAttribute("value", myExternalizedOptions);
        }
    }
}
