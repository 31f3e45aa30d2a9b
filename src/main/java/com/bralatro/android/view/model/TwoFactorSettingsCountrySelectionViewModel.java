/*
 * Holds the state behind a country and phone-code picker: a list of code and country entries and
 * an updated flag. Each setUpdated call sends an UpdatedChangedEvent through updatedChangedPort
 * carrying the new flag value, so listeners hear of every write, not only of changes.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.PhoneCodeAndCountry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwoFactorSettingsCountrySelectionViewModel extends FragmentModel {
    private List<PhoneCodeAndCountry> phoneCodeAndCountryList = new ArrayList<>();

    private boolean updated;

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(final boolean previousValue, final boolean value) {
            this.value = value;
        }
    }

    public TwoFactorSettingsCountrySelectionViewModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Sorts the stored list in place by its natural order on every call. The setter keeps the
     * caller's list by reference, so that list is reordered too. The list must not be null here.
     */
    public List<PhoneCodeAndCountry> phoneCodeAndCountryList() {
        Collections.sort(phoneCodeAndCountryList);

        return phoneCodeAndCountryList;
    }

    public void setPhoneCodeAndCountryList(final List<PhoneCodeAndCountry> phoneCodeAndCountryList) {
        this.phoneCodeAndCountryList = phoneCodeAndCountryList;
    }

    public boolean getUpdated() {
        return updated;
    }

    public TwoFactorSettingsCountrySelectionViewModel setUpdated(final boolean updated) {

        boolean previousUpdated = this.updated;
        this.updated = updated;

        updatedChangedPort.send(new UpdatedChangedEvent(previousUpdated, updated));

        return this;
    }
}
