/*
 * Places a guaranteed stop loss at a default distance from a reference price. Each update first
 * derives the price from the per-product child order setting. It then recomputes points, amount
 * and placement premium, which therefore see the new price. Validation is shared with the other
 * APP Designated GSLO visitors.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.app;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedSLVisitor;

import java.math.BigDecimal;

/**
 * Margin based GSLO: the price is derived from the default margin setting
 * and the triggering side isn't visible.
 */

public class APPDesignatedMarginBasedGSLOVisitor extends APPDesignatedSLVisitor {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        model.updateTriggeringSideVisible(false);
    }

    @Override
    public void update() {
        // This runs on every update, so any price already in the child model is replaced by the
        // derived default.
        setDefaultMargin();
        updatePoints();
        updateAmount();
        updatePlacementPremium();
    }

    protected void setDefaultMargin() {
        // Handle price calc
        BigDecimal value = model.getSettingsProvider()
                .getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey());

        // A missing or zero setting falls back to one unit of the last price digit: with 5
        // decimals that is 0.00001.
        if(value == null || value.compareTo(BigDecimal.ZERO) == 0) {
            int numberOfDecimals = getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals();
            value = BigDecimal.ONE.movePointLeft(numberOfDecimals);
        }

        // The setting is passed as the points value, measured from the opposite ticket price with
        // the parent's direction multiplier and a point multiplier of one.
        BigDecimal result = calculatorRepository.getPointsBasedPriceCalculator().calculate(
                value,
                getOppositeTicketPrice(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                BigDecimal.ONE);

        if(result != null) {
            // Buys use roundDown and sells use roundUp, both at the product's price decimals. A
            // null result is stored unchanged.
            if(getOrderTicketModel().getDirection().equals(Direction.BUY)) {
                result = MathUtil.roundDown(result, getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
            } else {
                result = MathUtil.roundUp(result, getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
            }
        }
        model.updatePrice(result);
    }

    @Override
    protected boolean isValid() {
        BigDecimal value = model.getSettingsProvider()
                .getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey());
        // A null setting fails here, as does a GSLO minimum distance that is not yet known, since
        // validation measures against it. Zero passes, because setDefaultMargin substitutes one
        // price unit for it.
        return super.isValid() && value != null && getOrderTicketModel().getPrice().getGSLOMinDistance() != null;
    }

    protected BigDecimal getOppositeTicketPrice() {
        // New orders that are not conditional use the level one opposite market price. Modify and
        // conditional orders use the ticket price.
        if(getOrderTicketModel().getOrderType().equals(OrderType.NEW) && !getOrderTicketModel().isConditionalOrder()) {
            return getOrderTicketModel().getOppositeMarketPriceLevel1();
        } else {
            return getOrderTicketModel().getTicketPrice();
        }
    }

    @Override
    protected void validate(ChildOrderModel model) {
        APPDesignatedGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }
}
