/*
 * Adds only a chainable setter for the inherited id.
 */
package com.bralatro.android.view.model;

public class AccountDetailSettingsViewModel extends FragmentModel {

    public AccountDetailSettingsViewModel setId(String value) {
        id = value;
        return this;
    }
}
