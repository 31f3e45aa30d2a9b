/*
 * Copies a product's latest price and per-tenor speed-bet data onto either an order ticket or a
 * speed-bet order. Both overloads build the same tenor map with getTenorModel, keyed by duration.
 * They pass that map to the target's setPrice together with the price's message id, best mid
 * price, decimal places, stale flag and trading-suspended flag.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.TenorOffset;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SpeedBetPriceAdapter {

    public static void updatePrice(ISpeedBetAdvancedOrderTicketModel orderTicket, ProductPriceModel productPrice) {
        // The tenor map is built before the null check. With a null price it comes back empty and
        // the ticket is left unchanged.
        Map<String, OrderTicketTenorModel> tenors = getTenorModel(productPrice);
        if (productPrice != null) {
            orderTicket.setPrice(productPrice.getUpdateMessageId(), productPrice.getBestMidPrice(), BigDecimal.ZERO, tenors, productPrice.getMidPriceDecimalPoints(), productPrice.isStale(), orderTicket.getProductProvider().getTradingSuspended());
        }
    }

    public static void updatePrice(ISpeedBetOrderModel spreadBatOrder, ProductModel product) {
        Map<String, OrderTicketTenorModel> tenors = getTenorModel(product.getPrice());
        // Unlike the ticket overload, this one also passes the product's code string and reads the
        // suspended flag from the product itself.
        spreadBatOrder.setPrice(product.getCode().toString(), product.getPrice().getUpdateMessageId(), product.getPrice().getBestMidPrice(), BigDecimal.ZERO, tenors, product.getPrice().getMidPriceDecimalPoints(), product.getPrice().isStale(), product.getTradingSuspended());
    }

    private static Map<String, OrderTicketTenorModel> getTenorModel(ProductPriceModel productPrice) {
        Map<String, OrderTicketTenorModel> tenors = new HashMap<>();
        if (productPrice != null) {
            for (TenorOffset tenorOffset : productPrice.getTenorOffsets().values()) {
                OrderTicketTenorModel tenor = new OrderTicketTenorModel();
                tenor.setDuration(tenorOffset.getTenorDuration());
                tenor.setTradable(tenorOffset.isTradable());
                // Null payouts or a null adjustment are skipped, which leaves the tenor's own
                // defaults in place.
                if (tenorOffset.getWinPayout() != null) tenor.setWinPayout(tenorOffset.getWinPayout());
                if (tenorOffset.getDrawPayout() != null)tenor.setDrawPayout(tenorOffset.getDrawPayout());
                if (tenorOffset.getPriceAdjustment() != null) tenor.setPriceAdjustment(tenorOffset.getPriceAdjustment());
                // Every tenor gets the same max trade size proportion and findable flag, taken from
                // the product-wide configuration (the ticket offers only findable tenors).
                tenor.setMaxTradeSizeProportion(productPrice.getDynamicProductSpeedbetConfigurationModel().getMaxTradeSizeProportion());
                tenor.setFindable(productPrice.getDynamicProductSpeedbetConfigurationModel().isFindable());
                // Keys are durations as decimal strings, so a duration of 30 gives "30". When two
                // offsets have the same duration, only the one that comes later in iteration order
                // is kept.
                tenors.put(Integer.toString(tenor.getDuration()), tenor);
            }
        }
        return tenors;
    }
}
