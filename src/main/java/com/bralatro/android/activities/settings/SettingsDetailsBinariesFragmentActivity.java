/*
 * Adds the binaries settings fragment as the root screen, then sets the action bar title from the
 * string literals. It declares no constructor, so model keeps whatever value the base class gives
 * it.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;

import com.bralatro.android.fragments.settings.SettingsDetailsBinariesFragment;
import com.bralatro.android.model.StringLiterals;

public class SettingsDetailsBinariesFragmentActivity extends SettingsDetailsActivityTemplateFragmentActivity {

    /**
     * Used only as the tag passed to addRootFragment; the visible title comes from StringLiterals
     * instead.
     */
    private static final String BINARIES_SETTINGS = "BINARIES_SETTINGS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsDetailsBinariesFragment();
        addRootFragment(fragment, BINARIES_SETTINGS); // Always recreate
        setActionBarTitle(StringLiterals.instance.BINARIES_SETTINGS.toString());
    }

}
