/*
 * Navigation command for a factsheet; each setter takes a non-null watchlist id, product code or
 * factsheet view and returns a ChartFactsheetNavigationCommand.
 */
package com.bralatro.android.mvp.utils.navigation;

import android.support.annotation.NonNull;

import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.ChartFactsheetNavigationCommand;

public interface FactsheetNavigationCommand extends NavigationCommand {
    ChartFactsheetNavigationCommand watchlistId(@NonNull String watchlistId);

    ChartFactsheetNavigationCommand productCode(@NonNull ProductCode productCode);

    ChartFactsheetNavigationCommand factsheetView(@NonNull FactsheetViews factsheetView);
}
