/*
 * Holds an order ticket's market depth state: a ladder of price levels, the chosen buy and sell
 * level indexes, session high, low, open and close, a stale flag, and minimum stop distances and
 * premium. Most set* methods only dispatch a CHANGE_REQUEST OrderEvent, while the matching update*
 * methods write the field and dispatch a CHANGED event only when the value differs, so state moves
 * through the event dispatcher rather than by direct assignment. Ask and bid are never stored;
 * they are read from the ladder at the current level, falling back to shallower levels. An inner
 * OrderTicketPriceModel exposes the same fields through getPrice(), and setPrice batches a whole
 * quote between suspending and resuming ticket updates.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.OrderProvider;
import com.bralatro.common.providers.ProductProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.common.utils.math.BigDecimalMath;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Class holding common price depth information for orders.
 *
 * @param <T> Product provider.
 * @param <S> An order provider to get the default values and validation from.
 */
@SuppressWarnings("PMD.TooManyMethods")
public abstract class PriceDepthBaseOrderTicketModel<T extends ProductProvider, S extends OrderProvider> extends BasicBaseOrderModel<T, S> implements IPriceDepthOrderTicketModel<S> {

    /**
     * Session high, low, open and close are written only by the update* methods further down, each
     * of which fires its own CHANGED event.
     */
    private BigDecimal high;

    private BigDecimal low;

    private BigDecimal open;

    private BigDecimal close;

    private boolean priceStale;

    /**
     * Unlike most fields here this is assigned directly by its setter, with no event; the price
     * view reports 0 while it is null.
     */
    private Integer priceDecimalPoints;

    /**
     * Written directly by setPrice with no event, so listeners learn of a new quote id only
     * through the other events setPrice dispatches.
     */
    private Integer quoteId;

    /**
     * Index 0 is the top of the book (see getPriceLevel1); updatePriceLadder refills this same
     * list instance, so references handed out by getPriceLadder keep seeing current contents.
     */
    protected List<PriceLevelProvider> priceLadder = new ArrayList<>();

    /**
     * Ladder indexes used to pick the ask and bid; both start at the top level and change only
     * through updatePriceLevel and updateOppositePriceLevel.
     */
    private int buyPriceLevel = 0;

    private int sellPriceLevel = 0;

    /**
     * Hold the ask and bid as computed at the last update call, used only to skip repeated
     * notifications.
     */
    private BigDecimal previousAsk = null;

    private BigDecimal previousBid = null;

    /**
     * These stay null until the first update call and are passed through unchanged by the price
     * view.
     */
    private BigDecimal stopEntryMinDistance = null;

    private BigDecimal stopLossMinDistance = null;

    private BigDecimal gsloMinDistance = null;

    private BigDecimal gsloPremium = null;

