/*
 * Recomputes the profit or loss of a trade being modified and revalidates it whenever a watched
 * model value changes. On top of the base listeners, it also reacts to changes of the parent order
 * type and the parent ticket price. Every event that reaches handleEvent requests an update and
 * validation after the base handling.
 */
package com.bralatro.ticket.standard.visitors.modifyticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class APPDesignatedModifyOrderVisitor extends BaseModifyOrderVisitor {
    public APPDesignatedModifyOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ORDER_TYPE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Profit/loss is computed from the level-1 opposite market price, the direction
        // multiplier, the quantity, the ticket price and the point multiplier. No currency
        // conversion is applied afterwards.
        BigDecimal cfdProfitLoss = repository.getProfitLossCalculator().calculate(model.getOppositeMarketPriceLevel1(),
                model.getDirectionMultiplier(),
                model.getQuantity(),
                model.getTicketPrice(),
                model.getPointMultiplier());
        model.updateProfitLoss(cfdProfitLoss);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }
}
