/*
 * Finds the watchlist settings entry whose id equals the given id. It scans the provider's
 * watchlists in order and returns the first match.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;

import javax.inject.Inject;

public class GetWatchlistSettingModelInteractor {
    private final TileDataProvider tileDataProvider;

    @Inject
    public GetWatchlistSettingModelInteractor(TileDataProvider tileDataProvider) {
        this.tileDataProvider = tileDataProvider;
    }

    public WatchlistSettingsItemModel call(String watchlistId){
        // A null id and an id with no match both return null, so callers cannot tell them apart.
        // This check also keeps equals from being called on a null id.
        if (watchlistId == null) {
            return null;
        }
        Iterable<WatchlistSettingsItemModel> watchlistSettingsModels = tileDataProvider.getWatchlistSettingsModel();
        for (WatchlistSettingsItemModel watchlistSettingsItemModel: watchlistSettingsModels) {
            if (watchlistId.equals(watchlistSettingsItemModel.getWatchlistId())) {
                return watchlistSettingsItemModel;
            }
        }
        return null;
    }
}
