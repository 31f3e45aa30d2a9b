/*
 * Prices a unit-based close ticket by spreading the closing quantity over the model's open orders
 * in list order. Unlike the point-based variant, it scales by the fractional ratio and converts
 * each order's profit/loss contribution separately. It also computes an expected commission on
 * every update. Quantity requests are capped at the orders' total, and amount changes recompute
 * profit/loss and the revaluated amount. Every other listened event, including commission-type
 * changes, requests an update and validation, and everything is written into the inherited model.
 */
package com.bralatro.ticket.standard.visitors.closeticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class UnitDesignatedCloseOrderVisitor extends BaseCloseTicketVisitor {

    private RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    public UnitDesignatedCloseOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        // The amount is computed first because updateCommission reads it.
        updateAmount();
        updateCommission();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
        addListener(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_COMMISSION_TYPE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        if (event.getValueType().equals(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST)) {
            updateQuantity(event.getDecimalValue());
        } else if (event.getValueType().equals(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED)) {
            updateProfitLoss();
            updateRevaluatedAmount();
        } else {
            requestUpdateAndValidate();
        }
    }

    private void updateCommission() {
        // Only a market-state parent gets a commission. Any other state clears it to null.
        if (model.getParentOrderState().equals(ParentOrderState.MARKET)) {

            final CommissionCurrencyType commissionCurrencyType = model.getProductProvider().getCommissionCurrencyType();
            // If any input is missing, the type is NONE, or the currency type is OTHER, the method
            // returns early and the previously stored commission stays as it was.
            if (model.getRevalRate() == null ||
                    model.getQuantity() == null ||
                    model.getAmount() == null ||
                    model.getCommissionType() == null ||
                    model.getCommissionType().equals(CommissionType.NONE) ||
                    commissionCurrencyType == CommissionCurrencyType.OTHER) {
                return;
            }

            // A PRODUCT commission currency converts at the ask rate, and any other accepted
            // currency type uses a rate of 1.
            BigDecimal brokerSpotRate = commissionCurrencyType == CommissionCurrencyType.PRODUCT ? model.getRevalRate().getAskRate() : BigDecimal.ONE;
            // The product's commission and minimum commission fill both the first and the second
            // rate-and-minimum argument pairs.
            BigDecimal notionalCommission = this.repository.getExpectedCommissionCalculator().calculate(
                    model.getQuantity(),
                    model.getAmount(),
                    model.getCommissionType().name(),
                    model.getProductProvider().getCommissionThresholdAmount(),
                    model.getProductProvider().getCommission(),
                    model.getProductProvider().getMinimumCommission(),
                    model.getProductProvider().getCommission(),
                    model.getProductProvider().getMinimumCommission(),
                    brokerSpotRate);
            model.updateCommission(notionalCommission);
        } else {
            model.updateCommission(null);
        }
    }

    @Override
    protected void updateQuantity(BigDecimal quantity) {
        // The superclass applies the request first, and the quantity is then clamped to the open
        // orders' total. For example, orders of 4 and 6 cap a request of 12 at 10.
        super.updateQuantity(quantity);

        List<StandardOrderProvider> orders = model.getOrders();
        BigDecimal ordersQuantity = BigDecimal.ZERO;
        for (StandardOrderProvider order : orders) {
            ordersQuantity = ordersQuantity.add(order.getQuantity());
        }

        if (model.getQuantity().compareTo(ordersQuantity) > 0) {
            model.updateQuantity(ordersQuantity);
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        if (model.getAmount() != null && model.getRevalRate() != null) {
            model.updateRevaluatedAmount(revaluatedAmountCalculator.calculate(model.getAmount(), model.getRevalRate().getAskRate()));
        }
    }

    /**
     * Orders without a guaranteed stop loss are filled first, then guaranteed-stop orders. Each
     * contribution is (open price − ticket price) × direction multiplier × fractional ratio ×
     * allocated quantity. Because every contribution is revalued on its own, a gain on one order
     * uses the bid rate while a loss on another uses the ask rate, and the sum can differ from
     * revaluing the net total.
     */
    private void updateProfitLoss() {
        if (model.getRevalRate() == null) {
            return;
        }

        BigDecimal totalPL = BigDecimal.ZERO;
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

                BigDecimal plDif = provider.getOpenInstrumentPrice().subtract(ticketPrice).multiply(model.getDirectionMultiplier()).multiply(model.getFractionalRatio());
                // A partial fill takes just the remaining quantity, ends the first pass and skips
                // the guaranteed-stop pass. For example, quantity 5 over orders of 2 and 8
                // allocates 2 and then 3.
                if (quantity.compareTo(provider.getQuantity()) < 0) {
                    totalPL = totalPL.add(applyRevalValue(plDif.multiply(quantity)));
                    reachedGuranteedStop = true;
                    break;
                }

                totalPL = totalPL.add(applyRevalValue(plDif.multiply(provider.getQuantity())));
                quantity = quantity.subtract(provider.getQuantity());
            }

            // This pass only runs with quantity left. If the first pass used it up exactly, the
            // remainder is 0, so the first guaranteed-stop order adds zero and stops the loop.
            for (StandardOrderProvider provider : orders) {
                if (!reachedGuranteedStop && provider.isGuarenteedStopLoss()) {
                    BigDecimal plDif = provider.getOpenInstrumentPrice().subtract(ticketPrice).multiply(model.getDirectionMultiplier()).multiply(model.getFractionalRatio());
                    if (quantity.compareTo(provider.getQuantity()) < 0) {
                        totalPL = totalPL.add(applyRevalValue(plDif.multiply(quantity)));
                        break;
                    }

                    totalPL = totalPL.add(applyRevalValue(plDif.multiply(provider.getQuantity())));
                    quantity = quantity.subtract(provider.getQuantity());
                }
            }

            // Without a ticket price, profit/loss is left unchanged.
            model.updateProfitLoss(totalPL);
        }
    }

    /**
     * A positive value converts at the bid rate, and zero or negative at the ask rate. The
     * revaluation rate must be non-null, which updateProfitLoss checks before calling this.
     */
    private BigDecimal applyRevalValue(final BigDecimal value) {
        if (value.compareTo(BigDecimal.ZERO) > 0) {
            return revaluatedAmountCalculator.calculate(value, model.getRevalRate().getBidRate());
        } else {
            return revaluatedAmountCalculator.calculate(value, model.getRevalRate().getAskRate());
        }
    }

    @Override
    protected void updateAmount() {
        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal quantity = model.getQuantity();
        BigDecimal ticketPrice = model.getTicketPrice();
        List<StandardOrderProvider> orders = model.getOrders();

        if (ticketPrice != null) {
            for (StandardOrderProvider provider : orders) {
                if (quantity.compareTo(provider.getQuantity()) < 0) {
                    totalAmount = totalAmount.add(ticketPrice.multiply(quantity).multiply(model.getFractionalRatio()));
                    break;
                } else {
                    totalAmount = totalAmount.add(ticketPrice.multiply(provider.getQuantity()).multiply(model.getFractionalRatio()));
                    quantity = quantity.subtract(provider.getQuantity());
                }
            }

            model.updateAmount(totalAmount);
        }
    }
}
