/*
 * Drives a new knock-outs market order ticket. It keeps amount and quantity consistent with
 * whichever of the two the client is entering, then runs the inherited update. It also records
 * direction changes and turns on knock-outs level generation on request. After the inherited
 * validation it adds strike price, direction and market-closed checks.
 */
package com.bralatro.ticket.knockouts.visitors.newticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;
import com.bralatro.ticket.knockouts.validators.StrikePriceValidator;
import com.bralatro.ticket.knockouts.validators.general.OrderDirectionValidator;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

public class KnockOutsNewMarketOrderVisitor extends KnockOutsMarketOrderVisitor {

    private StrikePriceValidator strikePriceValidator;
    private OrderDirectionValidator orderDirectionValidator;
    private MarketClosedValidator marketClosedValidator;

    public KnockOutsNewMarketOrderVisitor(final OrderComputationRepository repository) {
        super(repository);
        strikePriceValidator = new StrikePriceValidator();
        orderDirectionValidator = new OrderDirectionValidator();
        marketClosedValidator = new MarketClosedValidator();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_KNOCK_OUTS_ENABLE_KNOCKOUTS_LEVEL_GENERATION);
    }

    @Override
    public void update() {
        // In units mode the amount follows from the quantity. In amount mode the revaluated amount
        // is converted with the ask rate, and the quantity is then derived from that amount.
        if (model.getQuantityBase() == QuantityBase.UNITS) {
            updateAmount();
            updateRevaluatedAmount();
        } else if (model.getQuantityBase() == QuantityBase.AMOUNT
                && model.getRevaluatedAmount() != null) {
            model.updateAmount(repository.getValuatedAmountCalculator().calculate(model.getRevaluatedAmount(),
                    model.getRevalRate().getAskRate()));
            updateQuantity();
        }

        // The inherited update runs last, after the amount and quantity above have been set.
        super.update();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_DIRECTION_VALUE_CHANGE_REQUEST:
                model.updateDirectionMultiplier(event.getDecimalValue());
                break;
            case PARENT_KNOCK_OUTS_ENABLE_KNOCKOUTS_LEVEL_GENERATION:
                // The generation flag is set before updateVisitors is called, so the visitors are
                // refreshed with level generation already enabled.
                model.updateGenerateKnockoutsListFlag(true);
                model.updateVisitors(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        // The strike price check needs both a market price and a GSLOMinDistance from the price
        // data, and it is skipped if either is null.
        if (this.model.getMarketPrice() != null && this.model.getPrice().getGSLOMinDistance() != null) {
            strikePriceValidator.validate(this.model, this.model.getDirection(), this.model.getStrikePrice(),
                    this.model.getMarketPrice(), this.model.getOppositeMarketPrice(), this.model.getPrice().getGSLOMinDistance());
        }

        // Direction is checked against existing position trades only when both are known.
        if (this.model.getDirection() != null && this.model.getPositionTrades() != null) {
            orderDirectionValidator.validate(this.model, this.model.getDirection(), this.model.getPositionTrades());
        }
        // The market-closed check always runs, using the trading-suspended and stale-price flags.
        marketClosedValidator.validate(model, model.isTradingSuspended(), model.isPriceStale());
    }

}
