/*
 * Flags a mismatch between the ticket's direction and the direction of the first given order. One
 * of two message keys is added, depending on the order's direction. A missing direction or order
 * list, matching directions, or an UNKNOWN or null order direction clear both messages instead.
 */
package com.bralatro.ticket.knockouts.validators.general;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.general.BaseGeneralValidator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public class OrderDirectionValidator extends BaseGeneralValidator {

    public void validate(IValidatable validatable, Direction parentOrderDirection,
                  List<StandardOrderProvider> orders) {
        if (parentOrderDirection == null || orders == null || orders.isEmpty()) {
            removeDirectionPlaceValidationMessages(validatable);
            return;
        }

        // Only the first order's direction is compared.
        Direction orderDirection = orders.get(0).getDirection();
        if (orderDirection == null || parentOrderDirection == orderDirection
                || orderDirection == Direction.UNKNOWN) {
            removeDirectionPlaceValidationMessages(validatable);
            return;
        }

        // An order direction other than BUY or SELL adds nothing and leaves any earlier message in
        // place.
        if (orderDirection == Direction.BUY) {
            addValidationMessage(validatable, "orderTicketValidationPlaceBearWithBull");
        }
        else if (orderDirection == Direction.SELL) {
            addValidationMessage(validatable, "orderTicketValidationPlaceBullWithBear");
        }
    }

    /**
     * Both keys are removed together so a message left from either mismatch is cleared.
     */
    private void removeDirectionPlaceValidationMessages(IValidatable validatable) {
        removeValidationMessage(validatable, "orderTicketValidationPlaceBearWithBull");
        removeValidationMessage(validatable, "orderTicketValidationPlaceBullWithBear");
    }
}
