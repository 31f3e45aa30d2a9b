package com.bralatro.android.view.model;

/**
 * Adds only a chainable id setter and no state to FragmentModel.
 */
public class SettingsActivityViewModel extends FragmentModel {
    @Override
    public SettingsActivityViewModel setId(String id) {
        this.id = id;

        return this;
    }
}
