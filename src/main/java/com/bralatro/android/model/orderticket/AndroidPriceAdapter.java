/*
 * Builds an order-ticket Price from a product's price data and places it on an order ticket model.
 * updatePrice reads the product's price model and trading-suspended flag and delegates to
 * convertToPrice. convertToPrice copies the price ladder into new level models and combines the
 * buy, mid and sell reval rates into one RevalRate. It takes the stop-entry, stop-loss and GSLO
 * limits from the dynamic financial configuration, when one is present.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceLevelModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.product.DynamicProductFinancialConfigurationModel;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.util.LinkedList;
import java.util.List;

/**
 * Android Order Ticket Adapter for price information
 */
public class AndroidPriceAdapter {
    /**
     * populate Price to a template
     *
     * @param orderTicketModel populate price to this model
     * @param productModel     provide product price model
     */
    public void updatePrice(IAdvancedOrderTicketModel orderTicketModel, ProductModel productModel) {
        // Each call replaces the ticket's price with a newly built one.
        orderTicketModel.setPrice(convertToPrice(productModel.getPrice(), productModel.getTradingSuspended()));
    }

    /**
     * Static, so it can be used without an adapter instance; priceModel and its price ladder must
     * be non-null, and an empty ladder gives an empty level list.
     */
    public static Price convertToPrice(ProductPriceModel priceModel, boolean isTradingSuspended) {
        // Copy each price level into a new model before handing the ladder to the builder
        List<PriceLevelProvider> priceLevels = new LinkedList<>();
        for (PriceLevelProvider priceLevel : priceModel.getPriceLadder()) {
            priceLevels.add(new ProductPriceLevelModel(priceLevel));
        }

        // The financial configuration may be absent; in that case the stop-entry, stop-loss and
        // GSLO minimum distances and the GSLO premium are all passed as null instead of failing.
        DynamicProductFinancialConfigurationModel financialConfigurationModel = priceModel.getDynamicProductfinancialConfiguration();
        // The update message id becomes the quote id, linking the built price to the price update
        // it came from.
        return new Price.Builder()
                .quoteId(priceModel.getUpdateMessageId())
                .priceLadder(priceLevels)
                .revalRate(new RevalRate(priceModel.getRevalRateBuy(), priceModel.getRevalRateMid(), priceModel.getRevalRateSell()))
                .decimalPoints(priceModel.getDecimalPoints())
                .isStale(priceModel.isStale())
                .high(priceModel.getHighPrice())
                .low(priceModel.getLowPrice())
                .open(priceModel.getOpenPrice())
                .close(priceModel.getClosePrice())
                .isTradingSuspended(isTradingSuspended)
                .stopEntryMinDistance(financialConfigurationModel != null ? financialConfigurationModel.getStopEntryMinDistance() : null)
                .stopLossMinDistance(financialConfigurationModel != null ? financialConfigurationModel.getStopLossMinDistance() : null)
                .gsloMinDistance(financialConfigurationModel != null ? financialConfigurationModel.getGsloMinDistance() : null)
                .gsloPremium(financialConfigurationModel != null ? financialConfigurationModel.getGsloPremium() : null)
                .build();
    }
}
