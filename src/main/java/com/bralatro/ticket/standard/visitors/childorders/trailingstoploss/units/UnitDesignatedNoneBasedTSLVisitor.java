/*
 * Handles trailing stop-loss child orders that have no user-entered field: the price comes from a
 * configured default, and points, amount and revaluated amount are derived from it.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units;

public class UnitDesignatedNoneBasedTSLVisitor extends UnitDesignatedTSLVisitor {

    @Override
    public void update() {
        updatePrice();
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
    }

    /**
     * Passes four values to the default stop-loss price calculator: the reference ticket price,
     * the settings value for this child order type and product, the direction multiplier and the
     * price decimals.
     */
    protected void updatePrice() {
        model.updatePrice(
                calculatorRepository
                        .getDefaultStopLossPriceCalculator()
                        .calculate(
                                getTrailingStoplossTicketPrice(),
                                model.getSettingsProvider().getChildOrderValueForType(model.getChildOrderType(),
                                        getOrderTicketModel().getProductKey()),
                                getOrderTicketModel().getDirectionMultiplier().intValue(),
                                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
                        )
        );
    }
}
