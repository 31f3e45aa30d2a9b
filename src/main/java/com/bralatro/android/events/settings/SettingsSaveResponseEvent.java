/*
 * Event reporting the outcome of a settings save as an error string, which is null when the
 * factory is given null.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsSaveResponseEvent extends AnEvent implements IEvent {

    public String error = null;

    public static SettingsSaveResponseEvent create(String error){
        return new SettingsSaveResponseEvent(error);
    }

    private SettingsSaveResponseEvent(String error){
        this.error = error;
    }

}
