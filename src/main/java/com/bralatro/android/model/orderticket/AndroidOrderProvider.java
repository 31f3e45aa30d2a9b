/*
 * Adapts one PlacedOrder to the StandardOrderProvider interface so shared order-ticket code can
 * read an existing order or trade. Most getters forward to the wrapped order on each call, so the
 * values follow the order as it changes. A few getters translate instead: getStopLoss chooses the
 * guaranteed price or scales a trailing distance, getOrderState derives the ticket state from the
 * order type, and the two triggering-side getters map enum constants case by case. Anything passed
 * to setOrderState is discarded, and getStrikePrice always returns null.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.Date;

@Deprecated
public class AndroidOrderProvider implements StandardOrderProvider {

    /**
     * The wrapped order is set once in the constructor and never replaced. Every getter except
     * getStrikePrice reads from it live.
     */
    private final PlacedOrder order;

    /**
     * The order is not null-checked, so a null order makes nearly every getter throw
     * NullPointerException.
     */
    public AndroidOrderProvider(PlacedOrder order) {
        this.order = order;
    }

    public PlacedOrder getOrder() {
        return order;
    }

    /**
     * This has no effect. The state reported back always comes from the order's type in
     * getOrderState, never from a value set here.
     */
    @Override
    public void setOrderState(ParentOrderState state) {
    }

    @Override
    public String getOrderId() {
        return order.getOrderId();
    }

    @Override
    public String getProductKey() {
        // The product key is the string form of the order's product code.
        return order.getProductCode().toString();
    }

    @Override
    public Direction getDirection() {
        // The two direction enums are matched by constant name. A name missing from Direction
        // makes valueOf throw IllegalArgumentException.
        return Direction.valueOf(order.getDirection().name());
    }

    @Override
    public BigDecimal getQuantity() {
        return order.getQuantity();
    }

    @Override
    public int getDesignator() {
        return order.getDesignator();
    }

    @Override
    public BigDecimal getOpenPrice() {
        return order.getOpenPrice();
    }

    @Override
    public BigDecimal getOpenInstrumentPrice() {
        return order.getOpenInstrumentPrice();
    }

    @Override
    public Date getOpenTime() {
        // The opening time reported is the order's placement time.
        return order.getOrderTime();
    }

    @Override
    public BigDecimal getConditionalPrice() {
        return order.getConditionalPrice();
    }

    @Override
    public Date getValidTill() {
        return order.getValidTill();
    }

    @Override
    public BigDecimal getStopLossTrailingBestPrice() {
        // This returns the same value as getBestPrice.
        return order.getBestPrice();
    }

    @Override
    public Date getStopLossTrailingBestPriceTime() {
        return order.getStopLossTrailingBestPriceTime();
    }

    @Override
    public boolean getMandatoryStopLoss() {
        return order.getMandatoryStopLoss();
    }

    @Override
    public BigDecimal getMarginFxRateBid() {
        return order.getMarginFxRateBid();
    }

    @Override
    public BigDecimal getMarginFxRateAsk() {
        return order.getMarginFxRateAsk();
    }

    @Override
    public BigDecimal getOpenTradeAmountInReportingCcy() {
        return order.getOpenTradeAmountInReportingCcy();
    }

    @Override
    public BigDecimal getOpenTradeAmount() {
        return order.getOpenTradeAmount();
    }

    @Override
    public BigDecimal getPrice() {
        return order.getPrice();
    }

    @Override
    public BigDecimal getBoundaryPrice() {
        return order.getBoundaryPrice();
    }

    @Override
    public BigDecimal getStopLoss() {
        // A guaranteed stop wins over trailing and standard stops; the other two are checked only
        // when there is no guaranteed stop.
        if (order.isGuaranteedStopLoss()) {
            return order.getGuaranteedStopLossPrice();
        }

        // A trailing stop is returned multiplied by the product's point multiplier: a stored 0.5
        // with a multiplier of 100 gives 50. AndroidOrderTicketMessageAdapter divides trailing
        // points by the ticket's point multiplier when it sends a request.
        if (order.getIsTrailingStopLoss()) {
            // Trailing stop loss is scaled by the product's point multiplier
            return order.getStopLoss().multiply(order.getProduct().getPrice().getPointMultiplier());
        } else {
            return order.getStopLoss();
        }
    }

    @Override
    public BigDecimal getTakeProfit() {
        return order.getTakeProfit();
    }

    @Override
    public BigDecimal getBestPrice() {
        return order.getBestPrice();
    }

    @Override
    public boolean isTrailingStopLoss() {
        return order.getIsTrailingStopLoss();
    }

    @Override
    public boolean isGuarenteedStopLoss() {
        return order.isGuaranteedStopLoss();
    }

    @Override
    public boolean isForwardExpiry() {
        return order.getIsForwardExpiry();
    }

    @Override
    public ForwardExpiryType getForwardExpiryType() {
        return order.getExpiryType();
    }

    @Override
    public BigDecimal getStrikePrice() {
        // This always returns null, so callers that read a strike price from this provider must
        // handle null.
        return null;
    }

    @Override
    public boolean awaitingSalesTraderAction() {
        return order.getAwaitingSalesTraderAction();
    }

    @Override public ParentOrderState getOrderState() {
        // An unknown order type and any type not listed both fall back to MARKET, so this never
        // returns null.
        switch (order.getType()) {
            case OrderTypeUnknown:
                return ParentOrderState.MARKET;
            case OrderTypeLimit:
                return ParentOrderState.LIMIT;
            case OrderTypeMarket:
                return ParentOrderState.MARKET;
            case OrderTypeStopEntry:
                return ParentOrderState.STOP_ENTRY;
        }
        return ParentOrderState.MARKET;
    }

    @Override
    public BigDecimal getActivationQuantity() {
        return order.getActivationQuantity();
    }

    @Override
    public BigDecimal getGsloPremiumPerUnit() {
        return order.getGsloPremiumPerUnit();
    }

    @Override
    public BigDecimal getGsloPremiumFxRevalRate() {
        return order.getGsloPremiumFxRevalRate();
    }

    @Override
    public BigDecimal getGsloPremiumRefundPercentage() {
        return order.getGsloPremiumRefundPercentage();
    }

    @Override
    public BigDecimal getGsloPremiumAppToUnits() {
        return order.getGsloPremiumAppToUnits();
    }

    @Override
    public TriggeringSide getStopLossTriggeringSide() {
        // Constants are mapped one to one; any value not listed falls through to NONE.
        switch (order.getStopLossTriggeringSide()) {
            case NONE:
                return TriggeringSide.NONE;
            case ASK:
                return TriggeringSide.ASK;
            case MID:
                return TriggeringSide.MID;
            case BID:
                return TriggeringSide.BID;
        }
        return TriggeringSide.NONE;
    }

    @Override public TriggeringSide getStopEntryTriggeringSide() {
        // This uses the same one-to-one mapping as the stop-loss side, with NONE as the fallback.
        switch (order.getStopEntryTriggeringSide()) {
            case NONE:
                return TriggeringSide.NONE;
            case ASK:
                return TriggeringSide.ASK;
            case MID:
                return TriggeringSide.MID;
            case BID:
                return TriggeringSide.BID;
        }
        return TriggeringSide.NONE;
    }

    @Override
    public BigDecimal getProfitLoss() {
        return order.getProfitLoss(false);
    }
}
