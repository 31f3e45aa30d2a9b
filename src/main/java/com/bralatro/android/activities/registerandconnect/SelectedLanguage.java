/*
 * Lets callers ask a login screen for the language currently chosen in its fragment.
 */
package com.bralatro.android.activities.registerandconnect;

public interface SelectedLanguage {
    String getSelectedLanguage();
}
