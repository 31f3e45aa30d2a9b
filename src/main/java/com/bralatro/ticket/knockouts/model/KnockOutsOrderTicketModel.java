/*
 * Provides the shared order-ticket model for knock-out products, built on the standard
 * OrderTicketModel with its own visitors, price ladder and price view. The constructor and every
 * later updateVisitors call rebuild six visitors from OrderTicketVisitorFactory, keyed on the
 * KNOCKOUTS designator, the parent state (always MARKET here) and the order type. Buy and sell
 * prices come from knockoutsPriceLadder through the inner price model that getPrice returns.
 * Underlying ask and bid prices and the minimum distances come from the parent's price model via
 * super.getPrice(). Several setters only dispatch an OrderEvent and do not change state directly.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.IOrderCosts;
import com.bralatro.ticket.common.model.OrderCosts;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class KnockOutsOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel
{
    private OrderTicketResultModel orderTicketResult;
    private IVisitor<OrderTicketModel> priceVisitor;
    private IVisitor<OrderTicketModel> orderVisitor;
    private IVisitor<OrderTicketModel> leverageVisitor;
    private IVisitor<OrderTicketModel> strikeListVisitor;
    private IVisitor<OrderTicketModel> orderCostVisitor;
    /**
     * Chooses which strike-list visitor the factory hands back in updateVisitors; change it
     * through updateGenerateKnockoutsListFlag so the visitors are rebuilt.
     */
    private boolean generateStrikeList = false;
    private IVisitor<OrderTicketModel> clientStateParameterVisitor;
    /**
     * Inner-class instance, so it reads this model's ladder, prices and direction live rather than
     * holding copies.
     */
    private KnockOutsOrderTicketPriceModel knockOutsOrderTicketPriceModel = new KnockOutsOrderTicketPriceModel();
    /**
     * Starts empty, so arePricesSet is false and the max-valid price lookups return null until
     * updateKnockOutsPriceLadder supplies a ladder.
     */
    private List<PriceLevelProvider> knockoutsPriceLadder = new ArrayList<>();

    /**
     * Package-private and fixes the quantity designator to KNOCKOUTS, so only subclasses in this
     * package can build a ticket.
     */
    KnockOutsOrderTicketModel(Direction direction, OrderType type, List<StandardOrderProvider> orders, StandardProductProvider productProvider, SettingsProvider settingsProvider)
    {
        super(QuantityDesignator.KNOCKOUTS, direction, type, orders, productProvider, settingsProvider);
        // Runs once the fields of this class are initialised; a subclass that copies order values
        // afterwards must call updateVisitors again, as the modify ticket does.
        this.updateVisitors(true);
    }

    /**
     * Rebuilds the visitors in a fixed order: leverage, order, price, strike list, order cost,
     * client state. For each one, the previous visitor has leave called before it is replaced, so
     * it stops acting on this model before the new one visits.
     */
    @Override
    public void updateVisitors(boolean maintainValidations)
    {
        super.updateVisitors(maintainValidations);

        if (leverageVisitor != null)
        {
            leverageVisitor.leave();
        }
        leverageVisitor = OrderTicketVisitorFactory.getInstance().getLeverageVisitor(getDesignator(), getParentOrderState(), getOrderType(), getLeverageBase());
        leverageVisitor.visit(this);

        if (orderVisitor != null)
        {
            orderVisitor.leave();
        }
        orderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor(getDesignator(), getParentOrderState(), getOrderType());
        orderVisitor.visit(this);

        if (priceVisitor != null)
        {
            priceVisitor.leave();
        }
        priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(getDesignator(), getParentOrderState(), getOrderType());
        priceVisitor.visit(this);

        if (strikeListVisitor != null)
        {
            strikeListVisitor.leave();
        }
        strikeListVisitor = OrderTicketVisitorFactory.getInstance().getKnockOutsStrikeListVisitor(getGenerateStrikeList());
        strikeListVisitor.visit(this);

        if (orderCostVisitor != null)
        {
            orderCostVisitor.leave();
        }
        orderCostVisitor = OrderTicketVisitorFactory.getInstance().getOrderCostVisitor(getDesignator(), getParentOrderState(), getOrderType());
        orderCostVisitor.visit(this);

        if (clientStateParameterVisitor != null)
        {
            clientStateParameterVisitor.leave();
        }

        // The factory may return no client-state visitor for a given combination, so this is the
        // only visitor whose visit call is null-guarded.
        clientStateParameterVisitor = OrderTicketVisitorFactory.getInstance().getClientStateParameterVisitor(getDesignator(), getParentOrderState(), getOrderType());

        if (clientStateParameterVisitor != null)
        {
            clientStateParameterVisitor.visit(this);
        }

    }

    private boolean getGenerateStrikeList()
    {
        return generateStrikeList;
    }

    @Override
    public void updateGenerateKnockoutsListFlag(boolean generateStrikeList)
    {
        // Repeated calls with the same value do nothing. The flag is stored before the event is
        // sent, so a visitor rebuild triggered by the event picks the matching strike-list
        // visitor.
        if (generateStrikeList != this.generateStrikeList)
        {
            this.generateStrikeList = generateStrikeList;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.UPDATE_VISITORS_MAINTAIN_VALIDATIONS, null));
        }
    }

    /**
     * Fixed at MARKET, so every factory lookup in updateVisitors uses the market state whatever
     * the parentOrderState field holds.
     */
    @Override
    public ParentOrderState getParentOrderState()
    {
        return ParentOrderState.MARKET;
    }

    @Override
    public void setRevaluatedAmount(BigDecimal revaluatedAmount)
    {
        // Nothing is stored here; a change request is dispatched with the amount cut to the
        // product's amount decimals, and listeners apply it.
        dispatchOrderEvent(new OrderEvent<>(
                ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST,
                truncateToNumberOfDecimals(revaluatedAmount, getProductProvider().getAmountNumberOfDecimals())
        ));
    }

    @Override
    public OrderTicketResultModel getOrderTicketResult()
    {
        return orderTicketResult;
    }

    @Override
    public void setOrderTicketResult(OrderTicketResultModel orderTicketResult)
    {
        // Stored before the completion event, so a listener reacting to
        // PARENT_ORDER_REQUEST_COMPLETE reads the new result.
        this.orderTicketResult = orderTicketResult;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ORDER_REQUEST_COMPLETE, null));
    }

    @Override
    public BigDecimal getMaxTradeSizeProportion()
    {
        return BigDecimal.ONE;
    }

    @Override
    public RevalRate getRevalRate()
    {
        // A new rate with all three parts at one is created on each call.
        return new RevalRate(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
    }

    @Override
    public void updateQuantity(BigDecimal quantity)
    {
        super.updateQuantity(quantity);

        // After the quantity changes, the price level for this side is recalculated with the
        // direction multiplier. The opposite side uses the negated multiplier, so a multiplier of
        // 1 gives -1 for the second request.
        dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST,
                null, calculateCurrentPriceLevel(getDirectionMultiplier())));
        dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST,
                null, calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
    }

    @Override
    public void updateKnockOutsPriceLadder(List<PriceLevelProvider> knockoutsPriceLadder)
    {
        // Keeps the caller's list reference, so later changes to that list show up in the price
        // model and in arePricesSet.
        this.knockoutsPriceLadder = knockoutsPriceLadder;
    }

    @Override
    public void setPrice(Price price)
    {
        try
        {
            // Updates are suspended so that the parent price change and both market-price triggers
            // land as one batch; the finally block resumes them even if a step throws.
            suspendOrderTicketUpdates();
            super.setPrice(price);
            // The flag is true only for the side that matches the ticket direction: for BUY the
            // buy-side trigger gets true and the sell-side trigger gets false.
            triggerMarketPriceUpdate(super.getPrice().getMaxValidBuyPrice(getUnderlyingBuyPriceLevel()), getDirection() == Direction.BUY);
            triggerMarketPriceUpdate(super.getPrice().getMaxValidSellPrice(getUnderlyingSellPriceLevel()), getDirection() == Direction.SELL);
        }
        finally
        {
            resumeOrderTicketUpdates();
        }
    }

    /**
     * Knockouts model has custom price verification
     */
    public boolean arePricesSet()
    {
        // Requires a non-empty ladder, both levels inside it and a buy price at the buy level and
        // a sell price at the sell level. For example, with a ladder of three rows a level of 3
        // makes this false even if every row is filled. The levels are direction-swapped by
        // getBuyPriceLevel and getSellPriceLevel below.
        return knockoutsPriceLadder != null && !knockoutsPriceLadder.isEmpty()
                && getBuyPriceLevel() >= 0 && getBuyPriceLevel() < knockoutsPriceLadder.size()
                && getSellPriceLevel() >= 0 && getSellPriceLevel() < knockoutsPriceLadder.size()
                && knockoutsPriceLadder.get(getBuyPriceLevel()).getBuyPrice() != null
                && knockoutsPriceLadder.get(getSellPriceLevel()).getSellPrice() != null;
    }

    @Override
    public BigDecimal getMarketPrice()
    {
        // BUY opens at the underlying ask and SELL at the bid; getOppositeMarketPrice takes the
        // other side.
        return getDirection().equals(Direction.BUY) ? getUnderlyingAskPrice() : getUnderlyingBidPrice();
    }

    @Override
    public BigDecimal getOppositeMarketPrice()
    {
        return getDirection().equals(Direction.BUY) ? getUnderlyingBidPrice() : getUnderlyingAskPrice();
    }

    @Override
    public OrderTicketPriceModel getPrice()
    {
        return knockOutsOrderTicketPriceModel;
    }

    @Override
    public IOrderCosts getOrderCosts()
    {
        BigDecimal placementPremium = getPlacementPremium();
        BigDecimal commission = getCommission();
        // Falls back to the parent's costs only when both values are missing. If just one is set,
        // the new OrderCosts carries the other as null.
        if (placementPremium == null && commission == null)
        {
            return super.getOrderCosts();
        }
        else
        {
            return new OrderCosts(commission, placementPremium);
        }
    }

    protected BigDecimal getUnderlyingAskPrice()
    {
        // Checks the parent price model's ladder and returns null when it is missing or empty;
        // otherwise it takes the max valid buy price at the underlying buy level.
        if (super.getPrice().getPriceLadder() != null && !super.getPrice().getPriceLadder().isEmpty())
        {
            return super.getPrice().getMaxValidBuyPrice(getUnderlyingBuyPriceLevel());
        }
        return null;
    }

    protected BigDecimal getUnderlyingBidPrice()
    {
        if (super.getPrice().getPriceLadder() != null && !super.getPrice().getPriceLadder().isEmpty())
        {
            return super.getPrice().getMaxValidSellPrice(getUnderlyingSellPriceLevel());
        }
        return null;
    }

    @Override
    protected int getBuyPriceLevel()
    {
        // For a SELL ticket the buy and sell levels are swapped, so the buy level reads the
        // underlying sell level. getSellPriceLevel mirrors this.
        return getDirection() == Direction.BUY ? super.getUnderlyingBuyPriceLevel() : super.getUnderlyingSellPriceLevel();
    }

    @Override
    protected int getSellPriceLevel()
    {
        return getDirection() == Direction.BUY ? super.getUnderlyingSellPriceLevel() : super.getUnderlyingBuyPriceLevel();
    }

    @Override
    public Integer getPointsNumberOfDecimals()
    {
        // Point decimals follow the highlighted price decimals, and getDecimalPoints in the inner
        // model turns null into 0.
        return getPriceHighlightedNumberOfDecimals();
    }

    @Override
    public boolean isValid()
    {
        // A knock-out ticket also needs a strike price to be valid.
        return super.isValid() &&
                this.getStrikePrice() != null;
    }

    /**
     * Presents the outer model as an OrderTicketPriceModel. The open, high, low and close values
     * are always null, and ladder prices are read from knockoutsPriceLadder.
     */
    private class KnockOutsOrderTicketPriceModel implements OrderTicketPriceModel
    {
        @Override
        public Integer getQuoteId()
        {
            return KnockOutsOrderTicketModel.this.getQuoteId();
        }

        @Override
        public BigDecimal getOpen()
        {
            return null;
        }

        @Override
        public BigDecimal getHigh()
        {
            return null;
        }

        @Override
        public BigDecimal getLow()
        {
            return null;
        }

        @Override
        public BigDecimal getClose()
        {
            return null;
        }

        @Override
        public boolean isValid()
        {
            // Candlestick data isn't required, so have to ignore it
            return KnockOutsOrderTicketModel.this.getAskPrice() != null &&
                    KnockOutsOrderTicketModel.this.getBidPrice() != null;
        }

        @Override
        public boolean isStale()
        {
            return KnockOutsOrderTicketModel.this.isPriceStale();
        }

        @Override
        public int getPriceLevel()
        {
            // Level on the ticket's own side: BUY uses the underlying buy level and SELL uses the
            // sell level; getOppositePriceLevel returns the other one.
            if (KnockOutsOrderTicketModel.this.getDirection() == Direction.BUY)
            {
                return KnockOutsOrderTicketModel.this.getUnderlyingBuyPriceLevel();
            }
            else
            {
                return KnockOutsOrderTicketModel.this.getUnderlyingSellPriceLevel();
            }
        }

        @Override
        public int getOppositePriceLevel()
        {
            if (KnockOutsOrderTicketModel.this.getDirection() == Direction.BUY)
            {
                return KnockOutsOrderTicketModel.this.getUnderlyingSellPriceLevel();
            }
            else
            {
                return KnockOutsOrderTicketModel.this.getUnderlyingBuyPriceLevel();
            }
        }

        @Override
        public int getBuyPriceLevel()
        {
            return KnockOutsOrderTicketModel.this.getDirection() == Direction.BUY ?
                    KnockOutsOrderTicketModel.this.getUnderlyingBuyPriceLevel() : KnockOutsOrderTicketModel.this.getUnderlyingSellPriceLevel();
        }

        @Override
        public int getSellPriceLevel()
        {
            // Tests for SELL rather than BUY but gives the same swap as getBuyPriceLevel: SELL
            // reads the underlying buy level, and anything else reads the sell level.
            return KnockOutsOrderTicketModel.this.getDirection() == Direction.SELL ?
                    KnockOutsOrderTicketModel.this.getUnderlyingBuyPriceLevel() : KnockOutsOrderTicketModel.this.getUnderlyingSellPriceLevel();
        }

        @Override
        public BigDecimal getBuyPrice()
        {
            return KnockOutsOrderTicketModel.this.getAskPrice();
        }

        @Override
        public BigDecimal getSellPrice()
        {
            return KnockOutsOrderTicketModel.this.getBidPrice();
        }

        @Override
        public BigDecimal getMidPrice()
        {
            if (KnockOutsOrderTicketModel.this.getBidPrice() != null && KnockOutsOrderTicketModel.this.getAskPrice() != null)
            {
                // Dividing by 2 always terminates, so BigDecimal.divide without a MathContext
                // cannot throw here; for example, bid 10.1 and ask 10.3 give 20.4 / 2 = 10.2.
                return KnockOutsOrderTicketModel.this.getBidPrice().add(KnockOutsOrderTicketModel.this.getAskPrice()).divide(new BigDecimal(2));
            }
            return null;
        }

        @Override
        public BigDecimal getBuyPrice(int level)
        {
            // Returns null for a level at or past the end of the ladder, not the nearest valid
            // row.
            if (level < getPriceLadder().size())
            {
                return getPriceLadder().get(level).getBuyPrice();
            }
            return null;
        }

        @Override
        public BigDecimal getMaxValidBuyPrice(int level)
        {
            // Returns null while no ladder is set. For a level past the end, it recurses one level
            // down at a time until it reaches the last row: with three rows, level 5 tries 4 and
            // then 3 and returns row 2.
            if (knockoutsPriceLadder == null || knockoutsPriceLadder.isEmpty())
            {
                return null;
            }
            else
            {
                if (level == 0  )
                {
                    return getPriceLadder().get(level).getBuyPrice();
                }
                else
                {
                    if (level >= getPriceLadder().size())
                    {
                        return getMaxValidBuyPrice(level - 1);
                    }
                    else
                    {
                        return getPriceLadder().get(level).getBuyPrice();
                    }
                }
            }
        }

        @Override
        public BigDecimal getMaxValidSellPrice(int level)
        {
            // Same clamping as getMaxValidBuyPrice, but it reads sell prices.
            if (knockoutsPriceLadder == null || knockoutsPriceLadder.isEmpty())
            {
                return null;
            }
            else
            {
                if (level == 0  )
                {
                    return getPriceLadder().get(level).getSellPrice();
                }
                else
                {
                    if (level >= getPriceLadder().size())
                    {
                        return getMaxValidSellPrice(level - 1);
                    }
                    else
                    {
                        return getPriceLadder().get(level).getSellPrice();
                    }

                }
            }
        }

        @Override
        public BigDecimal getSellPrice(int level)
        {
            if (level < getPriceLadder().size())
            {
                return getPriceLadder().get(level).getSellPrice();
            }
            return null;
        }

        @Override
        public Integer getDecimalPoints()
        {
            Integer pointsNumberOfDecimals = KnockOutsOrderTicketModel.this.getPointsNumberOfDecimals();
            // Defaults to 0 decimals when the outer model has none set.
            return pointsNumberOfDecimals != null ? pointsNumberOfDecimals : 0;
        }

        @Override
        public BigDecimal getSpread()
        {
            // Spread is (ask - bid) × point multiplier: ask 10.3, bid 10.1 and multiplier 10 give
            // 2.0. It is zero when any of the three values is missing.
            if (KnockOutsOrderTicketModel.this.getBidPrice() != null
                    && KnockOutsOrderTicketModel.this.getAskPrice() != null
                    && KnockOutsOrderTicketModel.this.getPointMultiplier() != null)
            {
                return KnockOutsOrderTicketModel.this.getAskPrice().subtract(KnockOutsOrderTicketModel.this.getBidPrice()).multiply(
                        KnockOutsOrderTicketModel.this.getPointMultiplier());
            }
            return BigDecimal.ZERO;
        }

        @Override
        public List<PriceLevelProvider> getPriceLadder()
        {
            // Returns the outer ladder reference itself, so callers see the same list that
            // updateKnockOutsPriceLadder stored.
            return knockoutsPriceLadder;
        }

        @Override
        public BigDecimal getStopLossMinDistance()
        {
            // The distance and GSLO values come from the parent's price model, since the knock-out
            // ladder does not carry them.
            return KnockOutsOrderTicketModel.super.getPrice().getStopLossMinDistance();
        }

        @Override
        public BigDecimal getStopEntryMinDistance()
        {
            return KnockOutsOrderTicketModel.super.getPrice().getStopEntryMinDistance();
        }

        @Override
        public BigDecimal getGSLOMinDistance()
        {
            return KnockOutsOrderTicketModel.super.getPrice().getGSLOMinDistance();

        }

        @Override
        public BigDecimal getGSLOPremium()
        {
            return KnockOutsOrderTicketModel.super.getPrice().getGSLOPremium();
        }
    }
}