    /**
     * A live view rather than a snapshot: every getter reads the outer fields on each call, so
     * values shift as the update* methods run.
     */
    private final OrderTicketPriceModel orderTicketPriceModel = new OrderTicketPriceModel() {
        @Override
        public Integer getQuoteId() {
            return quoteId;
        }

        @Override
        public boolean isValid() {
            // A quote counts as valid only when both sides resolve to a price at their current
            // levels.
            return getAskPrice() != null && getBidPrice() != null;
        }

        @Override
        public boolean isStale() {
            return priceStale;
        }

        @Override
        public int getPriceLevel() {
            // Chooses the level index of the ticket's own side, the buy level for a BUY ticket and
            // the sell level otherwise; getOppositePriceLevel is the mirror image.
            return (getDirection() == Direction.BUY) ? getBuyPriceLevel() : getSellPriceLevel();
        }

        @Override
        public int getOppositePriceLevel() {
            return (getDirection() == Direction.BUY) ? getSellPriceLevel() : getBuyPriceLevel();
        }

        @Override
        public int getBuyPriceLevel() {
            // Reads the raw stored level, so a subclass override of getBuyPriceLevel changes
            // getAskPrice but not what this view reports.
            return getUnderlyingBuyPriceLevel();
        }

        @Override
        public int getSellPriceLevel() {
            return getUnderlyingSellPriceLevel();
        }

        @Override
        public BigDecimal getBuyPrice() {
            return getAskPrice();
        }

        @Override
        public BigDecimal getSellPrice() {
            return getBidPrice();
        }

        @Override
        public BigDecimal getMidPrice() {
            // Division by two always ends in an exact decimal, so the unscaled divide cannot fail:
            // bid 1.1 and ask 1.2 give 2.3 / 2 = 1.15.
            return (getBidPrice() != null && getAskPrice() != null) ? getBidPrice().add(getAskPrice()).divide(new BigDecimal(2)) : null;
        }

        @Override
        public BigDecimal getBuyPrice(int ladderIndex) {
            // Indexes past the end give null; a negative index reaches List.get and throws.
            if (ladderIndex < priceLadder.size()) {
                return priceLadder.get(ladderIndex).getBuyPrice();
            }
            return null;
        }

        // Walks down from the requested level to the nearest level that exists and has a buy
        // price. With three levels and index 5 it recurses 5, 4, 3 and then returns level 2 if its
        // price is set, otherwise level 1; index 0 returns its value even when null.
        @Override
        public BigDecimal getMaxValidBuyPrice(int ladderIndex) {
            if (priceLadder == null || priceLadder.isEmpty()) {
                return null;
            }

            if (ladderIndex == 0) {
                return priceLadder.get(ladderIndex).getBuyPrice();
            }
            if (ladderIndex < priceLadder.size() && priceLadder.get(ladderIndex).getBuyPrice() != null) {
                return priceLadder.get(ladderIndex).getBuyPrice();
            }
            return getMaxValidBuyPrice(ladderIndex - 1);
        }

        @Override
        public BigDecimal getMaxValidSellPrice(int ladderIndex) {
            if (priceLadder == null || priceLadder.isEmpty()) {
                return null;
            }

            if (ladderIndex == 0) {
                return priceLadder.get(ladderIndex).getSellPrice();
            }
            if (ladderIndex < priceLadder.size() && priceLadder.get(ladderIndex).getSellPrice() != null) {
                return priceLadder.get(ladderIndex).getSellPrice();
            }
            return getMaxValidSellPrice(ladderIndex - 1);
        }

        @Override
        public BigDecimal getHigh() {
            return high;
        }

        @Override
        public BigDecimal getLow() {
            return low;
        }

        @Override
        public BigDecimal getOpen() {
            return open;
        }

        @Override
        public BigDecimal getClose() {
            return close;
        }

        @Override
        public BigDecimal getSellPrice(int ladderIndex) {
            if (ladderIndex < priceLadder.size()) {
                return priceLadder.get(ladderIndex).getSellPrice();
            }

            return null;
        }

        @Override
        public Integer getDecimalPoints() {
            return priceDecimalPoints != null ? priceDecimalPoints : 0;
        }

        @Override
        public BigDecimal getSpread() {
            // Spread in points: bid 1.1000, ask 1.1002 and multiplier 10000 give 0.0002 * 10000 =
            // 2.0000. Any missing input yields zero rather than null.
            if (getBidPrice() != null && getAskPrice() != null && getPointMultiplier() != null) {
                return getAskPrice().subtract(getBidPrice()).multiply(getPointMultiplier());
            }
            return BigDecimal.ZERO;
        }

        @Override
        public List<PriceLevelProvider> getPriceLadder() {
            return priceLadder;
        }

        @Override
        public BigDecimal getStopLossMinDistance() {
            return stopLossMinDistance;
        }

        @Override
        public BigDecimal getStopEntryMinDistance() {
            return stopEntryMinDistance;
        }

        @Override
        public BigDecimal getGSLOMinDistance() {
            return gsloMinDistance;
        }

        @Override
        public BigDecimal getGSLOPremium() {
            return gsloPremium;
        }
    };

    public PriceDepthBaseOrderTicketModel(Direction direction,
                                          OrderType orderType,
                                          T productProvider,
                                          SettingsProvider settingsProvider) {
        super(direction, orderType, productProvider, settingsProvider);
    }

    @Override
    public BigDecimal getMarketPrice() {
        // A buyer pays the ask and a seller receives the bid, so the ticket's market price follows
        // its direction.
        return getDirection().equals(Direction.BUY) ? getAskPrice() : getBidPrice();
    }

    public BigDecimal getTicketPrice() {
        return getMarketPrice();
    }

    @Override
    public BigDecimal getMarketPriceLevel1() {
        // Always reads the top ladder entry, ignoring the current price level, so this can differ
        // from getMarketPrice for larger quantities.
        PriceLevelProvider priceLevel1 = getPriceLevel1();
        if (priceLevel1 != null) {
            return getDirection().equals(Direction.BUY) ? priceLevel1.getBuyPrice() : priceLevel1.getSellPrice();
        }
        return null;
    }

    @Override
    public BigDecimal getOppositeMarketPrice() {
        return getDirection().equals(Direction.BUY) ? getBidPrice() : getAskPrice();
    }

