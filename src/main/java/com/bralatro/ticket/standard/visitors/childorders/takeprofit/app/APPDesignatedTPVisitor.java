/*
 * Base for APP designated take profit, where updateAmount stores one value as both amount and
 * revaluated amount. Subclasses choose which value is the input and the order of the update steps.
 * This class binds the APP calculator repository on visit and supplies the steps that write
 * amount, revaluated amount, points and price back into the child order model. It also validates
 * the resulting price against the product's minimum take-profit distance from a reference price.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.app;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.factories.APPDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.ATakeProfitVisitor;

import java.math.BigDecimal;
import java.util.List;

/**
 * Handles APP Designated Take Profit
 */
public abstract class APPDesignatedTPVisitor extends ATakeProfitVisitor<APPDesignatedCalculatorRepository> {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // Set after super.visit returns. The update and validate methods here all read it.
        calculatorRepository = APPDesignatedCalculatorRepository.getInstance();
    }

    @Override
    protected void validate(ChildOrderModel model) {
        super.validate(model);

        BigDecimal minDistance = getOrderTicketModel().getProductProvider().getTakeProfitMinDistance();
        // A MODIFY ticket whose parent is already in MARKET state is validated against the market
        // price instead of the ticket price.
        boolean modifyDropFlow = getOrderTicketModel().getOrderType().equals(OrderType.MODIFY) &&
                getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET);
        // Without a market price there is no reference price for that flow, so validation stops
        // here.
        if (modifyDropFlow && getOrderTicketModel().getMarketPrice() == null) return;

        BigDecimal price = null;
        List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
        // The first order's existing take profit, or null. It is passed as the override only when
        // useOverridePrice holds, which requires a MODIFY ticket.
        if (orders.isEmpty() || orders.get(0).getTakeProfit() == null) price = null;
        else price = orders.get(0).getTakeProfit();

        // The reference price is the market price in the modify-drop flow and the ticket price
        // otherwise. Direction is reduced to a BUY flag.
        calculatorRepository.getTakeProfitPriceValidator().validate(
                model,
                getOrderTicketModel().getDirection().equals(Direction.BUY),
                modifyDropFlow ? getOrderTicketModel().getMarketPrice() : getOrderTicketModel().getTicketPrice(),
                this.model.getPrice(),
                minDistance,
                useOverridePrice() ? price : null,
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        // A revaluated amount change is mirrored into amount, so amount-driven subclasses can
        // recompute price from it.
        if (event.getValueType().equals(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED)) {
            model.updateAmount(event.getDecimalValue());
        }
    }


    //Does nothing by default; subclasses that derive the price override it
    protected void updatePrice() {
    }

    protected void updateAmount() {
        // Amount is calculated from the child price, the ticket price for the child order,
        // quantity, direction sign and point multiplier. The same value is then stored as both
        // amount and revaluated amount, with no rate conversion.
        BigDecimal revaluatedAmount = calculatorRepository.getPriceBasedTakeProfitAmountCalculator().calculate(
                this.model.getPrice(),
                getTicketPriceForChildOrder(),
                getOrderTicketModel().getQuantity(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getPointMultiplier()
        );
        model.updateAmount(revaluatedAmount);
        model.updateRevaluatedAmount(revaluatedAmount);
    }

    protected void updatePoints() {
        //Validate we have all of the data required to perform a calculation
        if (model.getRevaluatedAmount() == null || getOrderTicketModel().getQuantity() == null) return;
        // A zero quantity also returns early, leaving the previous points in the model rather than
        // calling the calculator.
        if (getOrderTicketModel().getQuantity().compareTo(BigDecimal.ZERO) == 0) return;

        BigDecimal points = calculatorRepository.getAmountBasedPointsCalculator().calculate(
                model.getRevaluatedAmount(),
                getOrderTicketModel().getQuantity(),
                getOrderTicketModel().getPointsNumberOfDecimals()
        );

        model.updatePoints(points);
    }

    /**
     * Inverse of updateAmount, rounded to price decimals.
     */
    protected void updatePriceBasedOnAmount() {
        // Reads the model amount, which handleEvent fills from revaluated-amount-changed events.
        BigDecimal price = calculatorRepository.getAmountBasedTakeProfitPriceCalculator().calculate(
                getTicketPriceForChildOrder(),
                getOrderTicketModel().getQuantity(),
                model.getAmount(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getPointMultiplier(),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );
        model.updatePrice(price);
    }
}
