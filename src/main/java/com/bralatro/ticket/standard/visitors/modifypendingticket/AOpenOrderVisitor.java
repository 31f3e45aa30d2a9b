/*
 * Handles a pending open order while it is being edited. Ticket-price and revaluation-rate changes
 * recompute the amount through the subclass's updateAmount before requesting an update. Amount
 * changes copy the amount into the revaluated amount. Change requests for price, expiry and
 * triggering side write straight to the model without requesting an update. When a ticket is
 * visited, the first existing order decides whether the triggering-side control is shown.
 */
package com.bralatro.ticket.standard.visitors.modifypendingticket;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class AOpenOrderVisitor extends BaseOrderVisitor {

    public AOpenOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ORDER_TYPE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void visit(OrderTicketModel modelToVisit) {
        super.visit(modelToVisit);
        if (!model.getOrders().isEmpty()) {
            final TriggeringSide orderTriggeringSide = model.getOrders().get(0).getStopEntryTriggeringSide();
            // A non-standard side such as BID on a BUY forces the control visible; otherwise
            // visibility follows the stop-triggers setting.
            if (!isStandardTriggeringSide(orderTriggeringSide)) {
                model.updateTriggeringSideVisible(true);
            } else {
                model.updateTriggeringSideVisible(model.getSettingsProvider().getStopTriggersEnabled());
            }
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
        case PARENT_MARKET_PRICE_VALUE_CHANGED:
            requestUpdateAndValidate();
            break;
        case PARENT_REVALUATION_RATE_CHANGED:
        case PARENT_TICKET_PRICE_VALUE_CHANGED:
            // The amount is refreshed first so that the update which follows works from the new
            // price or rate.
            updateAmount();
            requestUpdateAndValidate();
            break;
        // A null amount leaves the revaluated amount unchanged, but an update is still requested.
        case PARENT_AMOUNT_VALUE_CHANGED:
            if (model.getAmount() != null) {
                model.updateRevaluatedAmount(model.getAmount());
            }
            requestUpdateAndValidate();
            break;
        case PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST:
            // A request with no value keeps the current ticket price, but the price is still
            // locked.
            final BigDecimal price = (event.getDecimalValue() == null)
                ? model.getTicketPrice()
                : event.getDecimalValue();
            model.updateTicketPrice(price);
            model.setTicketPriceLocked(true);
            break;
        case PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST:
            updateExpiryDate((Date) event.getObjectValue());
            break;
        case PARENT_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST:
            model.updateTriggeringSide((TriggeringSide) event.getObjectValue());
            break;
        }
    }

    /**
     * Moves a non-null expiry to 23:59:59 on its calendar day in the settings time zone, and a
     * null date clears the expiry. The zone is set before the fields are read, so the day is taken
     * in that zone, not in the default one.
     */
    private void updateExpiryDate(final Date date) {
        if (date != null) {
            Calendar expiryDate = new GregorianCalendar();
            expiryDate.setTime(date);
            expiryDate.setTimeZone(TimeZone.getTimeZone(model.getSettingsProvider().getTimeZone()));
            expiryDate.set(
                expiryDate.get(Calendar.YEAR),
                expiryDate.get(Calendar.MONTH),
                expiryDate.get(Calendar.DAY_OF_MONTH),
                23,
                59,
                59
            );
            model.updateExpiryDate(expiryDate.getTime());
        } else {
            model.updateExpiryDate(null);
        }
    }

    /**
     * The standard sides are none or null, ASK for a BUY and BID for a SELL.
     */
    private boolean isStandardTriggeringSide(TriggeringSide triggeringSide) {
        return triggeringSide == null
            || triggeringSide.equals(TriggeringSide.NONE)
            || (model.getDirection().equals(Direction.BUY)
                && triggeringSide.equals(TriggeringSide.ASK)
            )
            || (model.getDirection().equals(Direction.SELL)
                && triggeringSide.equals(TriggeringSide.BID)
            );
    }

}
