/*
 * Computes a settled speed-bet order's points difference from its settle price, with the same sign
 * rule as the open case. The point multiplier is loaded once, by the first settle-price or price
 * change request, and kept in a field that update relies on.
 */
package com.bralatro.orders.speedbet.visitors;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class SettledSpeedBetOrderVisitor extends BaseSpeedBetOrderVisitor {

    private BigDecimal pointMultiplier;

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.SPEED_BET_SETTLE_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.SPEED_BET_SETTLE_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        BigDecimal openBetStrikePrice = model.getDirection().equals(Direction.BUY)
                ? model.getSettlePrice().subtract(model.getOpenBetStrikePrice())
                : model.getOpenBetStrikePrice().subtract(model.getSettlePrice());
        // Unlike the open visitor, this uses the cached multiplier without re-reading it, so
        // update depends on an earlier event having set it; isValid returns false until then.
        model.updatePointsDifference(openBetStrikePrice.multiply(pointMultiplier));
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case SPEED_BET_SETTLE_PRICE_VALUE_CHANGE_REQUEST:
                model.updateSettlePrice(event.getDecimalValue());
                if (pointMultiplier == null) {
                    pointMultiplier = model.getProductProvider().getPointMultiplier();
                    model.setModified(true);
                    requestUpdateAndValidate();
                }
                break;

            // A settle price change asks for a recompute and marks the model modified every time,
            // not only on first use.
            case SPEED_BET_SETTLE_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                model.setModified(true);
                break;

            // A price change request only loads the multiplier if it is still missing; the settle
            // price is left unchanged.
            case SPEED_BET_PRICE_VALUE_CHANGE_REQUEST:
                if (pointMultiplier == null) {
                    pointMultiplier = model.getProductProvider().getPointMultiplier();
                    requestUpdateAndValidate();
                }
        }

    }

    @Override
    protected boolean isValid() {
        return super.isValid()
                && model.getSettlePrice() != null
                && model.getOpenBetStrikePrice() != null
                && pointMultiplier != null;
    }
}
