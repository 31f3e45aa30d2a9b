/*
 * Picks the history row for the device: a HistoryCellTabletControl on tablet builds, otherwise a
 * HistoryCellControl, both returned as IHistoryCellControl.
 */
package com.bralatro.android.controls;

import android.content.Context;

import com.bralatro.android.buildfeatures.BuildConfigProvider;

/**
 * Factory for creating history controls
 *
 */
public class HistoryCellControlFactory {

    public static IHistoryCellControl create(Context context){
        if (BuildConfigProvider.instance.isTablet()) {
            return new HistoryCellTabletControl(context);
        } else {
            return new HistoryCellControl(context);
        }
    }
}
