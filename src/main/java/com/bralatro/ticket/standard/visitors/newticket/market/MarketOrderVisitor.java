/*
 * Shared base for new market-order tickets. It adds market-closed checks for trading suspension,
 * stale prices and guaranteed stop loss to validation, and clears the triggering side on visit. It
 * recomputes the expected commission when quantity, revaluation rate, commission type, revaluated
 * amount or order type change. Commission is kept only while the parent order state is MARKET; in
 * any other state it is cleared.
 */
package com.bralatro.ticket.standard.visitors.newticket.market;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.validators.gslo.GSLOMarketClosedValidator;
import com.bralatro.ticket.standard.visitors.newticket.BaseNewOrderVisitor;

import java.math.BigDecimal;

public class MarketOrderVisitor extends BaseNewOrderVisitor {

    /**
     * Both validators are created once in the constructor and reused on every validate call.
     */
    private MarketClosedValidator marketClosedValidator;
    private GSLOMarketClosedValidator gsloMarketClosedValidator;

    public MarketOrderVisitor(OrderComputationRepository repository) {
        super(repository);
        marketClosedValidator = new MarketClosedValidator();
        gsloMarketClosedValidator = new GSLOMarketClosedValidator();
    }

    @Override
    public void addListeners() {
        super.addListeners();

        addListener(ModelValueType.PARENT_COMMISSION_TYPE_CHANGED);
    }

    @Override
    protected boolean isValid() {
        return super.isValid();
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);

        // Both market-closed checks run after the inherited rules and use the same suspension and
        // stale-price flags. The guaranteed-stop-loss check also receives whether the order has
        // one.
        marketClosedValidator.validate(model, model.isTradingSuspended(), model.isPriceStale());
        gsloMarketClosedValidator.validate(model, model.hasGuaranteedStopLoss(), model.isTradingSuspended(), model.isPriceStale());
    }

    @Override
    public void visit(OrderTicketModel orderTicketModel) {
        super.visit(orderTicketModel);

        // Each visited market ticket starts with TriggeringSide.NONE.
        model.updateTriggeringSide(TriggeringSide.NONE);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        // Subclasses call this handleEvent before their own switch. The commission computed here
        // therefore uses the amount as it stands before the subclass recalculates for the same
        // event.
        switch (event.getValueType()) {
            case PARENT_QUANTITY_VALUE_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
            case PARENT_COMMISSION_TYPE_CHANGED:
            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
            // An order type change may alter the parent order state, so the commission can be
            // cleared or restored.
            case PARENT_ORDER_TYPE_CHANGE_REQUEST:
                updateCommission();
                break;

            case PARENT_PRICE_LADDER_CHANGE_REQUEST:
                // A price ladder change only requests recalculation; the commission is not
                // touched.
                requestUpdateAndValidate();
                break;

            default:
                break;
        }
    }

    private void updateCommission() {
        if (model.getParentOrderState().equals(ParentOrderState.MARKET)) {

            CommissionCurrencyType commissionCurrencyType = model.getProductProvider().getCommissionCurrencyType();

            // If any input is missing, if the commission type is NONE, or if the currency type is
            // OTHER, the previous commission stays unchanged; only a non-MARKET state clears it.
            if (model.getRevalRate() != null &&
                    model.getQuantity() != null &&
                    model.getRevaluatedAmount() != null &&
                    model.getCommissionType() != null &&
                    !model.getCommissionType().equals(CommissionType.NONE) &&
                    commissionCurrencyType != CommissionCurrencyType.OTHER) {

                BigDecimal commissionRevalRate;
                // PRODUCT converts with the revaluation ask rate. Every other allowed currency
                // type uses a rate of 1, so no conversion is applied.
                if (commissionCurrencyType == CommissionCurrencyType.PRODUCT) {
                    commissionRevalRate = model.getRevalRate().getAskRate();
                } else {
                    commissionRevalRate = BigDecimal.ONE;
                }

                BigDecimal expectedCommission = repository.getExpectedCommissionCalculator()
                        .calculate(model.getQuantity(),
                                model.getAmount(),
                                model.getCommissionType().name(),
                                model.getProductProvider().getCommissionThresholdAmount(),
                                model.getProductProvider().getCommission(),
                                model.getProductProvider().getMinimumCommission(),
                                model.getProductProvider().getCommission(),
                                model.getProductProvider().getMinimumCommission(),
                                commissionRevalRate);

                model.updateCommission(expectedCommission);
            }
        } else {
            // Outside the MARKET state there is no expected commission.
            model.updateCommission(null);
        }
    }

}
