/*
 * Pairs a display name with its method handler; getMethodName gives an empty string when no
 * handler is set.
 */
package com.bralatro.android.activities.settings;

public class SettingsObject {
    public String name;
    public SettingsMethodHandler handler;

    public SettingsObject (String name, SettingsMethodHandler handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getMethodName() {
        return handler != null ? handler.getMethodName() : "";
    }
}
