/*
 * Order ticket model for closing one or more existing knock-out positions. The constructor keeps a
 * copy of the positions sorted by open time and reads direction, prices, strike and revalued
 * amount from the first position. It sets the quantity to the summed position quantities, capped
 * at the product maximum, then notifies visitors and dispatches PARENT_ORDER_INITIALISED.
 * Boundary, take-profit, ticket price, strike and leverage setters do nothing here. updateQuantity
 * sends a change event when the value differs and always asks for price levels on both sides.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CloseKnockOutsOrderTicketModel extends KnockOutsOrderTicketModel
{
    /**
     * Open price of the first position times the product point multiplier; stays null when no
     * positions are given.
     */
    private BigDecimal koTicketPrice;

    public CloseKnockOutsOrderTicketModel(List<StandardOrderProvider> orders,
                                          List<StandardOrderProvider> ses,
                                          StandardProductProvider p,
                                          SettingsProvider settingsProvider)
    {
        // Direction starts as UNKNOWN and is replaced by the first position's direction below when
        // the list is not empty.
        super(Direction.UNKNOWN, OrderType.CLOSE, ses, p, settingsProvider);

        // Set the default parent order state, this needs to be the default value
        parentOrderState = ParentOrderState.MARKET;

        // Sort the positions by open time
        LinkedList<StandardOrderProvider> la = new LinkedList<>(orders);
        // Sorting a copy leaves the caller's list untouched; a null element compares as equal to
        // any other element.
        Collections.sort(la, new Comparator<StandardOrderProvider>()
        {
            @Override
            public int compare(StandardOrderProvider o1, StandardOrderProvider o2)
            {
                if ((o1 != null) && (o2 != null))
                {
                    return o1.getOpenTime().compareTo(o2.getOpenTime());
                }
                return 0;
            }
        });
        this.orders = la;

        if (!orders.isEmpty())
        {
            // The first position is read from the caller's list in its given order, not from the
            // sorted copy.
            StandardOrderProvider o = orders.iterator().next();
            direction = o.getDirection();
            ticketPrice = o.getOpenInstrumentPrice();
            koTicketPrice = o.getOpenPrice().multiply(getPointMultiplier());
            strikePrice = o.getStrikePrice();
            revaluatedAmount = o.getOpenTradeAmountInReportingCcy();
        }

        // Example: positions of 3 and 4 sum to 7; a product maximum of 5 gives quantity 5, a
        // maximum of 10 leaves 7. An empty list sums to zero.
        BigDecimal amount = BigDecimal.ZERO;
        for (StandardOrderProvider order : orders)
        {
            amount = amount.add(order.getQuantity());
        }

        if (amount.compareTo(p.getMaximumQuantity()) < 0)
        {
            quantity = amount;
        }
        else
        {
            quantity = p.getMaximumQuantity();
        }

        // Update the visitors
        updateVisitors(true);

        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ORDER_INITIALISED, null));
    }

    @Override
    public BigDecimal getMarketPrice()
    {
        // Only BUY reads the underlying bid; SELL and UNKNOWN read the underlying ask.
        return getDirection().equals(Direction.BUY) ? getUnderlyingBidPrice() : getUnderlyingAskPrice();

    }

    @Override
    public BigDecimal getBoundaryPrice()
    {
        return null;
    }

    @Override
    public void updateQuantity(BigDecimal value)
    {
        // Update the quantity
        if ((value != null) && (value.compareTo(BigDecimal.ZERO) == 0))
        {
            value = null;
        }
        if (!MathUtil.isEqual(quantity, value))
        {
            quantity = value;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, value));
        }

        // We need to recalculate the current price levels
        dispatchOrderEvent(
                new OrderEvent<>(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, calculateCurrentPriceLevel(getDirectionMultiplier())));
        // The opposite side uses the negated direction multiplier; both requests go out on every
        // call, even when the quantity did not change.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null,
                calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
    }

    @Override
    public BigDecimal getKOTicketPrice()
    {
        return koTicketPrice;
    }

    @Override
    public BigDecimal getTicketPrice()
    {
        return ticketPrice;
    }

    /**
     * The ticket price, strike, boundary and leverage setters ignore their input, keeping the
     * values taken from the first position.
     */
    @Override
    public void setTicketPrice(BigDecimal bigDecimal)
    {
    }

    @Override
    public void setStrikePrice(BigDecimal strikePrice)
    {
    }

    @Override
    public void setBoundaryPrice(BigDecimal value)
    {

    }

    @Override
    public BigDecimal getBoundaryPoints()
    {
        return null;
    }

    @Override
    public BoundaryBase getBoundaryBase()
    {
        // Not required
        return null;
    }

    @Override
    public void setBoundaryBase(BoundaryBase boundaryBase)
    {

    }

    @Override
    public void updateBoundaryPoints(BigDecimal value)
    {
    }

    @Override
    public void setBoundaryPoints(BigDecimal value)
    {
    }

    @Override
    public void updateBoundaryBase(BoundaryBase value)
    {
    }

    @Override
    public void updateBoundaryPrice(BigDecimal value)
    {
    }

    /**
     * A close ticket carries no take profit, so it never reports one as added or modified.
     */
    @Override
    public boolean isTakeProfitAdded()
    {
        return false;
    }

    @Override
    public boolean isTakeProfitModified()
    {
        return false;
    }

    /*
    - isReducing returns true if the total quantity for all selected positions exceeds the quantity of the close order
     */
    @Override
    public boolean isReducing()
    {
        // Example: selected positions of 3 and 4 with quantity 5 give 7 > 5, so true; quantity 7
        // or null gives false.
        BigDecimal totalSelectedQuantity = BigDecimal.ZERO;

        for (final StandardOrderProvider order: orders)
        {
            totalSelectedQuantity = totalSelectedQuantity.add(order.getQuantity());
        }

        return (quantity != null) && (totalSelectedQuantity.compareTo(quantity) > 0);
    }

    @Override
    public void setLeverage (final BigDecimal leverage)
    {
    }
}
