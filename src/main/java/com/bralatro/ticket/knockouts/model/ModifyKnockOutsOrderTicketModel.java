/*
 * Builds a modify ticket for an existing knock-out order. The constructor copies the order's
 * quantity, prices, strike and revaluated amount into the inherited fields, reruns updateVisitors,
 * re-creates the stop loss, take profit, stop-entry triggering side and forward expiry, and then
 * announces PARENT_ORDER_INITIALISED. The strike, boundary and leverage setters are no-ops and the
 * boundary price and points read as null, so those values stay fixed. isValid passes only when a
 * stop loss, take profit or forward-expiry setting differs from the original order.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.List;

public class ModifyKnockOutsOrderTicketModel extends KnockOutsOrderTicketModel
{
    /**
     * The order's open price scaled by the point multiplier; for example, 1.25 × 100 gives 125.
     */
    private BigDecimal koTicketPrice;

    public ModifyKnockOutsOrderTicketModel(StandardOrderProvider order, List<StandardOrderProvider> orders, StandardProductProvider productProvider, SettingsProvider settingsProvider)
    {
        super(order.getDirection(), OrderType.MODIFY, orders, productProvider, settingsProvider);
        // Set for the base model, although getParentOrderState in the base class always reports
        // MARKET.
        this.parentOrderState = ParentOrderState.MARKET;
        // isValid and the take-profit checks compare against element 0 of this list.
        this.orders.add(order);
        this.quantity = order.getQuantity();
        this.ticketPrice = order.getOpenInstrumentPrice();
        this.koTicketPrice = order.getOpenPrice().multiply(getPointMultiplier());
        this.strikePrice = order.getStrikePrice();
        this.revaluatedAmount = order.getOpenTradeAmountInReportingCcy();
        // Runs again now that the order's values are in place, so the visitors see them, and
        // before postVisitorSetup adds the child orders.
        this.updateVisitors(true);
        postVisitorSetup(order);
        this.dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ORDER_INITIALISED, null));
    }

    private void postVisitorSetup(StandardOrderProvider order)
    {
        if (order.getStopLoss() != null)
        {
            // A trailing stop keeps the stored stop value as points and restores the best trailing
            // price if one exists; a standard stop uses the value as a price.
            if (order.isTrailingStopLoss())
            {
                addTrailingStopLoss();
                getStopLoss().setPoints(order.getStopLoss());
                if (order.getStopLossTrailingBestPrice() != null)
                {
                    getStopLoss().setBestPrice(order.getStopLossTrailingBestPrice());
                }
            }
            else
            {
                addStandardStopLoss();
                getStopLoss().setPrice(order.getStopLoss());
            }

            TriggeringSide sl = order.getStopLossTriggeringSide();
            // A missing or NONE triggering side defaults to the closing side: BID for a BUY ticket
            // and ASK for a SELL.
            if (sl == null || sl.equals(TriggeringSide.NONE))
            {
                if (getDirection().equals(Direction.BUY))
                {
                    sl = TriggeringSide.BID;
                }
                else
                {
                    sl = TriggeringSide.ASK;
                }
            }
            getStopLoss().setTriggeringSide(sl);
        }
        if (order.getTakeProfit() != null)
        {
            addTakeProfit();
            getTakeProfit().setPrice(order.getTakeProfit());
        }

        if (order.getOrderState().equals(ParentOrderState.STOP_ENTRY))
        {
            TriggeringSide se = order.getStopEntryTriggeringSide();

            // The default here is applied only when stop triggers are enabled in settings: ASK for
            // BUY and BID for SELL. Otherwise the order's side, possibly null or NONE, is passed
            // on unchanged.
            if (this.getSettingsProvider().getStopTriggersEnabled() && (se == null || se.equals(TriggeringSide.NONE)))
            {
                if (getDirection().equals(Direction.BUY))
                {
                    se = TriggeringSide.ASK;
                }
                else
                {
                    se = TriggeringSide.BID;
                }
            }
            updateTriggeringSide(se);
        }

        this.updateForwardExpiryType(order.getForwardExpiryType());
    }

    @Override
    public boolean isValid()
    {
        // Starts from the base checks, so a strike price is required. An empty order list leaves
        // somethingValid false, so the result is false.
        boolean isValid = super.isValid();
        boolean somethingValid = false;
        if (isValid && !this.getOrders().isEmpty())
        {
            StandardOrderProvider order = this.getOrders().get(0);
            if (order != null)
            {
                somethingValid = isStopLossModified(order) || isTakeProfitModified(order) || isForwardsExpiryChanged(order);

                // A GSLO stop also has to be allowed for the ticket to be valid.
                if (this.hasStopLoss() && getStopLoss().getChildOrderType().equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO))
                {
                    isValid &= isGSLOAllowed();
                }
            }
        }

        return isValid && somethingValid;
    }

    @Override
    protected boolean isForwardsExpiryChanged(StandardOrderProvider originalOrder)
    {
        // Only orders that use forward expiry count. Both types null means unchanged, exactly one
        // null means changed, and otherwise the two types are compared with equals.
        if (originalOrder.isForwardExpiry())
        {
            ForwardExpiryType expiryTypeFromOriginalOrder = originalOrder.getForwardExpiryType();
            ForwardExpiryType modifiedExpiryType = this.getForwardExpiryType();
            if (expiryTypeFromOriginalOrder == null && modifiedExpiryType == null)
            {
                return false;
            }
            if (expiryTypeFromOriginalOrder == null)
            {
                return true;
            }

            if (modifiedExpiryType == null)
            {
                return true;
            }

            return !expiryTypeFromOriginalOrder.equals(modifiedExpiryType);
        }
        return false;
    }

    @Override
    public void setStrikePrice(BigDecimal strikePrice)
    {
        //Editing of this field is not permitted
    }

    @Override
    public void updateBoundaryPrice(BigDecimal boundaryPrice)
    {
        //Editing of this field is not permitted
    }

    @Override
    public void setBoundaryPrice(BigDecimal boundaryPrice)
    {
        //Editing of this field is not permitted
    }

    @Override
    public void setBoundaryPoints(BigDecimal boundaryPoints)
    {
        //Editing of this field is not permitted
    }

    @Override
    public void updateBoundaryPoints(BigDecimal boundaryPoints)
    {
        //Editing of this field is not permitted
    }

    @Override
    public BigDecimal getBoundaryPrice()
    {
        return null;
    }

    @Override
    public BigDecimal getBoundaryPoints()
    {
        return null;
    }

    @Override
    public BigDecimal getMarketPrice()
    {
        // Reversed from the base model: a modify ticket for a BUY order reads the bid, the side
        // that closes the position, and a SELL reads the ask.
        return getDirection().equals(Direction.BUY) ? getUnderlyingBidPrice() : getUnderlyingAskPrice();
    }

    @Override
    public void setBoundaryBase(BoundaryBase boundaryBase)
    {
        //Editing of this field is not permitted
    }

    @Override
    public void updateBoundaryBase(BoundaryBase boundaryBase)
    {
        //Editing of this field is not permitted
    }

    @Override
    public BigDecimal getTicketPrice()
    {
        return this.ticketPrice;
    }

    @Override
    public void updateAmount(BigDecimal tradeAmount)
    {
        // Only a real change, as judged by MathUtil.isEqual, updates the amount and dispatches
        // PARENT_AMOUNT_VALUE_CHANGED carrying the new value.
        if (!MathUtil.isEqual(getAmount(), tradeAmount))
        {
            super.updateAmount(tradeAmount);
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, tradeAmount));
        }
    }

    @Override
    public BoundaryBase getBoundaryBase()
    {
        // Reads the base from the boundary object, even though the boundary price and points
        // getters here return null.
        return getBoundary().getBase();
    }

    @Override
    public BigDecimal getKOTicketPrice()
    {
        return this.koTicketPrice;
    }

    @Override
    public void setTicketPrice(BigDecimal ticketPrice)
    {
        // Unlocks the ticket price before asking listeners to apply the new value, cut to the
        // price decimals; the field itself is not assigned here.
        this.setTicketPriceLocked(false);
        this.dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST,
                truncateToNumberOfDecimals(ticketPrice, getPriceNumberOfDecimals())));
    }

    @Override
    public void setLeverage(BigDecimal leverage)
    {
        //Editing of this field is not permitted
    }

    @Override
    public boolean isTakeProfitModified()
    {
        List<StandardOrderProvider> orders = this.getOrders();
        // Compares against the first order of the list, and reports false when the list is empty.
        StandardOrderProvider order = !orders.isEmpty() ? orders.get(0) : null;
        return order != null && isTakeProfitModified(order);
    }

    @Override
    public boolean isTakeProfitAdded()
    {
        List<StandardOrderProvider> orders = this.getOrders();
        StandardOrderProvider order = !orders.isEmpty() ? orders.get(0) : null;
        return order != null && isTakeProfitAdded(order);
    }
}
