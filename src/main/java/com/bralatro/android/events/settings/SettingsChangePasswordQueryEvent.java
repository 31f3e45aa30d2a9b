/*
 * Event carrying the current and the new password as plain strings, built only through the static
 * create since the constructor is private; neither value is checked for null or empty.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsChangePasswordQueryEvent extends AnEvent implements IEvent {

    public String password = null;
    public String newpassword = null;

    public static SettingsChangePasswordQueryEvent create(String password, String newpassword){
        return new SettingsChangePasswordQueryEvent(password, newpassword);
    }

    private SettingsChangePasswordQueryEvent(String password, String newpassword){
        this.password    = password;
        this.newpassword = newpassword;
    }

}
