/*
 * Builds one settings row and returns it behind ISettingsControl: a header that does not take
 * clicks, or a plain item.
 */
package com.bralatro.android.newsettings.factories;

import android.content.Context;

import com.bralatro.android.newsettings.controls.ISettingsControl;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;

public class SettingsControlFactory {

    public static ISettingsControl createSettingsControl(Context context, boolean isSettingsHeader) {
        ISettingsControl settingsControl;
        if(isSettingsHeader){
            // A null AttributeSet means no XML attributes, so the control starts with its own
            // defaults.
            SettingsHeader settingsHeader = new SettingsHeader(context,null);
            // A header is only a label, so it is made non-clickable.
            settingsHeader.setClickable(false);
            settingsControl = settingsHeader;
        }
        else{
            settingsControl = new SettingsItem(context,null);
        }

        return settingsControl;
    }
}
