/*
 * Styles itself entirely in a constructor that takes attrs, so it serves inflation from layout
 * XML.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;

/**
 * A one pixel full-width line between sections of a factsheet overview.
 */
public class FactsheetOverviewDivider extends View {

    public FactsheetOverviewDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.C3));
        // The height of 1 is in pixels, not dp, so the line is one pixel thick at every screen
        // density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
