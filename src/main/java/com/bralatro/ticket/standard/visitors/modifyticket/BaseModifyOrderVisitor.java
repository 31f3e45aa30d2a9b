/*
 * Shared base for visitors that modify an existing trade. It subscribes to parent changes in
 * trading suspension, price level and revaluation rate. When one of these events arrives, it
 * requests an update and validation after the inherited handling. Validation runs the inherited
 * checks, then the guaranteed stop-loss mandatory check, and then the market-closed check only
 * when a guaranteed stop loss is present.
 */
package com.bralatro.ticket.standard.visitors.modifyticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.validators.gslo.GSLOMandatoryValidator;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

public class BaseModifyOrderVisitor extends BaseOrderVisitor {

    /**
     * Each visitor instance creates and keeps its own validator objects when it is constructed.
     */
    private GSLOMandatoryValidator gsloMandatoryValidator = new GSLOMandatoryValidator();
    private MarketClosedValidator marketClosedValidator = new MarketClosedValidator();

    public BaseModifyOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED);
        addListener(ModelValueType.PARENT_PRICE_LEVEL_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        // Any other value type leaves the switch with no action at this level.
        switch (event.getValueType()) {
            case PARENT_TRADING_SUSPENDED_CHANGED:
            case PARENT_PRICE_LEVEL_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        // This check gets whether the trade has a guaranteed stop loss, together with the
        // product's allowed and mandatory flags for such orders.
        gsloMandatoryValidator.validate(model, model.hasGuaranteedStopLoss(),
                model.getProductProvider().isGuaranteedStopLossOrderAllowed(),
                model.getProductProvider().isGuaranteedStopLossOrderMandatory());
        // The market-closed check uses the suspension and stale-price flags. It applies only to
        // trades with a guaranteed stop loss, so a suspended or stale market is not flagged here
        // for trades without one.
        if (model.hasGuaranteedStopLoss()) {
            marketClosedValidator.validate(model, model.isTradingSuspended(), model.isPriceStale());
        }
    }

    @Override
    protected boolean pricesAreSet() {
        return super.pricesAreSet();
    }
}
