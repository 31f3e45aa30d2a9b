/*
 * Carries an edited loss-limit value, kept as the raw String, together with the settings detail
 * type it belongs to. The constructor is private, so instances are made only through create.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.SettingsDetailType;

public class LossLimitEditedValueEvent
extends AnEvent {

    public static LossLimitEditedValueEvent create(String value, SettingsDetailType detailType) {
        return new LossLimitEditedValueEvent(value, detailType);
    }

    private LossLimitEditedValueEvent(String value, SettingsDetailType detailType) {
        this.value = value;
        this.detailType = detailType;
    }

    public String value;
    public SettingsDetailType detailType;
}
