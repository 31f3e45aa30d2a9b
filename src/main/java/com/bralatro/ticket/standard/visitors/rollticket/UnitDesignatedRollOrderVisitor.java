/*
 * Keeps a roll ticket model's quantity, amount, revaluated amount and profit or loss in step with
 * the orders being rolled. visit stores the summed order quantity. A parent amount change
 * recomputes profit or loss and then the revaluated amount, and every other handled event
 * recomputes the amount from the market price. A step whose inputs are missing leaves its model
 * value unchanged.
 */
package com.bralatro.ticket.standard.visitors.rollticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

import java.math.BigDecimal;
import java.util.List;

public class UnitDesignatedRollOrderVisitor extends BaseOrderVisitor {

    /**
     * One instance per visitor, shared by the revaluated amount and the profit or loss
     * conversions.
     */
    private final RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    public UnitDesignatedRollOrderVisitor(OrderComputationRepository orderComputationRepository) {
        super(orderComputationRepository);
    }

    @Override
    public void visit(OrderTicketModel orderTicketModel) {
        super.visit(orderTicketModel);
        updateQuantity();
    }

    private void updateQuantity() {
        BigDecimal quantityBeingRolled = BigDecimal.ZERO;

        for (StandardOrderProvider orderProvider : model.getOrders()) {
            quantityBeingRolled = quantityBeingRolled.add(orderProvider.getQuantity());
        }

        model.updateQuantity(quantityBeingRolled);
    }

    @Override
    public void update() {
        updateAmount();
    }

    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
        addListener(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        // Any event other than a parent amount change, including the price and revaluation-rate
        // events, only recomputes the amount here and does not request validation.
        if (event.getValueType().equals(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED)) {
            updateProfitLoss();
            updateRevaluatedAmount();
        } else {
            update();
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        // Skipped, keeping the previous revaluated amount, until both an amount and a revaluation
        // rate exist; the amount is converted at the ask rate.
        if (model.getAmount() != null && model.getRevalRate() != null) {
            model.updateRevaluatedAmount(
                    revaluatedAmountCalculator.calculate(model.getAmount(), model.getRevalRate()
                                                                                  .getAskRate()));
        }
    }

    private void updateProfitLoss() {
        // Without a revaluation rate, or further down without a ticket price, the stored profit or
        // loss is left as it was.
        if (model.getRevalRate() == null) {
            return;
        }

        BigDecimal cumulativeProfitLoss = BigDecimal.ZERO;
        List<StandardOrderProvider> orderProviders = model.getOrders();
        BigDecimal quantityRemaining = model.getQuantity();
        BigDecimal ticketPrice = model.getTicketPrice();

        if (ticketPrice != null) {
            // Consume the rolled quantity order by order until it is used up
            for (StandardOrderProvider orderProvider : orderProviders) {
                // The per-unit result is (open instrument price minus ticket price) times
                // direction multiplier times fractional ratio; open 1.20, ticket 1.10 and both
                // multipliers 1 give 0.10.
                BigDecimal avgHolding = orderProvider.getOpenInstrumentPrice();
                BigDecimal profitLossPerUnit = avgHolding.subtract(ticketPrice)
                                                         .multiply(model.getDirectionMultiplier())
                                                         .multiply(model.getFractionalRatio());

                // Orders are consumed in list order up to the model quantity: with quantity 150,
                // an order of 100 at 0.10 per unit adds 10 and leaves 50, then an order of 80 at
                // 0.15 adds 50 × 0.15 = 7.5 and stops, for a total of 17.5.
                if (quantityRemaining.compareTo(orderProvider.getQuantity()) < 0) {
                    cumulativeProfitLoss = cumulativeProfitLoss.add(profitLossPerUnit.multiply(quantityRemaining));
                    break;
                }

                cumulativeProfitLoss = cumulativeProfitLoss.add(profitLossPerUnit.multiply(orderProvider.getQuantity()));
                quantityRemaining = quantityRemaining.subtract(orderProvider.getQuantity());
            }

            // A positive total is converted at the bid rate; zero or a loss uses the ask rate.
            if (cumulativeProfitLoss.compareTo(BigDecimal.ZERO) > 0) {
                model.updateProfitLoss(revaluatedAmountCalculator.calculate(cumulativeProfitLoss,
                                                                            model.getRevalRate()
                                                                                 .getBidRate()));
            } else {
                model.updateProfitLoss(revaluatedAmountCalculator.calculate(cumulativeProfitLoss,
                                                                            model.getRevalRate()
                                                                                 .getAskRate()));
            }
        }
    }

    @Override
    protected void updateAmount() {
        BigDecimal quantityBeingRolled = BigDecimal.ZERO;
        BigDecimal marketPrice = model.getMarketPrice();
        List<StandardOrderProvider> orders = model.getOrders();

        // Amount is the summed quantity times market price times fractional ratio, for example 150
        // × 1.10 × 10 = 1650; without a market price or ratio the amount is left as it was.
        if (marketPrice != null && model.getFractionalRatio() != null) {
            for (StandardOrderProvider orderProvider : orders) {
                quantityBeingRolled = quantityBeingRolled.add(orderProvider.getQuantity());
            }

            marketPrice = quantityBeingRolled.multiply(marketPrice)
                                             .multiply(model.getFractionalRatio());

            model.updateAmount(marketPrice);
        }
    }
}
