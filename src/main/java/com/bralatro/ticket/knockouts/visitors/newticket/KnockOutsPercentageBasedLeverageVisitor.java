/*
 * Handles a knock-outs ticket whose strike price is derived as a percentage distance from the
 * market price, using the default leverage value. Strike price and leverage requests go to the
 * inherited handlers. Each update sets the strike price first and then recomputes leverage. The
 * inherited update is not called.
 */
package com.bralatro.ticket.knockouts.visitors.newticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.calculators.percent.KnockOutsStrikePricePercentCalculator;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class KnockOutsPercentageBasedLeverageVisitor extends KnockOutsMarketOrderVisitor {

    public KnockOutsPercentageBasedLeverageVisitor(final OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_LEVERAGE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The strike price is set before updateLeverage runs, so leverage is recomputed after any
        // new strike price.
        updatePercentageBasedStrikePrice();
        updateLeverage();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST:
                handleStrikePriceChangeRequest(event.getDecimalValue());
                break;
            case PARENT_LEVERAGE_VALUE_CHANGE_REQUEST:
                handleLeverageChangeRequest(event.getDecimalValue());

                break;
            default:
                break;
        }
    }

    private void updatePercentageBasedStrikePrice() {
        // The opposite market price must be present even though only the market price is passed
        // on. If any of the three values is null, the strike price keeps its current value.
        if ((model.getMarketPrice() != null) && (model.getOppositeMarketPrice() != null) && (model.getDefaultLeverageValue() != null)) {
            // A new calculator is created on every update. It receives the direction, market
            // price, default leverage and price decimal count.
            final BigDecimal value = new KnockOutsStrikePricePercentCalculator().calculate(model.getDirection(), model.getMarketPrice(),
                    model.getDefaultLeverageValue(), model.getPriceNumberOfDecimals());
            model.updateStrikePrice(value);
        }
    }

}
