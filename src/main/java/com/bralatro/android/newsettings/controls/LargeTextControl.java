package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LargeTextControl extends SettingsItem {
    public LargeTextControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skips hiding the summary when shown in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        this.summary.setVisibility(View.GONE);
    }

    /**
     * Ignored, so the hidden summary view is never filled.
     */
    @Override
    public void setSummary(String summaryText) {
        // the summary is not shown for the large text control
    }
}
