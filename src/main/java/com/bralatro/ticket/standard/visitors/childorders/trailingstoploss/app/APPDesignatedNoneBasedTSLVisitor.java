/*
 * Recomputes a child order whose price comes from a configured default, not from user input. It
 * adds no listeners beyond the base class. Its update sets the price first, and points, amount and
 * revaluated amount are then all derived from that price.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app;

public class APPDesignatedNoneBasedTSLVisitor extends APPDesignatedTSLVisitor {

    @Override
    public void update() {
        // updateAmount reads the new price, and updateRevaluatedAmount copies the new amount, so
        // this call order must be kept.
        updatePrice();
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
    }

    protected void updatePrice() {
        // The default calculator combines four inputs: the trailing stop-loss reference price, the
        // settings value for this child order type and product, the direction sign, and the
        // product's price decimal count.
        model.updatePrice(calculatorRepository.getDefaultStopLossPriceCalculator().calculate(getTrailingStoplossTicketPrice(),
                        model.getSettingsProvider()
                                .getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey()),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()));
    }
}
