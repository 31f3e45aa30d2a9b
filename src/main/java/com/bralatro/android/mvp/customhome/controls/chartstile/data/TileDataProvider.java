/*
 * Lists the two lookups the chart tile interactors need: a product model by code and the list of
 * watchlist settings. ChartTileDataProvider implements both from the app model.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.data;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public interface TileDataProvider {
    ProductModel getProductModel(ProductCode productCode);
    List<WatchlistSettingsItemModel> getWatchlistSettingsModel();
}
