/*
 * Computes profit/loss for a modified trade in the product's currency and then converts it with
 * the revaluation rate. It revalidates on every event it receives. Which conversion rate is used
 * depends on the whole position: a summed profit/loss of zero or more across the position trades
 * selects the bid rate, otherwise the ask rate. The model counts as invalid until a revaluation
 * rate is present.
 */
package com.bralatro.ticket.standard.visitors.modifyticket;

import com.bralatro.common.model.Direction;
import com.bralatro.common.utils.DirectionUtil;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;

public class UnitDesignatedModifyOrderVisitor extends BaseModifyOrderVisitor {

    public UnitDesignatedModifyOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ORDER_TYPE_CHANGED);
    }

    @Override
    public void update() {
        // Uses the fractional ratio instead of a point multiplier. The result is in product
        // currency and still has to be converted.
        BigDecimal productProfitLoss = repository.getProfitLossCalculator().calculate(model.getOppositeMarketPriceLevel1(),
                model.getDirectionMultiplier(),
                model.getQuantity(),
                model.getTicketPrice(),
                model.getFractionalRatio());
        // Example: position trades that sum to +10 select the bid rate, and trades that sum to -5
        // select the ask rate. An empty position sums to zero, so it also selects the bid rate.
        BigDecimal conversionRate = isPositionInProfit() ? model.getRevalRate().getBidRate() : model.getRevalRate().getAskRate();
        BigDecimal profitLoss = repository.getRevaluatedAmountCalculator().calculate(productProfitLoss, conversionRate);
        model.updateProfitLoss(profitLoss);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }

    @Override
    protected boolean isValid() {
        // update() reads the revaluation rate without a null check, so a null rate marks the
        // visitor invalid here.
        return super.isValid() && model.getRevalRate() != null;
    }

    // Sums the profit/loss of all position trades at level-1 prices and reports whether it is non-negative.
    private boolean isPositionInProfit() {
        // The sum starts at zero so that a position with no trades counts as in profit.
        BigDecimal concurrentValueInProductCurrency = BigDecimal.ZERO;
        for (StandardOrderProvider order : model.getPositionTrades()) {
            PriceLevelProvider priceLevel1 = model.getPriceLevel1();
            // Each trade is valued against the opposite side of level 1: a buy against the sell
            // price, a sell against the buy price.
            BigDecimal oppositeMarketPriceLevel = order.getDirection() == Direction.BUY ? priceLevel1.getSellPrice() : priceLevel1.getBuyPrice();
            // Each trade uses its own direction, quantity and open price, not the ticket's values,
            // so the result reflects the whole position.
            BigDecimal productProfitLoss = repository.getProfitLossCalculator().calculate(oppositeMarketPriceLevel,
                    DirectionUtil.getDirectionMultiplier(order.getDirection()),
                    order.getQuantity(),
                    order.getOpenPrice(),
                    model.getProductProvider().getFractionalPartRatio());
            concurrentValueInProductCurrency = concurrentValueInProductCurrency.add(productProfitLoss);
        }
        // compareTo is used instead of equals so that zero values with different scales, such as
        // 0.00, still count as zero.
        return concurrentValueInProductCurrency.compareTo(BigDecimal.ZERO) >= 0;
    }
}
