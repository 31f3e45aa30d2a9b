/*
 * Fragment state carrying an id and which of three close-out types is selected.
 */
package com.bralatro.android.view.model;

public class AccountDetailCloseOutLevelsSettingsViewModel extends FragmentModel {

    public enum CloseOutType {
        ABSOLUTE,
        STANDARD,
        PRIME
    }

    /**
     * Null until setType is called, since no default type is assigned.
     */
    private CloseOutType type;


    public AccountDetailCloseOutLevelsSettingsViewModel setId(String value) {
        id = value;
        return this;
    }

    public AccountDetailCloseOutLevelsSettingsViewModel setType(CloseOutType type) {
        this.type = type;
        return this;
    }

    public CloseOutType getType() {
        return type;
    }

}
