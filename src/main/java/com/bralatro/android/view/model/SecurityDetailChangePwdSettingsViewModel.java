package com.bralatro.android.view.model;

/**
 * Adds only a chainable id setter and no state of its own to FragmentModel.
 */
public class SecurityDetailChangePwdSettingsViewModel extends FragmentModel {
    @Override
    public SecurityDetailChangePwdSettingsViewModel setId(String id) {
        this.id = id;

        return this;
    }
}
