/*
 * Wraps every open trade the account holds in one product as an order provider, so ticket code can
 * work on those trades through StandardOrderProvider.
 */
package com.bralatro.android.model.orderticket;

import android.support.annotation.NonNull;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.ArrayList;
import java.util.List;

public class AndroidOrderProviderUtils {

    /**
     * Returns a new list that is empty when there is no positions snapshot, no position for the
     * product, or a position whose open trades are null. Otherwise it holds one
     * AndroidOrderProvider per open trade, in the position's iteration order.
     */
    @NonNull
    public static List<StandardOrderProvider> getOpenTradeListForProduct(@NonNull ProductModel productModel) {
        List<StandardOrderProvider> openTradesAndroidList = new ArrayList<>();
        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        if (positionsAndOpenOrders != null) {
            final Position openPosition = positionsAndOpenOrders.getPositionForProduct(productModel);
            if (openPosition != null && openPosition.getOpenTrades() != null) {
                for (OpenTrade trade : openPosition.getOpenTrades()) {
                    openTradesAndroidList.add(new AndroidOrderProvider(trade));
                }
            }
        }

        return openTradesAndroidList;
    }
}
