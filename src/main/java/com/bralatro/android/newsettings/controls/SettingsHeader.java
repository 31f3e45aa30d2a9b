/*
 * Section header built on SettingsItem. After the parent inflates the row, it hides the summary
 * and icon, restyles the title, sets a fixed background colour and halves the vertical padding.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.R;

public class SettingsHeader extends SettingsItem {

    public SettingsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode())
            return;

        summary.setVisibility(GONE);
        title.setTextAppearance(getContext(), R.style.settings_small_header);
		settingsItemMainLayout.setBackgroundColor(getContext().getResources().getColor(R.color.C6));
        // Integer division halves the top and bottom padding and rounds down, so 15px becomes 7px.
        settingsItemMainLayout.setPadding(settingsItemMainLayout.getPaddingLeft(), settingsItemMainLayout.getPaddingTop() / 2, settingsItemMainLayout.getPaddingRight(), settingsItemMainLayout.getPaddingBottom() / 2);
        icon.setVisibility(GONE);
    }

    /**
     * The empty body also stops the parent's setSummary from showing the summary again.
     */
    public void setSummary(String setingSummary) {

    }
}
