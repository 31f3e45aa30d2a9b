/*
 * Keeps the latest streaming price state of a binary product and merges each price message into
 * it. updateWithPriceProto treats messages as deltas: scalar fields change only when the message
 * carries them, the dynamic configuration is created once and then updated, and the strike ladder
 * is either replaced or patched by position. After each merge the visible ladder is rebuilt from
 * the full one. The performance getters derive change figures from the mid and close prices.
 */
package com.bralatro.android.model.product;

import com.bralatro.iphone.api.protos.StreamingBinaryPriceProto;
import com.bralatro.iphone.api.protos.attributes.BinaryStrikePriceLadderProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BinaryProductPrice {

    private Date expiryTime; // Expiry Time
    private Date openTime; // Opening Time
    private BigDecimal midPrice; // Mid Price
    private BigDecimal previousSettlementPrice; // Previous Settlement Price
    private BigDecimal openPrice;
    private BigDecimal closePrice;
    private BigDecimal highPrice;
    private BigDecimal lowPrice;
    private boolean isStale;
    /**
     * Stays false until a message carries the flag; isStale likewise starts false by default.
     */
    private boolean isPreSettlement = false;
    /**
     * Set only from outside; updateWithPriceProto does not touch it.
     */
    private int updateMessageId;
    private List<BinaryStrikePriceLadderModel> strikePriceLadderAll = new ArrayList<>();
    /**
     * Subset of strikePriceLadderAll holding the same model objects, in the same order, limited to
     * levels with includeInLadder true.
     */
    private List<BinaryStrikePriceLadderModel> strikePriceLadderVisible = new ArrayList<>();
    private DynamicProductBinaryConfigurationModel dynamicPriceConfig;

    public Date getExpiryTime() {
        return expiryTime;
    }

    public Date getOpenTime() {
        return openTime;
    }

    public BigDecimal getMidPrice() {
        return midPrice;
    }

    public BigDecimal getPreviousSettlementPrice() {
        return previousSettlementPrice;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public BigDecimal getClosePrice() {
        return closePrice;
    }

    public BigDecimal getHighPrice() {
        return highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    public void setUpdateMessageId(int updateMessageId) {
        this.updateMessageId = updateMessageId;
    }

    public int getUpdateMessageId() {
        return updateMessageId;
    }

    public boolean isStale() {
        return isStale;
    }

    public Boolean getIsPreSettlement() {
        return isPreSettlement;
    }

    /**
     * Mid minus close, or null when either is null or zero. Mid 105 and close 100 give 5; mid 98
     * gives -2.
     */
    public BigDecimal getPerformancePoints(){
        final BigDecimal midPrice = getMidPrice();
        return !NumberUtils.isZeroOrNull(closePrice) && !NumberUtils.isZeroOrNull(midPrice)
                    ? midPrice.subtract(closePrice)
                    : null;
    }

    /**
     * Valid means a mid price has arrived and is not zero; a zero mid counts the same as none.
     */
    public boolean isValid() {
        return getMidPrice() != null && getMidPrice().compareTo(BigDecimal.ZERO) != 0;
    }

    public DynamicProductBinaryConfigurationModel getDynamicPriceConfig() {
        return dynamicPriceConfig;
    }

    public void setDynamicPriceConfig(DynamicProductBinaryConfigurationModel priceConfig) {
        this.dynamicPriceConfig = priceConfig;
    }

    /**
     * Fields absent from the message keep their previous values, so a message with only midPrice
     * leaves the expiry time and the open and close prices untouched.
     */
    public void updateWithPriceProto(StreamingBinaryPriceProto streamingBinaryPriceProto, final boolean isSuspended) {
        if(streamingBinaryPriceProto.expiryTime != null) {
            this.expiryTime = DateTimeTranslators.decodeDateTime(streamingBinaryPriceProto.expiryTime);
        }

        if(streamingBinaryPriceProto.openTime != null) {
            this.openTime = DateTimeTranslators.decodeDateTime(streamingBinaryPriceProto.openTime);
        }

        if (streamingBinaryPriceProto.midPrice != null) {
            this.midPrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.midPrice);
        }

        if(streamingBinaryPriceProto.previousSettlementPrice != null) {
            this.previousSettlementPrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.previousSettlementPrice);
        }

        if(streamingBinaryPriceProto.open != null) {
            this.openPrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.open);
        }

        if (streamingBinaryPriceProto.close != null) {
            this.closePrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.close);
        }

        if (streamingBinaryPriceProto.high != null) {
            this.highPrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.high);
        }

        if (streamingBinaryPriceProto.low != null) {
            this.lowPrice = DecimalUtils.decodeBigDecimal(streamingBinaryPriceProto.low);
        }

        if (streamingBinaryPriceProto.isStalePrice != null) {
            this.isStale = streamingBinaryPriceProto.isStalePrice;
        }

        if (streamingBinaryPriceProto.isPreSettlement != null) {
            this.isPreSettlement = streamingBinaryPriceProto.isPreSettlement;
        }

        // The first message that carries a configuration creates the model; later ones are passed
        // to updateFrom on that same object.
        if (streamingBinaryPriceProto.dynamicProductBinaryConfiguration != null) {
            if (this.dynamicPriceConfig == null) {
                this.dynamicPriceConfig = DynamicProductBinaryConfigurationModel.createFrom(streamingBinaryPriceProto.dynamicProductBinaryConfiguration);
            } else {
                this.dynamicPriceConfig.updateFrom(streamingBinaryPriceProto.dynamicProductBinaryConfiguration);
            }
        }

        // A null isFullUpdate counts as partial. A full update rebuilds every level from the
        // message, so earlier level values do not carry over.
        if (streamingBinaryPriceProto.isFullUpdate != null && streamingBinaryPriceProto.isFullUpdate == true) {

            final List<BinaryStrikePriceLadderModel> newStrikePriceLadderAll = new ArrayList<>();
            for (final BinaryStrikePriceLadderProto vo2 : streamingBinaryPriceProto.strikePriceLadder) {
                newStrikePriceLadderAll.add(BinaryStrikePriceLadderModel.createFrom(vo2));
            }
            strikePriceLadderAll = newStrikePriceLadderAll;

        } else {

            // Partial update: reuse existing ladder levels by position, append any new ones
            final List<BinaryStrikePriceLadderModel> newStrikePriceLadderAll = new ArrayList<>();
            // Levels are matched by index only. With 5 stored levels and 3 in the message, levels
            // 0 to 2 are updated in place and levels 3 to 4 are dropped; with 2 stored and 4 sent,
            // levels 0 to 1 are updated and levels 2 to 3 are created. A partial message with no
            // levels empties the ladder.
            for (int i = 0; i < streamingBinaryPriceProto.strikePriceLadder.size(); i++) {
                final BinaryStrikePriceLadderProto vo2 = streamingBinaryPriceProto.strikePriceLadder.get(i);
                if (i < strikePriceLadderAll.size()) {
                    final BinaryStrikePriceLadderModel strikePrice = strikePriceLadderAll.get(i);
                    strikePrice.updateFrom(vo2);
                    newStrikePriceLadderAll.add(strikePrice);
                } else {
                    newStrikePriceLadderAll.add(BinaryStrikePriceLadderModel.createFrom(vo2));
                }
            }
            strikePriceLadderAll = newStrikePriceLadderAll;
        }

        // Rebuilt after every message so visibility changes from either update path are picked up.
        strikePriceLadderVisible = filterNonVisible(strikePriceLadderAll);
    }

    private List<BinaryStrikePriceLadderModel> filterNonVisible (final List<BinaryStrikePriceLadderModel> strikePriceLadderAll) {
        final List<BinaryStrikePriceLadderModel> strikePriceLadderVisible = new ArrayList<>();
        for(final BinaryStrikePriceLadderModel strikePriceModel : strikePriceLadderAll) {
            if(strikePriceModel.getIncludeInLadder()) {
                strikePriceLadderVisible.add(strikePriceModel);
            }
        }
        return strikePriceLadderVisible;
    }

    /**
     * Uses the absolute value, so the direction of the move must come from getPerformancePoints.
     */
    public BigDecimal getPerformancePct() {
        return getPerformancePct(true);
    }

    /**
     * Null when there are no performance points. With useAbs the sign is dropped: mid 95 and close
     * 100 give points of -5, which becomes 5, then 5 / 100 = 0.05, scaled by 10^2 to 5 percent;
     * with useAbs false the result is -5.
     */
    public BigDecimal getPerformancePct(boolean useAbs) {
        final BigDecimal perfPoints = getPerformancePoints();
        if(perfPoints == null) {
            return null;
        } else if(NumberUtils.isZeroOrNull(closePrice)) {
            return BigDecimal.ZERO;
        } else {

            BigDecimal p = perfPoints;
            if (useAbs && p.compareTo(BigDecimal.ZERO) < 0) {
                p = p.negate();
            }

            return NumberUtils.safeDivide(p, closePrice).scaleByPowerOfTen(2);
        }


    }

    /**
     * Returns the stored list itself; the next update replaces the field with a new list but may
     * still change the level objects it holds.
     */
    public List<BinaryStrikePriceLadderModel> getStrikePriceLadderAll() {
        return strikePriceLadderAll;
    }

    public List<BinaryStrikePriceLadderModel> getStrikePriceLadderVisible() {
        return strikePriceLadderVisible;
    }
}
