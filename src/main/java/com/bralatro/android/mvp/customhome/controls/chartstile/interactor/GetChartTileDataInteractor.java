/*
 * Builds the row data for a watchlist chart tile. It resolves at most ten of a watchlist's product
 * codes into product models through the TileDataProvider and pairs each with the watchlist id. A
 * trailing null entry marks any overflow, and getAdditionalItems counts the products left out.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetChartTileDataInteractor {

    private final int MAX_ITEMS = 10;
    private final TileDataProvider tileDataProvider;

    @Inject
    public GetChartTileDataInteractor(TileDataProvider tileDataProvider) {
        this.tileDataProvider = tileDataProvider;
    }

    public List<ChartsTileItemControlData> getChartListData(WatchlistSettingsItemModel watchlistSettingsItemModel) {
        List<ChartsTileItemControlData> chartsTileItemControlList = new ArrayList<>();
        // A null watchlist yields an empty list rather than null.
        if (watchlistSettingsItemModel != null) {
            int i = 0;
            for (ProductCode productCode : watchlistSettingsItemModel.getProductIds()) {
                ProductModel productModel = tileDataProvider.getProductModel(productCode);
                chartsTileItemControlList.add(new ChartsTileItemControlData(productModel, watchlistSettingsItemModel.getWatchlistId()));

                i++;

                // Breaks right after the tenth add, so at most ten product entries are built.
                if (i >= MAX_ITEMS) {
                    break;
                }
            }

            // Example: 13 products give 10 entries plus a null placeholder (11 items), and
            // getAdditionalItems returns 3. Exactly 10 products give no placeholder. Callers must
            // handle the null element.
            if (watchlistSettingsItemModel.getProductIds().size() > MAX_ITEMS) {
                chartsTileItemControlList.add(null);
            }

        }

        return chartsTileItemControlList;
    }

    public int getAdditionalItems(WatchlistSettingsItemModel watchlistSettingsItemModel){
        return watchlistSettingsItemModel.getProductIds().size() > MAX_ITEMS ? watchlistSettingsItemModel.getProductIds().size() - MAX_ITEMS : 0;
    }
}