    @Override
    public BigDecimal getOppositeMarketPriceLevel1() {
        PriceLevelProvider priceLevel1 = getPriceLevel1();
        if (priceLevel1 != null) {
            return getDirection().equals(Direction.BUY) ? priceLevel1.getSellPrice() : priceLevel1.getBuyPrice();
        }
        return null;
    }

    public PriceLevelProvider getPriceLevel1() {
        if (priceLadder != null && !priceLadder.isEmpty()) {
            return priceLadder.get(0);
        }
        return null;
    }

    /**
     * Overridable hooks used by getAskPrice and getBidPrice; the underlying getters return the
     * stored indexes and are what setPrice and the price view use.
     */
    protected int getBuyPriceLevel() {
        return getUnderlyingBuyPriceLevel();
    }

    protected int getSellPriceLevel() {
        return getUnderlyingSellPriceLevel();
    }

    protected int getUnderlyingBuyPriceLevel() {
        return buyPriceLevel;
    }

    protected int getUnderlyingSellPriceLevel() {
        return sellPriceLevel;
    }

    /**
     * Does not store anything; the price is only requested through an event.
     */
    protected void setAskPrice(BigDecimal askPrice) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST, askPrice));
    }

    @Override
    public BigDecimal getAskPrice() {
        // Goes through getPrice(), which subclasses may override, rather than the final
        // getUnderlyingPrice.
        if (getPrice().getPriceLadder() != null && !getPrice().getPriceLadder().isEmpty()) {
            return getPrice().getMaxValidBuyPrice(getBuyPriceLevel());
        }
        return null;
    }

    /**
     * Notify a market price change for a new ask price.
     *
     * @param ask - ask price
     */
    public void updateAskPrice(BigDecimal ask) {
        // compareTo ignores scale, so 1.10 and 1.1 count as the same ask. Once previousAsk is set,
        // ask must be non-null because compareTo(null) throws.
        if (previousAsk != null && previousAsk.compareTo(ask) == 0) {
            return;
        }
        // Records the ask as computed from the ladder at this moment, not the argument.
        previousAsk = getAskPrice();
        // For a BUY ticket the ask is its own market price; for a SELL ticket it is the opposite
        // price.
        triggerMarketPriceUpdate(ask, getDirection() == Direction.BUY);
    }

    /**
     * The value passed may be an ask or a bid depending on the caller; forBuy only selects which
     * of the two events carries it.
     */
    protected void triggerMarketPriceUpdate(BigDecimal askPrice, boolean forBuy) {
        if (forBuy) {
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED, askPrice));
        } else {
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED, askPrice));
        }
    }

    protected void setBidPrice(BigDecimal bidPrice) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_BID_PRICE_VALUE_CHANGE_REQUEST, bidPrice));
    }

    @Override
    public BigDecimal getBidPrice() {
        if (getPrice().getPriceLadder() != null && !getPrice().getPriceLadder().isEmpty()) {
            return getPrice().getMaxValidSellPrice(getSellPriceLevel());
        }
        return null;
    }

    /**
     * Notify a market price change for a new bid price.
     *
     * @param bid bid price
     */
    public void updateBidPrice(BigDecimal bid) {
        if (previousBid != null && previousBid.compareTo(bid) == 0) {
            return;
        }
        previousBid = getBidPrice();
        // Mirror of updateAskPrice: the bid is the market price for a SELL ticket and the opposite
        // price for a BUY ticket.
        triggerMarketPriceUpdate(bid, getDirection() == Direction.SELL);
    }

    public void setPriceDecimalPoints(Integer priceDecimalPoints) {
        this.priceDecimalPoints = priceDecimalPoints;
    }

    @Override
    public boolean isPriceStale() {
        return priceStale;
    }

    public void setPriceStale(boolean stale) {
        // The event value is null and the flag travels as the third argument.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STALE_CHANGE_REQUEST, null, stale));
    }

    public void updatePriceStale(boolean stale) {
        // Fires only on a real transition, so repeated identical stale flags stay silent.
        if (priceStale != stale) {
            priceStale = stale;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STALE_CHANGED, null, stale));
        }
    }

    public void setStopEntryMinDistance(BigDecimal stopEntryMinDistance) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGE_REQUEST, stopEntryMinDistance));
    }

    /**
     * Update stop entry Min Distance
     *
     * @param stopEntryMinDistance min distance
     */
    public void updateStopEntryMinDistance(BigDecimal stopEntryMinDistance) {
        // Returns early when MathUtil.isEqual reports no change, so repeated values never fire a
        // CHANGED event; the same guard appears in the other three distance and premium updates.
        if (MathUtil.isEqual(this.stopEntryMinDistance, stopEntryMinDistance)) {
            return;
        }

        this.stopEntryMinDistance = stopEntryMinDistance;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGED, stopEntryMinDistance));
    }

    public void setStopLossMinDistance(BigDecimal stopLossMinDistance) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGE_REQUEST, stopLossMinDistance));
    }

    /**
     * Update stop loss min distance
     *
     * @param stopLossMinDistance min distance
     */
    public void updateStopLossMinDistance(BigDecimal stopLossMinDistance) {
        if (MathUtil.isEqual(this.stopLossMinDistance, stopLossMinDistance)) {
            return;
        }

        this.stopLossMinDistance = stopLossMinDistance;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGED, stopLossMinDistance));
    }

    public void setGSLOMinDistance(BigDecimal gsloMinDistance) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_GSLO_MIN_DIST_CHANGE_REQUEST, gsloMinDistance));
    }

    /**
     * Update gslo min distance
     *
     * @param gsloMinDistance min distance
     */
    public void updateGSLOMinDistance(BigDecimal gsloMinDistance) {
        if (MathUtil.isEqual(this.gsloMinDistance, gsloMinDistance)) {
            return;
        }

        this.gsloMinDistance = gsloMinDistance;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_GSLO_MIN_DIST_CHANGED, gsloMinDistance));
    }

    public void setGSLOPremium(BigDecimal gsloPremium) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_GSLO_PREMIUM_CHANGE_REQUEST, gsloPremium));
    }

    /**
     * Update gslo premium
     *
     * @param gsloPremium premium
     */
    public void updateGSLOPremium(BigDecimal gsloPremium) {
        if (MathUtil.isEqual(this.gsloPremium, gsloPremium)) {
            return;
        }

        this.gsloPremium = gsloPremium;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_GSLO_PREMIUM_CHANGED, gsloPremium));
    }

    /**
     * Counts consecutive levels from the top whose volume is below the inherited quantity, then
     * clamps to the last index. With quantity 250 and volumes 100, 200, 500 it reaches level 2;
     * with quantity 1000 it would reach 3 and is clamped to 2. A null quantity or volume stops the
     * count.
     */
    protected int calculateCurrentPriceLevel(BigDecimal multiplier) {
        int priceLevel = 0;

        if (priceLadder != null && !priceLadder.isEmpty()) {
            for (PriceLevelProvider priceLevelProvider : priceLadder) {
                // A multiplier of exactly one selects buy volumes and any other value selects sell
                // volumes, so negating a multiplier switches sides.
                BigDecimal volume = multiplier.compareTo(BigDecimal.ONE) == 0 ? priceLevelProvider.getBuyVolume() : priceLevelProvider.getSellVolume();

                if (quantity != null && volume != null && quantity.compareTo(volume) > 0) {
                    priceLevel++;
                } else {
                    break;
                }
            }

            if (priceLevel >= priceLadder.size()) {
                priceLevel = priceLadder.size() - 1;
            }
        }

        return priceLevel;
    }

    /**
     * Sets the level for the ticket's own side; updateOppositePriceLevel below sets the other side
     * and fires a separate event type.
     */
    public void updatePriceLevel(int level) {
        if (getDirection() == Direction.BUY) {
            if (buyPriceLevel != level) {
                buyPriceLevel = level;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LEVEL_CHANGED, null));
            }
        } else {
            if (sellPriceLevel != level) {
                sellPriceLevel = level;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LEVEL_CHANGED, null));
            }
        }
    }

    public void updateOppositePriceLevel(int level) {
        if (getDirection() == Direction.BUY) {
            if (sellPriceLevel != level) {
                sellPriceLevel = level;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGED, null));
            }
        } else {
            if (buyPriceLevel != level) {
                buyPriceLevel = level;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGED, null));
            }
        }
    }

    public void updateHigh(BigDecimal value) {
        if (!MathUtil.isEqual(high, value)) {
            high = value;
            // The new value is passed as both the second and third event arguments, as in the
            // other three session price updates.
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_HIGH_PRICE_VALUE_CHANGED, value, value));
        }
    }

    public void updateLow(BigDecimal value) {
        if (!MathUtil.isEqual(low, value)) {
            low = value;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_LOW_PRICE_VALUE_CHANGED, value, value));
        }
    }

    public void updateOpen(BigDecimal value) {
        if (!MathUtil.isEqual(open, value)) {
            open = value;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPEN_PRICE_VALUE_CHANGED, value, value));
        }
    }

    public void updateClose(BigDecimal value) {
        if (!MathUtil.isEqual(close, value)) {
            close = value;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_CLOSE_PRICE_VALUE_CHANGED, value, value));
        }
    }

    public BigDecimal getHigh() {
        return high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public BigDecimal getClose() {
        return close;
    }

    @Override
    public Integer getPriceNumberOfDecimals() {
        return getProductProvider().getPriceNumberOfDecimals();
    }

    @Override
    public Integer getPriceHighlightedNumberOfDecimals() {
        if (getPriceNumberOfDecimals() != null && getPointMultiplier() != null) {
            // The highlighted digits are the decimals left after removing the point scale: with 5
            // decimals and a log10Fast result of 4, one digit is highlighted. Results below zero
            // or above the total are reported as 0.
            int decimals = getPriceNumberOfDecimals() - BigDecimalMath.log10Fast(getPointMultiplier(), 0).intValue();
            return (decimals < 0 || decimals > getPriceNumberOfDecimals()) ? 0 : decimals;
        }
        return 0;
    }

    public Integer getQuoteId() {
        return quoteId;
    }

    @Override
    public OrderTicketPriceModel getPrice() {
        return orderTicketPriceModel;
    }

    /**
     * Set the price state of the ticket.
     * @param quoteId quote id of price
     * @param priceLadder price ladder
     * @param priceDecimalPoints price decimal points
     * @param stale stale price flag
     * @param stopEntryMinDist - minimum stop entry distance
     * @param stopLossMinDist - minimum stop loss distance
     * @param gsloMinDist - minimum GSLO distance
     * @param gsloPremium - GSLO premium
     */
    public void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder, Integer priceDecimalPoints, Boolean stale, BigDecimal stopEntryMinDist, BigDecimal stopLossMinDist, BigDecimal gsloMinDist, BigDecimal gsloPremium) {
        try {
            // Updates stay suspended for the whole batch, and the finally block resumes them even
            // if an event handler throws.
            suspendOrderTicketUpdates();

            this.quoteId = quoteId;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LADDER_CHANGE_REQUEST, null, priceLadder));
            if (priceDecimalPoints != null) {
                setPriceDecimalPoints(priceDecimalPoints);
            }
            if (stale != null) {
                setPriceStale(stale);
            }
            if (stopEntryMinDist != null) {
                setStopEntryMinDistance(stopEntryMinDist);
            }
            if (stopLossMinDist != null) {
                setStopLossMinDistance(stopLossMinDist);
            }
            if (gsloMinDist != null) {
                setGSLOMinDistance(gsloMinDist);
            }
            if (gsloPremium != null) {
                setGSLOPremium(gsloPremium);
            }

            // Runs after the ladder request, so it reads whatever ladder that request's handling
            // put in place, priced at the stored levels.
            if (!getUnderlyingPrice().getPriceLadder().isEmpty()) {
                setAskPrice(getUnderlyingPrice().getMaxValidBuyPrice(getUnderlyingBuyPriceLevel()));
                setBidPrice(getUnderlyingPrice().getMaxValidSellPrice(getUnderlyingSellPriceLevel()));
            }

            // The own side uses the direction multiplier and the opposite side its negation, so
            // each level request is computed from the other side's volumes.
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, calculateCurrentPriceLevel(getDirectionMultiplier())));
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null, calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
        } finally {
            resumeOrderTicketUpdates();
        }
    }

    /**
     * Final, so it always returns the base view even where a subclass overrides getPrice.
     */
    protected final OrderTicketPriceModel getUnderlyingPrice() {
        return orderTicketPriceModel;
    }

    public RevalRate getRevalRate() {
        // The base model reports a neutral revaluation rate of one for every component.
        return new RevalRate(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
    }

    public void updatePriceLadder(List<PriceLevelProvider> priceLadder) {
        // Clearing before copying means passing this model's own list leaves it empty, and a null
        // argument throws after the list is already cleared.
        this.priceLadder.clear();
        this.priceLadder.addAll(priceLadder);
        // The event carries the caller's list, not the internal copy.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LADDER_CHANGED, null, priceLadder));
    }

    public List<PriceLevelProvider> getUnderlyingPriceLadder() {
        return priceLadder;
    }

    public void updateKnockOutsPriceLadder(List<PriceLevelProvider> priceLadder) {
        // do nothing
    }
}
