/*
 * SettingsItem variant that makes the inherited checkbox visible after the parent constructor has
 * bound the row's views.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.util.AttributeSet;

public class SettingsCheckableItem extends SettingsItem {

    public SettingsCheckableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the parent returns before binding its fields, so settingsCheckbox
        // would be null here.
        if(isInEditMode())
            return;

        settingsCheckbox.setVisibility(VISIBLE);
    }

    public void setOnClickListener(OnClickListener observer) {
        super.setOnClickListener(observer);
    }
}
