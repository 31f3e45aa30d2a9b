/*
 * Prices a point-based close ticket by spreading the closing quantity over the model's open orders
 * in list order. A quantity change request is applied and then capped at the orders' combined
 * quantity. An amount change recomputes profit/loss and the revaluated amount. Every other
 * listened event requests an update and validation, and update() itself only recomputes the
 * amount. All results are written back into the inherited model, which every method reads as
 * shared state.
 */
package com.bralatro.ticket.standard.visitors.closeticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class APPDesignatedCloseOrderVisitor extends BaseCloseTicketVisitor {

    /**
     * One converter serves the revaluated amount (ask rate) and profit/loss (bid or ask rate,
     * chosen by the sign of the total).
     */
    private RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    public APPDesignatedCloseOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        updateAmount();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
        addListener(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        // The requested quantity arrives as the event's decimal value and passes through the
        // capping logic in updateQuantity.
        if (event.getValueType().equals(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST)) {
            updateQuantity(event.getDecimalValue());
        } else if (event.getValueType().equals(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED)) {
            updateProfitLoss();
            updateRevaluatedAmount();
        } else {
            requestUpdateAndValidate();
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        // While the amount or the revaluation rate is unset, the previous revaluated amount is
        // left in place.
        if (model.getAmount() != null && model.getRevalRate() != null) {
            model.updateRevaluatedAmount(revaluatedAmountCalculator.calculate(model.getAmount(), model.getRevalRate().getAskRate()));
        }
    }

    @Override
    protected void updateQuantity(BigDecimal quantity) {
        // The superclass applies the request first, and the model's quantity is then clamped. For
        // example, with open orders of 3 and 2 a request for 7 becomes 5, while a request for 4
        // stays 4.
        super.updateQuantity(quantity);

        List<StandardOrderProvider> orders = model.getOrders();
        BigDecimal totalQuantity = BigDecimal.ZERO;
        for (StandardOrderProvider order : orders) {
            totalQuantity = totalQuantity.add(order.getQuantity());
        }

        if (model.getQuantity().compareTo(totalQuantity) > 0) {
            model.updateQuantity(totalQuantity);
        }
    }

    /**
     * Orders without a guaranteed stop loss are filled first, in list order, and guaranteed-stop
     * orders only take what is left. Each order contributes (open price − ticket price) ×
     * direction multiplier × point multiplier × allocated quantity. Without a revaluation rate or
     * a ticket price, profit/loss is not updated.
     */
    private void updateProfitLoss() {
        if (model.getRevalRate() == null) {
            return;
        }

        BigDecimal calculatedProfitLoss = BigDecimal.ZERO;
        final BigDecimal ticketPrice = model.getTicketPrice();
        BigDecimal quantity = model.getQuantity();

        List<StandardOrderProvider> orders;

        if (ticketPrice != null) {
            boolean reachedGuranteedStop = false;

            orders = model.getOrders();

            for (StandardOrderProvider provider : orders) {
                if (provider.isGuarenteedStopLoss()) {
                    continue;
                }

                BigDecimal profitLossDiff = provider.getOpenInstrumentPrice().subtract(ticketPrice).multiply(model.getDirectionMultiplier()).multiply(model.getPointMultiplier());
                // An order larger than the remaining quantity takes just the remainder and ends
                // the fill, and the flag stops the guaranteed-stop pass. For example, quantity 5
                // over orders of 3 and 4 allocates 3 and then 2.
                if (quantity.compareTo(provider.getQuantity()) < 0) {
                    calculatedProfitLoss = calculatedProfitLoss.add(profitLossDiff.multiply(quantity));
                    reachedGuranteedStop = true;
                    break;
                }

                calculatedProfitLoss = calculatedProfitLoss.add(profitLossDiff.multiply(provider.getQuantity()));
                quantity = quantity.subtract(provider.getQuantity());
            }

            // This pass only runs with quantity left after the first pass. If that quantity was
            // used up exactly, the remainder is 0, so the first guaranteed-stop order adds zero
            // and stops the loop.
            for (StandardOrderProvider provider : orders) {
                if (!reachedGuranteedStop && provider.isGuarenteedStopLoss()) {
                    BigDecimal profitLossDiff = provider.getOpenInstrumentPrice().subtract(ticketPrice).multiply(model.getDirectionMultiplier()).multiply(model.getPointMultiplier());
                    if (quantity.compareTo(provider.getQuantity()) < 0) {
                        calculatedProfitLoss = calculatedProfitLoss.add(profitLossDiff.multiply(quantity));
                        break;
                    }

                    calculatedProfitLoss = calculatedProfitLoss.add(profitLossDiff.multiply(provider.getQuantity()));
                    quantity = quantity.subtract(provider.getQuantity());
                }
            }

            // The rate is chosen once for the whole sum: a positive total uses the bid rate, and
            // zero or a loss uses the ask rate.
            if (calculatedProfitLoss.compareTo(BigDecimal.ZERO) > 0) {
                model.updateProfitLoss(revaluatedAmountCalculator.calculate(calculatedProfitLoss, model.getRevalRate().getBidRate()));
            } else {
                model.updateProfitLoss(revaluatedAmountCalculator.calculate(calculatedProfitLoss, model.getRevalRate().getAskRate()));
            }
        }
    }

    @Override
    protected void updateAmount() {
        BigDecimal calculatedAmount = BigDecimal.ZERO;
        BigDecimal quantity = model.getQuantity();
        BigDecimal ticketPrice = model.getTicketPrice();
        List<StandardOrderProvider> orders = model.getOrders();

        if (ticketPrice != null) {
            for (StandardOrderProvider provider : orders) {
                if (quantity.compareTo(provider.getQuantity()) < 0) {
                    calculatedAmount = calculatedAmount.add(ticketPrice.multiply(quantity).multiply(model.getPointMultiplier()));
                    break;
                } else {
                    calculatedAmount = calculatedAmount.add(ticketPrice.multiply(provider.getQuantity()).multiply(model.getPointMultiplier()));
                    quantity = quantity.subtract(provider.getQuantity());
                }
            }

            model.updateAmount(calculatedAmount);
        }
    }
}
