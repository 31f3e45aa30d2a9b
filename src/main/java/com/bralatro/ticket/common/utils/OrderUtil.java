/*
 * Classifies an order ticket model by its parent order state and its boundary base. Each check
 * returns false instead of throwing when the field it reads is null, but the model itself must not
 * be null.
 */
package com.bralatro.ticket.common.utils;

import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

public final class OrderUtil {

    private OrderUtil() {
    }

    public static boolean isMarketBased(IOrderTicketModel model) {
        if (model.getParentOrderState() == null) {
            return false;
        }
        return model.getParentOrderState().equals(ParentOrderState.MARKET);
    }

    public static boolean isLimitBased(IOrderTicketModel model) {
        if (model.getParentOrderState() == null) {
            return false;
        }
        return model.getParentOrderState().equals(ParentOrderState.LIMIT);
    }

    public static boolean isStopEntryBased(IOrderTicketModel model) {
        if (model.getParentOrderState() == null) {
            return false;
        }
        return model.getParentOrderState().equals(ParentOrderState.STOP_ENTRY);
    }

    /**
     * Any boundary base other than NONE counts as boundary based, not one particular value.
     */
    public static boolean isBoundaryBased(IOrderTicketModel model) {
        if (model.getBoundaryBase() == null) {
            return false;
        }
        return !model.getBoundaryBase().equals(BoundaryBase.NONE);
    }
}
