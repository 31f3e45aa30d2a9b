/*
 * Holds which home-screen section is chosen, among auto-select, positions, orders, executions,
 * library, watchlists, dashboard or a personal watchlist, plus an updated flag. Each section
 * setter first calls resetHomescreenSelection with its new value, so setting one flag true clears
 * the other six. Setting the personal watchlist to non-null clears all seven flags. Only
 * setUpdated publishes an event, through updatedChangedPort.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.setting.HomePersonalWatchlistElement;

import java.util.List;

public class HomeDetailSettingsValueSelectorViewModel
        extends FragmentModel {

    /**
     * Only the new value is kept; oldValue is accepted but ignored.
     */
    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean oldValue, boolean newValue) {
            this.value = newValue;
        }
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    private boolean updated;
    /**
     * These flags stay null until a setter or a reset assigns them.
     */
    private Boolean autoSelect;
    private Boolean positions;
    private Boolean orders;
    private Boolean executions;
    private Boolean library;
    private Boolean watchlists;
    private Boolean dashboard;
    private List<HomePersonalWatchlistElement> personalWatchlist;

    @Override
    public HomeDetailSettingsValueSelectorViewModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Example: with positions TRUE, setOrders(TRUE) calls this with true, sets all seven flags
     * FALSE, and then the setter makes orders TRUE. With false the method returns at once and
     * changes nothing.
     */
    public void resetHomescreenSelection(boolean exceptForSelection) {
        if (!exceptForSelection) {
            return;
        }

        autoSelect = Boolean.FALSE;
        positions = Boolean.FALSE;
        orders = Boolean.FALSE;
        executions = Boolean.FALSE;
        library = Boolean.FALSE;
        watchlists = Boolean.FALSE;
        dashboard = Boolean.FALSE;
    }

    public Boolean getAutoSelect() {
        return autoSelect;
    }

    public HomeDetailSettingsValueSelectorViewModel setAutoSelect(Boolean value) {
        // The Boolean is unboxed for this call, so value must be non-null; the same holds for each
        // flag setter below.
        resetHomescreenSelection(value);
        autoSelect = value;
        return this;
    }

    public Boolean getPositions() {
        return positions;
    }

    public HomeDetailSettingsValueSelectorViewModel setPositions(Boolean value) {
        resetHomescreenSelection(value);
        positions = value;
        return this;
    }

    public Boolean getOrders() {
        return orders;
    }

    public HomeDetailSettingsValueSelectorViewModel setOrders(Boolean value) {
        resetHomescreenSelection(value);
        orders = value;
        return this;
    }

    public Boolean getExecutions() {
        return executions;
    }

    public HomeDetailSettingsValueSelectorViewModel setExecutions(Boolean value) {
        resetHomescreenSelection(value);
        executions = value;
        return this;
    }

    public Boolean getDashboard() {
        return dashboard;
    }

    public HomeDetailSettingsValueSelectorViewModel setDashboard(Boolean value) {
        resetHomescreenSelection(value);
        dashboard = value;
        return this;
    }

    public Boolean getLibrary() {
        return library;
    }

    public HomeDetailSettingsValueSelectorViewModel setLibrary(Boolean value) {
        resetHomescreenSelection(value);
        library = value;
        return this;
    }

    public Boolean getWatchlists() {
        return watchlists;
    }

    public HomeDetailSettingsValueSelectorViewModel setWatchlists(Boolean value) {
        resetHomescreenSelection(value);
        watchlists = value;
        return this;
    }

    public List<HomePersonalWatchlistElement> getPersonalWatchlist() {
        return personalWatchlist;
    }

    public HomeDetailSettingsValueSelectorViewModel setPersonalWatchlist(List<HomePersonalWatchlistElement> value) {
        // A non-null list clears every flag, while a null list leaves them. Setting a flag true
        // never clears personalWatchlist.
        resetHomescreenSelection(value != null);
        personalWatchlist = value;
        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Sends an event on every call, even when the value does not change.
     */
    public HomeDetailSettingsValueSelectorViewModel setUpdated(boolean value) {
        boolean previousValue = updated;
        updated = value;
        updatedChangedPort.send(new UpdatedChangedEvent(previousValue, value));
        return this;
    }

}
