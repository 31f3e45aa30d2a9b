/*
 * Adapts AbstractStakeControl's stake hooks to a speed-bet advanced order ticket. Increment and
 * decrement do nothing for a null ticket, while the getters and setQuantity call it directly. The
 * error message comes from the "speedbetStake" validations, formatted by ValidationHelper at index
 * 0 with the locale's currency, and is an empty string for a null ticket.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.util.helpers.ValidationHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import java.math.BigDecimal;
import java.util.List;

public class SpeedBetStakeControl extends AbstractStakeControl<ISpeedBetAdvancedOrderTicketModel> {

    public SpeedBetStakeControl(Context context) {
        super(context, StakeControlType.Speedbet);
    }

    public SpeedBetStakeControl(Context context, AttributeSet attrs) {
        super(context, attrs, StakeControlType.Speedbet);
    }

    @Override
    void incrementQuantity(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        if (orderTicket != null) {
            orderTicket.incrementQuantity();
        }
    }

    @Override
    void decrementQuantity(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        if (orderTicket != null) {
            orderTicket.decrementQuantity();
        }
    }

    @Override
    Integer getQuantityNumberOfDecimals(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        return orderTicket.getProductProvider().getQuantityNumberOfDecimals();
    }

    @Override
    BigDecimal getQuantity(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        return orderTicket.getQuantity();
    }

    @Override
    void setQuantity(ISpeedBetAdvancedOrderTicketModel orderTicket, BigDecimal stake) {
        orderTicket.setQuantity(stake);
    }

    @Override
    String getValidationErrorMessage(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        String errorMessage = "";
        if (orderTicket != null) {
            List<Validation> validations = orderTicket.getValidationsFor("speedbetStake");
            errorMessage = ValidationHelper.getInstance().getValidationMessage(validations, 0, LocaleUtils.instance.getCurrency());
        }
        return errorMessage;
    }
}
