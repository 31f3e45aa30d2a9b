/*
 * Event naming a setting to edit by its SettingsDetailType, with an optional untyped payload in
 * obj.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.SettingsDetailType;

public class SettingEditEvent extends AnEvent implements IEvent {

    public SettingsDetailType type = SettingsDetailType.NONE;
    public Object obj = null;

    /**
     * Same as the two-argument create with obj passed as null; the explicit null assignment only
     * restates the field initializer.
     */
    public static SettingEditEvent create(SettingsDetailType type){
        SettingEditEvent event = new SettingEditEvent();
        event.type = type;
        event.obj  = null;
        return event;
    }

    public static SettingEditEvent create(SettingsDetailType type, Object obj){
        SettingEditEvent event = new SettingEditEvent();
        event.type = type;
        event.obj  = obj;
        return event;
    }

}
