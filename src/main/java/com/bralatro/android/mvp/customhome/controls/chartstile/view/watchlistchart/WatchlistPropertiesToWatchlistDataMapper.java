/*
 * Converts a tile's stored string properties to and from WatchlistChartsTileData, using one key
 * for the watchlist id. A missing id never writes the key, and a missing key yields data with a
 * null id. This makes the two directions round-trip.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import com.bralatro.android.mvp.utils.mapper.DataModelMapper;

import java.util.HashMap;
import java.util.Map;

public class WatchlistPropertiesToWatchlistDataMapper implements DataModelMapper<Map<String, String>, WatchlistChartsTileData> {

    private static final String WATCHLIST_KEY = "WATCHLIST_KEY";

    @Override
    public WatchlistChartsTileData dataToModel(Map<String, String> properties) {
        // A null map and a map without the key both produce data with a null id.
        final String watchlistId = properties != null ? properties.get(WATCHLIST_KEY) : null;
        return new WatchlistChartsTileData(watchlistId);
    }

    @Override
    public Map<String, String> modelToData(WatchlistChartsTileData watchlistChartsTileData) {
        Map<String, String> watchlistProperties = new HashMap<>();
        // The key is left out instead of storing null, so an unset tile saves as an empty map.
        if (watchlistChartsTileData.getWatchlistIdValue() != null) {
            watchlistProperties.put(WATCHLIST_KEY, watchlistChartsTileData.getWatchlistIdValue());
        }
        return watchlistProperties;
    }
}
