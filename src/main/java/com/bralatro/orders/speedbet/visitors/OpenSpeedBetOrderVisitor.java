/*
 * Keeps an open speed-bet order's points difference in step with its price: price events store the
 * price and load the point multiplier once, and update turns the signed price-to-strike gap into
 * points.
 */
package com.bralatro.orders.speedbet.visitors;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class OpenSpeedBetOrderVisitor extends BaseSpeedBetOrderVisitor {

    private BigDecimal pointMultiplier;

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Signed gap in the bet's favour: BUY at 105.5 against strike 100 gives 5.5, and any other
        // direction gives -5.5; the variable holds this gap, not a strike price.
        BigDecimal openBetStrikePrice = model.getDirection().equals(Direction.BUY)
                ? model.getPrice().subtract(model.getOpenBetStrikePrice())
                : model.getOpenBetStrikePrice().subtract(model.getPrice());
        // The multiplier is re-read on every update, so a gap of 5.5 with a multiplier of 10
        // becomes 55 points.
        pointMultiplier = model.getProductProvider().getPointMultiplier();
        model.updatePointsDifference(openBetStrikePrice.multiply(pointMultiplier));
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {

            case SPEED_BET_PRICE_VALUE_CHANGE_REQUEST:
                model.updatePrice(event.getDecimalValue());
                // Only the first request loads the multiplier, marks the model modified and asks
                // for a recompute; later requests just store the price.
                if (pointMultiplier == null) {
                    pointMultiplier = model.getProductProvider().getPointMultiplier();
                    model.setModified(true);
                    requestUpdateAndValidate();
                }
                break;

            case SPEED_BET_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected boolean isValid() {
        return super.isValid()
                && model.getPrice() != null
                && model.getOpenBetStrikePrice() != null
                && pointMultiplier != null;
    }
}
