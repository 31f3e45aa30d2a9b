/*
 * Wraps an order ticket model so that, while the model reports trading as suspended, market prices
 * read by the user interface come back null and the price ladder comes back empty. Ticket-level
 * getters test the flag themselves, and getPrice hands out a nested price proxy that makes the
 * same test through the outer instance before delegating. The test runs on each call, so hidden
 * values reappear as soon as the flag clears.
 */
package com.bralatro.ticket.standard.proxy;

import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Hides market prices from the user interface while trading is suspended.
 */
public class OrderTicketUserInterfaceProxy extends BaseOrderTicketUserInterfaceProxy {
    /**
     * Built once in the constructor and returned by every getPrice call. If the model later
     * replaced its price object, this proxy would still read the object it was built around.
     */
    private KnockOutsPriceModelUserInterfaceProxy price;

    /**
     * Hides only buy, sell, mid, maximum valid prices and the ladder. Spread, high, low, open,
     * close, quote id and level indices stay visible during suspension.
     */
    private class KnockOutsPriceModelUserInterfaceProxy extends BasePriceModelUserInterfaceProxy {
        private List<PriceLevelProvider> emptyPriceLadder = new ArrayList<>();

        KnockOutsPriceModelUserInterfaceProxy(OrderTicketPriceModel orderTicketPriceModel) {
            super(orderTicketPriceModel);
        }

        @Override
        public BigDecimal getMidPrice() {
            // For example, if suspended is true this returns null, and once it is false it returns
            // the wrapped mid price.
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getMidPrice();
        }

        @Override
        public BigDecimal getBuyPrice() {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getBuyPrice();
        }

        @Override
        public BigDecimal getMaxValidBuyPrice(int level) {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getMaxValidBuyPrice(level);
        }

        @Override
        public BigDecimal getMaxValidSellPrice(int level) {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getMaxValidSellPrice(level);
        }

        @Override
        public BigDecimal getSellPrice() {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getSellPrice();
        }

        @Override
        public List<PriceLevelProvider> getPriceLadder() {
            // An empty list is returned instead of null, so callers iterating the ladder during
            // suspension see zero levels.
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return this.emptyPriceLadder;
            }
            return super.getPriceLadder();
        }

        @Override
        public BigDecimal getBuyPrice(int level) {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getBuyPrice(level);
        }

        @Override
        public BigDecimal getSellPrice(int level) {
            if (OrderTicketUserInterfaceProxy.this.isTradingSuspended()) {
                return null;
            }
            return super.getSellPrice(level);
        }
    }

    /**
     * The super call runs first so that model is set before its price is read. The nested proxy
     * wraps the wrapped model's price object, not the result of this class's getPrice override.
     */
    public OrderTicketUserInterfaceProxy(IAdvancedOrderTicketModel orderTicketModel) {
        super(orderTicketModel);
        this.price = new KnockOutsPriceModelUserInterfaceProxy(this.model.getPrice());
    }

    @Override
    public BigDecimal getMarketPriceLevel1() {
        // A null result here cannot be told apart from a null that the wrapped model itself
        // returned.
        if (isTradingSuspended()) {
            return null;
        }
        return super.getMarketPriceLevel1();
    }

    @Override
    public BigDecimal getOppositeMarketPriceLevel1() {
        if (isTradingSuspended()) {
            return null;
        }
        return super.getOppositeMarketPriceLevel1();
    }

    @Override
    public BigDecimal getMarketPrice() {
        if (isTradingSuspended()) {
            return null;
        }
        return super.getMarketPrice();
    }

    @Override
    public BigDecimal getOppositeMarketPrice() {
        if (isTradingSuspended()) {
            return null;
        }
        return super.getOppositeMarketPrice();
    }

    @Override
    public BigDecimal getBidPrice() {
        if (isTradingSuspended()) {
            return null;
        }
        return super.getBidPrice();
    }

    @Override
    public BigDecimal getAskPrice() {
        if (isTradingSuspended()) {
            return null;
        }
        return super.getAskPrice();
    }

    @Override
    public KnockOutsPriceModelUserInterfaceProxy getPrice() {
        return this.price;
    }
}
