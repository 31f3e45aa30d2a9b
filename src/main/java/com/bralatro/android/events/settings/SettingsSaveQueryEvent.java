/*
 * Event asking for settings to be saved, with flags that force a server or a local save and a
 * chainable switch for deferring the save.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsSaveQueryEvent extends AnEvent implements IEvent {

    public boolean forceServerSave = false;
    public boolean forceLocalSave  = false;
    /**
     * Private and read only through mustSaveNow, so a new event reports true until setDoNotSaveNow
     * is called.
     */
    private boolean doNotSaveNow = false;

    public static SettingsSaveQueryEvent create(){
        return new SettingsSaveQueryEvent();
    }

    public static SettingsSaveQueryEvent createForForceServerSave(){
        SettingsSaveQueryEvent event = new SettingsSaveQueryEvent();
        event.forceServerSave = true;
        return event;
    }

    public static SettingsSaveQueryEvent createForForceLocalSave(){
        SettingsSaveQueryEvent event = new SettingsSaveQueryEvent();
        event.forceLocalSave = true;
        return event;
    }

    /**
     * Returns this so it chains onto a factory, for example
     * createForForceLocalSave().setDoNotSaveNow().
     */
    public SettingsSaveQueryEvent setDoNotSaveNow() {
        doNotSaveNow = true;
        return this;
    }

    public SettingsSaveQueryEvent setDoSaveNow() {
        doNotSaveNow = false;
        return this;
    }

    public boolean mustSaveNow() {
        return !doNotSaveNow;
    }

}
