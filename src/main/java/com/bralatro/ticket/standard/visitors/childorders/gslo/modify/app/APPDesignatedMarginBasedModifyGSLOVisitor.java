/*
 * Handles the margin-based guaranteed stop modify for an APP designated ticket. update derives a
 * default margin from settings, falling back to one price step. It turns that margin into a stop
 * price measured from the opposite ticket price, then refreshes points, amount and placement
 * premium from that price. Validation goes to APPDesignatedModifyGSLOValidator.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app;

import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedSLVisitor;

import java.math.BigDecimal;

public class APPDesignatedMarginBasedModifyGSLOVisitor extends APPDesignatedSLVisitor {
    @Override
    public void addListeners() {
        super.addListeners();

        addParentListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);

    }

    @Override
    public void visit(final ChildOrderModel model) {
        super.visit(model);
        model.updateTriggeringSideVisible(false);
    }

    @Override
    public void update() {
        // Must run first: the points, amount and premium steps read the price it writes.
        setDefaultMargin();
        updatePoints();
        updateAmount();
        updatePlacementPremium();
    }

    protected void setDefaultMargin() {
        BigDecimal margin = model.getSettingsProvider().getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey());
        if (margin == null || margin.compareTo(BigDecimal.ZERO) == 0) {
            // fall back to the smallest price step of the product
            final int priceDecimals = getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals();
            // For example, a product with 2 price decimals gives a margin of 0.01, and one with 4
            // gives 0.0001.
            margin = BigDecimal.ONE.movePointLeft(priceDecimals);
        }

        // Turns the margin distance into a price by offsetting from the opposite ticket price,
        // with the direction multiplier setting the sign for buy or sell.
        model.updatePrice(calculatorRepository.getPointsBasedPriceCalculator()
                .calculate(
                        margin,
                        getOppositeTicketPrice(),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        BigDecimal.ONE
                )
        );
    }

    @Override
    protected boolean isValid() {
        final BigDecimal value = model.getSettingsProvider()
                .getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey());
        // A missing setting makes this invalid, as does a missing guaranteed stop minimum distance,
        // which the validator passes on. A zero setting still passes and uses the one step fallback.
        return super.isValid() && value != null && getOrderTicketModel().getPrice().getGSLOMinDistance() != null;
    }

    protected BigDecimal getOppositeTicketPrice() {
        // A non-conditional order measures from the level one opposite market price. A conditional
        // order measures from its own ticket price.
        return !getOrderTicketModel().isConditionalOrder() ?
                getOrderTicketModel().getOppositeMarketPriceLevel1() :
                getOrderTicketModel().getTicketPrice();
    }

    @Override
    protected void validate(final ChildOrderModel model) {
        APPDesignatedModifyGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }
}
