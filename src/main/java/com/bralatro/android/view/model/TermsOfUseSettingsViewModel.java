/*
 * Adds only a chainable id setter and no state to FragmentModel.
 */
package com.bralatro.android.view.model;

public class TermsOfUseSettingsViewModel extends FragmentModel {

    @Override
    public TermsOfUseSettingsViewModel setId(String id) {
        this.id = id;

        return this;
    }
}
