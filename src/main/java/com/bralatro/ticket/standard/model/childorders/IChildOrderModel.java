/*
 * Contract for a child order as other code sees it: reading its values, base and triggering side,
 * requesting changes, managing listeners and validations, and the initModel and destroy lifecycle.
 */
package com.bralatro.ticket.standard.model.childorders;

import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

public interface IChildOrderModel {

    void addOrderTicketModelListener(OrderTicketModelListener<AChildOrderModel> listener);

    void destroy();

    ChildOrderBaseID getBase();

    BigDecimal getBestPrice();

    ChildOrderType getChildOrderType();

    BigDecimal getPlacementPremium();

    BigDecimal getPoints();

    BigDecimal getPrice();

    BigDecimal getRevaluatedAmount();

    TriggeringSide getTriggeringSide();

    /**
     * In AChildOrderModel this builds the visitors that destroy later leaves, so it must run
     * first.
     */
    void initModel();

    boolean isTriggeringSideVisible();

    void removeOrderTicketModelListener(OrderTicketModelListener listener);

    void removeValidationFor(String key);

    void removeValidationFor(String key,
                             String messageKey);

    /**
     * In AChildOrderModel the set methods only dispatch a change request; getters reflect the new
     * value after the matching update call.
     */
    void setBestPrice(BigDecimal bestPrice);

    void setPoints(BigDecimal points);

    void setPrice(BigDecimal price);

    void setRevaluatedAmount(BigDecimal revaluatedAmount);

    void setTriggeringSide(TriggeringSide side);

    /**
     * Placement premium has no set method here; it is written directly.
     */
    void updatePlacementPremium(BigDecimal placementPremium);
}
