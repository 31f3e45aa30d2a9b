/*
 * Keeps an order ticket model's rolled quantity, amount and revaluated amount in step with the
 * orders being rolled. visit lets the base visitor take the model and then stores the summed order
 * quantity. Parent price or revaluation-rate changes ask the base class to update and validate.
 * update derives the amount and copies it into the revaluated amount.
 */
package com.bralatro.ticket.standard.visitors.rollticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

import java.math.BigDecimal;

public class APPDesignatedRollOrderVisitor extends BaseOrderVisitor {

    public APPDesignatedRollOrderVisitor(OrderComputationRepository orderComputationRepository) {
        super(orderComputationRepository);
    }

    @Override
    public void visit(OrderTicketModel orderTicketModel) {
        super.visit(orderTicketModel);
        updateQuantity();
    }

    /**
     * Sums every order's quantity, so orders of 100 and 50 store 150 and an empty list stores
     * zero.
     */
    private void updateQuantity() {
        BigDecimal quantityBeingRolled = BigDecimal.ZERO;

        for (StandardOrderProvider orderProvider : model.getOrders()) {
            quantityBeingRolled = quantityBeingRolled.add(orderProvider.getQuantity());
        }

        model.updateQuantity(quantityBeingRolled);
    }

    @Override
    public void update() {
        // Amount comes first because the revaluated amount is copied from model.getAmount().
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        // Both events this visitor listens for take the same path; other event types reach only
        // the base handler.
        if (event.getValueType().equals(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED)) {
            requestUpdateAndValidate();
        } else if (event.getValueType().equals(ModelValueType.PARENT_REVALUATION_RATE_CHANGED)) {
            requestUpdateAndValidate();
        }
    }

    @Override
    protected boolean isValid() {
        // Beyond the base checks, requires the point multiplier and ticket price that updateAmount
        // hands to the calculator.
        return super.isValid()
               && model.getPointMultiplier() != null
               && model.getTicketPrice() != null;
    }

    @Override
    protected void updateRevaluatedAmount() {
        model.updateRevaluatedAmount(model.getAmount());
    }

    @Override
    protected void updateAmount() {
        BigDecimal quantityBeingRolled = BigDecimal.ZERO;

        for (StandardOrderProvider orderProvider : model.getOrders()) {
            quantityBeingRolled = quantityBeingRolled.add(orderProvider.getQuantity());
        }

        BigDecimal amount = repository.getAmountCalculator().calculate(
                model.getTicketPrice(),
                quantityBeingRolled,
                model.getPointMultiplier());

        model.updateAmount(amount);
    }
}
