/*
 * Parameterless notification that the selected model changed; receivers fetch the new state
 * themselves.
 */
package com.bralatro.android.listeners.speedbet;

public interface ISelectedModelChanged {
    void selectedModelChanged();
}
