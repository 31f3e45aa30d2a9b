/*
 * Holds an options-menu hook that adds no items and returns true for any menu.
 */
package com.bralatro.android.chart;

import android.view.Menu;

public class OptionsMenuChart
{
    public OptionsMenuChart()
    {

    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

}
