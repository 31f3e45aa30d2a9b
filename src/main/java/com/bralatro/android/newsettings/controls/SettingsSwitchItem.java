/*
 * Row that shows a switch instead of the checkbox its checkable parent made visible. getCheckBox
 * returns that switch, so callers drive whichever toggle is on screen.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.bralatro.android.R;

public class SettingsSwitchItem extends SettingsCheckableItem{

    public SettingsSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchButton.setVisibility(VISIBLE);
        settingsCheckbox.setVisibility(GONE);
    }

    public void setEnabled(boolean enabled){
        // The base method colours both texts first; when enabled, the summary then gets a
        // different colour, and when disabled the base colour stays.
        super.setEnabled(enabled);
        if(enabled){
            summary.setTextColor(getResources().getColor(R.color.C3));
        }

    }
    public CompoundButton getCheckBox(){
        return switchButton;
    }
}
