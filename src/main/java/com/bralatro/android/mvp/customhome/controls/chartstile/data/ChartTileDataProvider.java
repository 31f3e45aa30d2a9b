/*
 * Supplies chart tile data straight from a shared AppModel. Product lookups are passed through
 * unchanged. The watchlist list read from the model's settings is replaced by an empty list
 * whenever the settings or the list are missing, so callers can iterate without null checks.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.data;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.Collections;
import java.util.List;

public class ChartTileDataProvider implements TileDataProvider {

    private final AppModel appModel;

    public ChartTileDataProvider(final AppModel appModel) {
        this.appModel = appModel;
    }

    @Override
    public ProductModel getProductModel(ProductCode productCode) {
        return appModel.getProductModel(productCode);
    }

    @Override
    public List<WatchlistSettingsItemModel> getWatchlistSettingsModel() {
        // The result is either an immutable empty list or whatever getWatchlists returned, so a
        // caller that adds to it may get UnsupportedOperationException.
        SettingsModel settings = appModel.settings;
        if (settings == null) {
            return Collections.emptyList();
        }
        List<WatchlistSettingsItemModel> watchlistSettingsItemModels = settings.getWatchlists();
        if (watchlistSettingsItemModels == null) {
            return Collections.emptyList();
        }
        return watchlistSettingsItemModels;
    }
}
