/*
 * Signals that a loss limit was switched on or off for a given settings detail type. The
 * constructor is private, so create is the only way to build one, and it sets both fields.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.SettingsDetailType;

public class LossLimitEnableDisableEvent
extends AnEvent {

    public static LossLimitEnableDisableEvent create(boolean active, SettingsDetailType detailType) {
        return new LossLimitEnableDisableEvent(active, detailType);
    }

    private LossLimitEnableDisableEvent(boolean active, SettingsDetailType detailType) {
        this.active = active;
        this.detailType = detailType;
    }

    public boolean active;
    public SettingsDetailType detailType;
}
