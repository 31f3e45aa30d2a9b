/*
 * Fragment state for a settings value picker. It holds a title, a description, display strings,
 * three key lists typed as Integer, BigDecimal and String, image ids, the selected value, a
 * setting type and a display type. Every setter returns this for chaining. Only setSelectedValue
 * also notifies listeners, by sending a change event after the field is updated.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.AccountDetailSettingsDisplayType;
import com.bralatro.android.model.SettingsDetailType;

import java.math.BigDecimal;
import java.util.List;

public class AccountDetailSettingsValueSelectorViewModel extends FragmentModel {

    /**
     * Fields are protected, so a subclass can write them directly. Doing so bypasses the setters
     * and, for selectedValue, the change event.
     */
    protected String title;
    protected String description;
    protected List<String> stringList;
    protected List<Integer> integerKeys;
    protected List<BigDecimal> numberKeys;
    protected List<String> stringKeys;
    protected List<Integer> imageIdsList;
    /**
     * Typed as Object, so callers of getSelectedValue must cast to whatever type was stored. It
     * reads null until set.
     */
    protected Object selectedValue;
    protected SettingsDetailType settingType;
    protected AccountDetailSettingsDisplayType displayType;

    /**
     * Public port for listeners, and setSelectedValue is its only sender in this class.
     */
    public IActionPort<SelectedValueChangedEvent> selectedValueChangedPort = new CachingActionPort<>(SelectedValueChangedEvent.class);

    public class SelectedValueChangedEvent extends AnEvent {
        public final Object value;

        public SelectedValueChangedEvent(Object previousValue, Object value) {
            super();
            this.value = value;
        }
    }

    public AccountDetailSettingsValueSelectorViewModel setId(String value) {
        id = value;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AccountDetailSettingsValueSelectorViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public AccountDetailSettingsValueSelectorViewModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<String> getStringList() {
        return stringList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getStringList. The other list setters behave the same way.
     */
    public AccountDetailSettingsValueSelectorViewModel setStringList(List<String> stringList) {
        this.stringList = stringList;
        return this;
    }

    public List<Integer> getIntegerKeys() {
        return integerKeys;
    }

    public AccountDetailSettingsValueSelectorViewModel setIntegerKeys(List<Integer> integerKeys) {
        this.integerKeys = integerKeys;
        return this;
    }

    public List<BigDecimal> getNumberKeys() {
        return numberKeys;
    }

    public AccountDetailSettingsValueSelectorViewModel setNumberKeys(List<BigDecimal> numberKeys) {
        this.numberKeys = numberKeys;
        return this;
    }

    public List<String> getStringKeys() {
        return stringKeys;
    }

    public AccountDetailSettingsValueSelectorViewModel setStringKeys(List<String> stringKeys) {
        this.stringKeys = stringKeys;
        return this;
    }

    public List<Integer> getImageIdsList() {
        return imageIdsList;
    }

    public AccountDetailSettingsValueSelectorViewModel setImageIdsList(List<Integer> imageIdsList) {
        this.imageIdsList = imageIdsList;
        return this;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }

    /**
     * The field is assigned before the event is sent, so a listener calling getSelectedValue sees
     * the new value. An event is sent on every call, even when the value is equal to the old one.
     */
    public AccountDetailSettingsValueSelectorViewModel setSelectedValue(Object value) {
        final Object previousValue = selectedValue;
        selectedValue = value;
        selectedValueChangedPort.send(new SelectedValueChangedEvent(previousValue, value));
        return this;
    }

    public AccountDetailSettingsDisplayType getDisplayType() {
        return displayType;
    }

    public AccountDetailSettingsValueSelectorViewModel setDisplayType(AccountDetailSettingsDisplayType displayType) {
        this.displayType = displayType;
        return this;
    }

    public SettingsDetailType getSettingType() { return settingType; }

    public AccountDetailSettingsValueSelectorViewModel setSettingType(SettingsDetailType settingType) { this.settingType = settingType; return this; }

}
