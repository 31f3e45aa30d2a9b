/*
 * Aggregates the orders that share a product key, binary type and tenor name into one position,
 * with strike prices taken from its position key. Orders are kept sorted newest first by open
 * time. Several getters read only the newest order, so they need at least one order, while
 * quantity, P&L and average open price are totals over all orders. The constructor seeds the
 * position with its first order.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BinaryPosition
    implements IBinaryPosition
{
    /**
     * Kept sorted newest first; getOrders returns this list itself, not a copy.
     */
    private List<IBinaryOrder> orders;
    private String productKey;
    private BinaryType type;
    private String tenorName;
    private String binaryPositionKeyStr;
    private String binaryInstrumentPositionKeyStr;
    private BigDecimal strikePrice;
    private BigDecimal strikePriceAdditional;

    /**
     * Identity fields come from the first order and strike prices from the key. The final
     * updateOrder call always accepts that order, because its fields were just copied.
     */
    public BinaryPosition(IBinaryOrder order, BinaryPositionKey binaryPositionKey, String binaryInstrumentPositionKeyStr)
    {
        this.orders = new ArrayList<>();
        this.productKey = order.getProductKey();
        this.type = order.getBinaryType();
        this.tenorName = order.getTenorName();
        this.binaryPositionKeyStr = binaryPositionKey.getStringValue();
        this.binaryInstrumentPositionKeyStr = binaryInstrumentPositionKeyStr;
        this.strikePrice = binaryPositionKey.getStrikePrice();
        this.strikePriceAdditional = binaryPositionKey.getStrikePriceAdditional();
        updateOrder(order);
    }

    @Override
    public String getBinaryInstrumentPositionKeyStr()
    {
        return this.binaryInstrumentPositionKeyStr;
    }

    @Override
    public String getProductKey()
    {
        return this.productKey;
    }

    @Override
    public BinaryType getType()
    {
        return this.type;
    }

    @Override
    public BinaryOrderState getState()
    {
        // The position is open if any one of its orders is open; an empty position reads as
        // settled.
        for (IBinaryOrder order : this.orders)
        {
            if (order.getState() == BinaryOrderState.STATE_OPEN)
            {
                return BinaryOrderState.STATE_OPEN;
            }
        }

        return BinaryOrderState.STATE_SETTLED;
    }

    @Override
    public String getTenorName()
    {
        return this.tenorName;
    }

    @Override
    public Date getExpiryTime()
    {
        if (this.orders != null && !this.orders.isEmpty())
        {
            // Takes the expiry from the newest order, which assumes every order shares the same
            // expiry.
            return this.orders.get(0).getExpiryTime();
        }
        return null;
    }

    @Override
    public List<IBinaryOrder> getOrders()
    {
        return this.orders;
    }

    @Override
    public BinaryTradingStatus getTradingStatus()
    {
        // Like the direction, ask and bid getters, this reads the newest order and throws on an
        // empty list.
        return orders.get(0).getTradingStatus();
    }

    @Override
    public boolean isTradingSuspended()
    {
        return orders.get(0).isTradingSuspended();
    }

    @Override
    public BigDecimal getProfitLoss()
    {
        BigDecimal retVal = BigDecimal.ZERO;

        for (IBinaryOrder order : orders)
        {
            BigDecimal plToAdd = order.getProfitLoss();
            if (plToAdd == null)
            {
                // A single unknown P&L makes the total null, and it stays null. For example, 5,
                // null and 3 give null, and no orders give zero.
                retVal = null; // One unknown order P&L makes the position P&L unknown
                continue;
            }
            if (retVal != null)
            {
                retVal = retVal.add(plToAdd);
            }
        }

        return retVal;
    }

    @Override
    public Direction getDirection()
    {
        return orders.get(0).getDirection();
    }

    @Override
    public int getStrikePriceNumberOfDecimals()
    {
        if (!this.orders.isEmpty())
        {
            return orders.get(0).getProductProvider().getBinaryMidPriceNumberOfDecimals();
        }

        return 0;
    }

    @Override
    public int getStrikePriceHighlightedNumberOfDecimals()
    {
        if (!this.orders.isEmpty())
        {
            return orders.get(0).getProductProvider().getBinaryMidPriceHighlightedNumberOfDecimals();
        }

        return 0;
    }

    @Override
    public BigDecimal getQuantity()
    {
        BigDecimal ret = BigDecimal.ZERO;

        for (IBinaryOrder order : orders)
        {
            // Sums every order's quantity; no orders give zero.
            ret = ret.add(order.getQuantity());
        }

        return ret;
    }

    @Override
    public BigDecimal getAvgOpenPrice()
    {
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalOpenPrice = BigDecimal.ZERO;

        for (IBinaryOrder currentOrder : orders)
        {
            totalQty = totalQty.add(currentOrder.getQuantity());
            // This is a quantity-weighted average. With 2 at 0.50 and 1 at 0.80, the result is
            // (1.00 + 0.80) / 3 = 0.60000000, using 8 decimals and HALF_UP rounding.
            totalOpenPrice = totalOpenPrice.add(currentOrder.getOpenPrice().multiply(currentOrder.getQuantity()));
        }

        // A zero total quantity returns zero instead of dividing by zero.
        if (totalQty.compareTo(BigDecimal.ZERO) == 0)
        {
            return BigDecimal.ZERO;
        }

        return totalOpenPrice.divide(totalQty, 8, RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getAskPrice()
    {
        return orders.get(0).getAskPrice();
    }

    @Override
    public BigDecimal getBidPrice()
    {
        return orders.get(0).getBidPrice();
    }

    @Override
    public BigDecimal getStrikePrice()
    {
        return strikePrice;
    }

    @Override
    public BigDecimal getStrikePriceAdditional()
    {
        return strikePriceAdditional;
    }

    @Override
    public String getBinaryPositionKeyStr()
    {
        return this.binaryPositionKeyStr;
    }

    @Override
    public void updateOrder(IBinaryOrder order)
    {
        // Orders that differ in product key, type or tenor are ignored silently. Duplicates are
        // not checked, so adding the same order twice lists it twice.
        if (!this.productKey.equals(order.getProductKey()))
        {
            return;
        }

        if (!this.type.equals(order.getBinaryType()))
        {
            return;
        }

        if (!this.tenorName.equals(order.getTenorName()))
        {
            return;
        }

        // The accepted order is stamped with this position's key, which the model later uses to
        // find it.
        order.setBinaryPositionKeyStr(this.binaryPositionKeyStr);

        this.orders.add(order);
        sortOrders();
    }

    @Override
    public void removeOrder(IBinaryOrder order)
    {
        Iterator<IBinaryOrder> iter = this.orders.iterator();
        while (iter.hasNext() == true)
        {
            IBinaryOrder currentOrder = iter.next();
            if (currentOrder.getOrderId().equals(order.getOrderId()))
            {
                // Every entry with the same order id is removed, so duplicates go too.
                iter.remove();
            }
        }
        return;
    }

    @Override
    public int getIndexOfOrder(IBinaryOrder orderToSearchFor)
    {
        // Gives the zero-based index by order id in newest-first order, or -1.
        int indexOfOrder = 0;
        boolean foundOrder = false;

        for (IBinaryOrder currentOrder : orders)
        {
            if (currentOrder.getOrderId().equals(orderToSearchFor.getOrderId()))
            {
                foundOrder = true;
                break;
            }
            indexOfOrder++;
        }

        if (!foundOrder)
        {
            indexOfOrder = -1;
        }

        return indexOfOrder;
    }

    /**
     * Sort order list starting with the newest order
     */
    private void sortOrders()
    {
        Collections.sort(this.orders, new Comparator<IBinaryOrder>()
        {
            @Override
            public int compare(IBinaryOrder o1, IBinaryOrder o2)
            {
                Date dateO1 = o1.getOpenTime();
                Date dateO2 = o2.getOpenTime();
                // A missing open time compares equal to anything; since Collections.sort is
                // stable, such ties keep their insertion order.
                if (dateO1 == null || dateO2 == null)
                {
                    return 0;
                }
                // An earlier open time returns 1, which places later orders before earlier ones.
                if (dateO1.before(dateO2))
                {
                    return 1;
                }

                else if (dateO1.after(dateO2))
                {
                    return -1;
                }

                return 0;
            }
        });
    }
}
