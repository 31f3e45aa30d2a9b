/*
 * Immutable snapshot of one order marker for the binaries chart. It holds the order's times,
 * strike prices, direction, cancel flag, settle and opening prices, and its related orders. Each
 * Date has a getter that returns epoch milliseconds, and each BigDecimal has one that returns a
 * double. Both kinds return 0 when the value is null, which is how a chart can read every marker
 * without null checks. The decimal-place count is the only field with a setter.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.orders.binary.model.IBinaryOrder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class BinariesChartMarkerDataModel {

    private final Date startTime;

    private final Date settleTime;

    private final Date execTime;

    private final BigDecimal strikePrice;

    private final BigDecimal strikePriceAdditional;

    private final int direction;

    private final boolean isCancelled;

    private final BigDecimal settlePrice;

    private final int chartIntervalSec;

    private final String orderId;

    /**
     * The only value with a setter, so the display precision can change after the marker is built.
     */
    private int priceNumberOfDP;

    /**
     * Keeps the caller's list reference, and the getter returns that same list.
     */
    private List<IBinaryOrder> relatedOrders;

    private final boolean priceOverridesMarker;

    private final BigDecimal openingPrice;

    /**
     * Takes every value as given without checks, so any Date or BigDecimal may be null.
     */
    public BinariesChartMarkerDataModel(Date startTime, Date settleTime, Date execTime, BigDecimal strikePrice, BigDecimal strikePriceAdditional,
                                        int direction, boolean is_cancelled, BigDecimal settlePrice, int chartIntervalSec,
                                        String orderId, int priceNumberOfDP, List<IBinaryOrder> relatedOrders, boolean priceOverridesMarker, BigDecimal openingPrice) {
        this.startTime = startTime;
        this.settleTime = settleTime;
        this.execTime = execTime;

        this.strikePrice = strikePrice;
        this.strikePriceAdditional = strikePriceAdditional;

        this.direction = direction;
        this.isCancelled = is_cancelled;

        this.settlePrice = settlePrice;
        this.chartIntervalSec = chartIntervalSec;
        this.orderId = orderId;

        this.priceNumberOfDP = priceNumberOfDP;

        this.relatedOrders = relatedOrders;

        this.priceOverridesMarker = priceOverridesMarker;

        this.openingPrice = openingPrice;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Returns 0 when startTime is null, so a missing time cannot be told apart from the epoch
     * itself.
     */
    public long getStartTimeMillis() {
        return dateToLongNullSafe(startTime);
    }

    public Date getSettleTime() {
        return settleTime;
    }

    public long getSettleTimeMillis() {
        return dateToLongNullSafe(settleTime);
    }

    public Date getExecTime() {
        return execTime;
    }

    public long getExecTimeMillis() {
        return dateToLongNullSafe(execTime);
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public double getStrikePriceDouble() {
        return decimalToDoubleNullSafe(strikePrice);
    }

    public BigDecimal getStrikePriceAdditional() {
        return strikePriceAdditional;
    }

    public double getStrikePriceAdditionalDouble() {
        return decimalToDoubleNullSafe(strikePriceAdditional);
    }

    public int getDirection() {
        return direction;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public double getSettlePriceDouble() {
        return decimalToDoubleNullSafe(settlePrice);
    }

    public int getChartIntervalSec() {
        return chartIntervalSec;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns getTime() of a non-null date, or 0 for null.
     */
    private long dateToLongNullSafe(Date date) {
        long ret = 0;
        if (date != null) {
            ret = date.getTime();
        }

        return ret;
    }

    /**
     * Returns 0.0 for null, so a missing price reads the same as a zero price. doubleValue may
     * round, so 1.23456789012345678 comes back as the nearest double.
     */
    private double decimalToDoubleNullSafe(BigDecimal val) {
        double ret = 0;
        if (val != null) {
            ret = val.doubleValue();
        }

        return ret;
    }

    public int getPriceNumberOfDP() {
        return priceNumberOfDP;
    }

    public void setPriceNumberOfDP(int priceNumberOfDP) {
        this.priceNumberOfDP = priceNumberOfDP;
    }

    public List<IBinaryOrder> getRelatedOrders() {
        return relatedOrders;
    }

    public boolean isPriceOverridesMarker() {
        return priceOverridesMarker;
    }

    public BigDecimal getOpeningPrice() {
        return openingPrice;
    }

    public double getOpeningPriceDouble() {
        return decimalToDoubleNullSafe(openingPrice);
    }
}
