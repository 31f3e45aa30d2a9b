/*
 * Drives a ticket that closes existing binary orders. It clamps the close quantity to the
 * product's stake limits and to the total size of the open orders, then works out the amount and
 * the profit or loss of closing that quantity. The model's order list, quantity, ticket price and
 * direction multiplier are the shared inputs, and update runs the base update before recomputing
 * profit or loss from them.
 */
package com.bralatro.ticket.binary.visitors.closeticket;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.binary.visitors.BaseBinaryOrderVisitor;
import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ListIterator;

public class BinaryCloseOrderVisitor extends BaseBinaryOrderVisitor
{
    private static final BigDecimal ONE_HUNDRED = new BigDecimal ("100");

    public BinaryCloseOrderVisitor ()
    {
    }

    @Override
    public void update ()
    {
        super.update ();
        // Profit or loss is computed after the base update, reading the model's quantity and
        // ticket price as they stand at that point.
        updateProfitLoss ();
    }

    @Override
    protected boolean isValid ()
    {
        // Requires each value that the close calculations and checks read to be non-null, on top
        // of the base checks.
        return super.isValid ()
               && model.getQuantity () != null
               && model.getTicketPrice () != null
               && model.getMinimumQuantity () != null
               && model.getMaximumQuantity () != null
               && model.getMaxTradeSizeProportion () != null
               && model.getAccountBalanceProvider ().getAvailableEquity () != null
               && model.getAccountBalanceProvider ().getCashBalance () != null;
    }

    @Override
    protected void updateQuantity (BigDecimal quantity)
    {
        // A null request reuses the quantity already in the model; if that is null too, nothing
        // changes.
        if (quantity == null)
        {
            quantity = model.getQuantity ();
        }
        if (quantity == null)
        {
            return;
        }

        BigDecimal binaryMinStakeSize = model.getProductProvider ().getBinaryMinStakeSize ();
        BigDecimal binaryMaxStakeSize = model.getProductProvider ().getBinaryMaxStakeSize ();

        // Clamps to the product's stake limits, each applied only when it is set; with a min of 1
        // and a max of 100, a request of 0.5 becomes 1 and a request of 150 becomes 100.
        if (binaryMinStakeSize != null && quantity.compareTo (binaryMinStakeSize) < 0)
        {
            model.updateQuantity (binaryMinStakeSize);
        }
        else if (binaryMaxStakeSize != null && quantity.compareTo (binaryMaxStakeSize) > 0)
        {
            model.updateQuantity (binaryMaxStakeSize);
        }
        else
        {
            model.updateQuantity (quantity);
        }

        // The quantity to close can't exceed the total quantity of the open orders
        BigDecimal totalOrderQuantity = BigDecimal.ZERO;
        for (BinaryOrderProvider binaryOrder : model.getOrders ())
        {
            totalOrderQuantity = totalOrderQuantity.add (binaryOrder.getQuantity ());
        }

        // This cap runs after the stake clamp, so it takes precedence: with open orders of 3 and
        // 4, a request of 20 is stored as 20 and then cut to 7, even if that total is below the
        // minimum stake.
        if (model.getQuantity () == null || model.getQuantity ().compareTo (totalOrderQuantity) > 0)
        {
            model.updateQuantity (totalOrderQuantity);
        }
    }

    private void updateProfitLoss ()
    {
        BigDecimal quantityProfitLoss = model.getQuantity ();
        BigDecimal profitLoss = BigDecimal.ZERO;
        BigDecimal profitLossQuantityCount = BigDecimal.ZERO;
        ListIterator<BinaryOrderProvider> iterator;
        // Walk the orders from the last one, taking a pro-rata share of the order that crosses the quantity
        for (iterator = model.getOrders ().listIterator (model.getOrders ().size ());iterator.hasPrevious ();)
        {
            BinaryOrderProvider order = iterator.previous ();
            BigDecimal orderQuantity = order.getQuantity ();
            BigDecimal orderProfitLsos = profitLossForOrder (order);

            if (profitLossQuantityCount.add (orderQuantity).compareTo (quantityProfitLoss) > 0)
            {
                BigDecimal quantityOverCurrentOrder = quantityProfitLoss.subtract (profitLossQuantityCount);
                // The share is rounded half-up to 8 places before it scales the order's profit or
                // loss.
                BigDecimal divisor = quantityOverCurrentOrder.divide (orderQuantity, 8, BigDecimal.ROUND_HALF_UP);
                profitLoss = orderProfitLsos.multiply (divisor).add (profitLoss);
                break;
            }

            profitLoss = orderProfitLsos.add (profitLoss);
            profitLossQuantityCount = profitLossQuantityCount.add (orderQuantity);
        }

        // If the close quantity covers every order, the loop ends without a break and the full sum
        // is used; the result is rounded to 2 places.
        model.updateProfitLoss (MathUtil.round (profitLoss, 2));
    }

    private BigDecimal profitLossForOrder (BinaryOrderProvider order)
    {
        // Per order this is quantity × (open price − ticket price) × direction multiplier, e.g. 2
        // × (60 − 55) × 1 = 10.
        return order.getQuantity ().multiply (order.getOpenPrice ().subtract (model.getTicketPrice ())).multiply (model.getDirectionMultiplier ());
    }

    public BigDecimal getAvgOpenPrice ()
    {
        // Quantity-weighted mean of the open prices, floored to 8 places: orders of 1 at 40 and 3
        // at 60 give 220 / 4 = 55. With no orders the divisor is zero, and BigDecimal.divide
        // throws ArithmeticException.
        BigDecimal quantityTotal = BigDecimal.ZERO;
        BigDecimal prizeTotal = BigDecimal.ZERO;
        for (BinaryOrderProvider order : model.getOrders ())
        {
            quantityTotal = quantityTotal.add (order.getQuantity ());
            prizeTotal = prizeTotal.add (order.getOpenPrice ().multiply (order.getQuantity ()));
        }
        return prizeTotal.divide (quantityTotal, 8, RoundingMode.FLOOR);
    }

    @Override
    protected void updateAmount ()
    {
        // A sell close gets quantity × ticket price and any other close gets quantity × (100 −
        // ticket price); for quantity 2 at price 30 that is 60 or 140. The sign is positive,
        // unlike the new-order amount.
        if(model.getDirection () == Direction.SELL) {
            model.updateAmount (model.getQuantity ().multiply (model.getTicketPrice ()));
        }
        else
        {
            model.updateAmount (model.getQuantity ().multiply (ONE_HUNDRED.subtract (model.getTicketPrice ())));
        }
    }
}
