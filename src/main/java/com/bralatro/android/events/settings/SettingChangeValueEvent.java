/*
 * Event reporting a new value for one setting, named by a SettingsDetailType, with an optional
 * sender tag and a flag to force a save; instances come only from the create overloads because the
 * constructor is private.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.SettingsDetailType;

public class SettingChangeValueEvent extends AnEvent implements IEvent {

    public SettingsDetailType type = SettingsDetailType.NONE;
    public Object value = null;
    /**
     * Optional object that can be provided by the sender of an event.
     */
    public Object tag = null;
    /**
     * Set true only through the overload that takes a boolean; the other two create paths pass
     * false.
     */
    public boolean forceSave = false;

    public static SettingChangeValueEvent create(SettingsDetailType type, Object value, Object tag){
        return new SettingChangeValueEvent(type, value, tag, false);
    }

    /**
     * Shortest form: no tag and no forced save.
     */
    public static SettingChangeValueEvent create(SettingsDetailType type, Object value){
        return new SettingChangeValueEvent(type, value, null, false);
    }

    public static SettingChangeValueEvent create(SettingsDetailType type, Object value, boolean forceSave){
        return new SettingChangeValueEvent(type, value, null, forceSave);
    }

    private SettingChangeValueEvent(SettingsDetailType type, Object value, Object tag, boolean forceSave){
        this.type      = type;
        this.value     = value;
        this.tag       = tag;
        this.forceSave = forceSave;
    }

}
