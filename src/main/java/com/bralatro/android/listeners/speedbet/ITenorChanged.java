/*
 * Parameterless callback for a tenor click; it carries no tenor value.
 */
package com.bralatro.android.listeners.speedbet;

public interface ITenorChanged {
    void tenorClicked();
}
