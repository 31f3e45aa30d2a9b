/*
 * Fragment state with an id and a public port for value-changed events.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

/**
 * ModelView interface for Account Netting settings fragment
 */
public class AccountNettingSettingsViewModel extends FragmentModel {

    public IActionPort<ValueChangedEvent> valueChangedPort = new CachingActionPort<>(ValueChangedEvent.class);

    /**
     * Empty event with no fields, so a receiver learns only that a change happened, not what
     * changed or to what.
     */
    public class ValueChangedEvent extends AnEvent { }

    public AccountNettingSettingsViewModel setId(String value) {
        id = value;
        return this;
    }

}
