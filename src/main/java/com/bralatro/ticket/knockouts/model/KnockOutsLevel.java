/*
 * Builds and holds one knock-out level for a given step. The constructor derives a step interval,
 * a raw strike from the opposite reference price and a raw leverage from the reference price. From
 * these it fills two families: SPD, anchored on a rounded strike, and LD, anchored on a rounded
 * leverage. The type chooses which family the strike, leverage and percentage getters report. The
 * reference price update methods recompute the derived values and keep both rounded anchors fixed.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.ClusterRangeUnit;
import com.bralatro.ticket.knockouts.calculators.KnockOutsLevelCalculator;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;

import java.math.BigDecimal;

public class KnockOutsLevel implements IKnockOutsLevel {
    private final KnockOutsLevelCalculator knockOutsLevelCalculator;
    /**
     * Step index given by the caller; it feeds the step interval and raw strike and is returned by
     * getStep.
     */
    private int step;

    /**
     * SPD values: the rounded strike is fixed at construction, and the other three are recomputed
     * on each reference price change.
     */
    private BigDecimal strikeRoundedSPD;
    private BigDecimal percentageSPD;
    private BigDecimal priceOfKoSPD;
    private BigDecimal leverageFactorSPD;

    /**
     * LD values: the rounded leverage is fixed at construction, and strike and percentage are
     * rederived from it on each reference price change.
     */
    private BigDecimal leverageRoundedLD;
    private BigDecimal strikeLD;
    private BigDecimal percentageLD;

    /**
     * Stored as computed; the getters turn non-positive values into null.
     */
    private BigDecimal high;
    private BigDecimal low;
    private BigDecimal koOfferPrice;
    private BigDecimal koBidPrice;

    private BigDecimal referencePrice;

    private Direction direction;
    private LeverageBase type;
    /**
     * Computed once in the constructor and never updated by the price change methods.
     */
    private BigDecimal stepInterval;
    private BigDecimal oppositeReferencePrice;

    private BigDecimal productPointMultiplier;
    private int productPriceAccuracy;

    public KnockOutsLevel(KnockOutsLevelCalculator knockOutsLevelCalculator,
                          BigDecimal strikeSPDrounder,
                          int productPriceAccuracy,
                          BigDecimal clusterRange,
                          ClusterRangeUnit clusterRangeUnit,
                          BigDecimal productPointMultiplier,
                          BigDecimal levelSpread,
                          BigDecimal exponentialBaseOfStepMultiplier,
                          int step,
                          BigDecimal numberOfPoints,
                          BigDecimal levelFactorSPD,
                          BigDecimal referencePrice,
                          BigDecimal oppositeReferencePrice,
                          Direction direction,
                          LeverageBase type,
                          BigDecimal defaultHigh,
                          BigDecimal defaultLow) {
        // The step interval comes first because the raw strike is built from it, and the raw
        // strike then feeds the raw KO price and raw leverage.
        this.stepInterval = knockOutsLevelCalculator.getStepInterval(step, numberOfPoints, knockOutsLevelCalculator.getStepMultiplier(exponentialBaseOfStepMultiplier));
        final BigDecimal strikeRaw = knockOutsLevelCalculator.getStrikeRaw(direction, oppositeReferencePrice, levelSpread, productPointMultiplier, levelFactorSPD, stepInterval, knockOutsLevelCalculator.calculateProductClusterRangePoints(clusterRange, clusterRangeUnit, referencePrice, productPointMultiplier), step);
        final BigDecimal leverageRaw = knockOutsLevelCalculator.getLeverageRaw(referencePrice, productPointMultiplier, knockOutsLevelCalculator.getPriceOfKORaw(direction, referencePrice, strikeRaw, productPointMultiplier));

        this.productPriceAccuracy = productPriceAccuracy;
        this.productPointMultiplier = productPointMultiplier;
        this.step = step;
        this.referencePrice = referencePrice;
        this.oppositeReferencePrice = oppositeReferencePrice;
        this.direction = direction;
        this.type = type;
        this.knockOutsLevelCalculator = knockOutsLevelCalculator;

        this.strikeRoundedSPD = knockOutsLevelCalculator.getStrikeRoundedSPD(direction, strikeRaw, strikeSPDrounder, productPointMultiplier);
        this.percentageSPD = knockOutsLevelCalculator.getPercentageSPD(referencePrice, this.strikeRoundedSPD);
        this.priceOfKoSPD = knockOutsLevelCalculator.getPriceOfKoSPD(direction, referencePrice, this.strikeRoundedSPD, productPointMultiplier, productPriceAccuracy);
        this.leverageFactorSPD = knockOutsLevelCalculator.getLeverageFactorSPD(referencePrice, this.priceOfKoSPD, productPointMultiplier);

        // The raw values are not kept; only the rounded leverage and rounded strike remain as
        // anchors for later updates.
        this.leverageRoundedLD = knockOutsLevelCalculator.getLeverageRoundedLD(leverageRaw);
        this.strikeLD = knockOutsLevelCalculator.getStrikeLD(direction, referencePrice, this.leverageRoundedLD, productPointMultiplier, productPriceAccuracy);
        this.percentageLD = knockOutsLevelCalculator.getPercentageLD(this.strikeLD, referencePrice);

        // High, low, offer and bid come last because they call getStrikePrice, which needs type
        // and both strike fields already assigned.
        this.high = knockOutsLevelCalculator.getHigh(defaultHigh, defaultLow, getStrikePrice(), direction, productPointMultiplier);
        this.low = knockOutsLevelCalculator.getLow(defaultHigh, defaultLow, getStrikePrice(), direction, productPointMultiplier);
        this.koOfferPrice = knockOutsLevelCalculator.getOfferPrice(getStrikePrice(), direction, referencePrice, productPointMultiplier);
        // The bid uses the opposite reference price, while the offer uses the reference price.
        this.koBidPrice = knockOutsLevelCalculator.getBidPrice(getStrikePrice(), direction, oppositeReferencePrice, productPointMultiplier);
    }

    @Override
    public BigDecimal getStrikePrice() {
        // STRIKE_PRICE reports the SPD strike; any other type reports the LD strike.
        if (type == LeverageBase.STRIKE_PRICE) {
            return strikeRoundedSPD;
        } else {
            return strikeLD;
        }
    }

    @Override
    public BigDecimal getLeverage() {
        // LEVERAGE reports the rounded LD leverage; any other type reports the SPD leverage
        // factor, which moves with the reference price.
        if (type == LeverageBase.LEVERAGE) {
            return leverageRoundedLD;
        } else {
            return leverageFactorSPD;
        }
    }

    @Override
    public BigDecimal getKOpercentage() {
        // Uses the same type test as getStrikePrice, so the percentage and the strike come from
        // one family.
        if (type == LeverageBase.STRIKE_PRICE) {
            return getPercentageSPD();
        } else {
            return percentageLD;
        }

    }

    @Override
    public BigDecimal getOffer() {
        return koOfferPrice;
    }

    @Override
    public BigDecimal getBid() {
        return koBidPrice;
    }

    @Override
    public BigDecimal getHigh() {
        // Example: a computed high of 0 or -0.5 returns null; a null high stays null.
        if (high != null && high.compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        return high;
    }

    @Override
    public BigDecimal getLow() {
        if (low != null && low.compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        return low;
    }

    /**
     * Returns the anchor chosen by type, which never changes after construction; isDuplicateTo
     * compares it.
     */
    public BigDecimal getDefaultValue() {
        if (type == LeverageBase.LEVERAGE) {
            return leverageRoundedLD;
        } else {
            return strikeRoundedSPD;
        }
    }

    public void calculateVariableAttributesFromReferencePriceChange(
            BigDecimal referencePrice,
            BigDecimal defaultHigh,
            BigDecimal defaultLow) {
        this.referencePrice = referencePrice;
        // strikeLD is updated before percentageLD, and priceOfKoSPD before leverageFactorSPD,
        // since each later value is derived from the earlier one.
        this.strikeLD = knockOutsLevelCalculator.getStrikeLD(direction, referencePrice, this.leverageRoundedLD, productPointMultiplier, productPriceAccuracy);
        this.percentageSPD = knockOutsLevelCalculator.getPercentageSPD(referencePrice, this.strikeRoundedSPD);
        this.priceOfKoSPD = knockOutsLevelCalculator.getPriceOfKoSPD(direction, referencePrice, this.strikeRoundedSPD, productPointMultiplier, productPriceAccuracy);
        this.leverageFactorSPD = knockOutsLevelCalculator.getLeverageFactorSPD(referencePrice, this.priceOfKoSPD, productPointMultiplier);
        this.percentageLD = knockOutsLevelCalculator.getPercentageLD(this.strikeLD, referencePrice);
        // These come last so that high, low, offer and bid use the strike just recomputed; the bid
        // still uses the stored opposite reference price.
        this.high = knockOutsLevelCalculator.getHigh(defaultHigh, defaultLow, getStrikePrice(), direction, productPointMultiplier);
        this.low = knockOutsLevelCalculator.getLow(defaultHigh, defaultLow, getStrikePrice(), direction, productPointMultiplier);
        this.koOfferPrice = knockOutsLevelCalculator.getOfferPrice(getStrikePrice(), direction, referencePrice, productPointMultiplier);
        this.koBidPrice = knockOutsLevelCalculator.getBidPrice(getStrikePrice(), direction, oppositeReferencePrice, productPointMultiplier);
    }

    public void calculateVariableAttributesFromOppositeReferencePriceChange(
            BigDecimal oppositeReferencePrice) {
        // Only the bid is refreshed from the opposite price, and the strike is not recomputed; the
        // bid is skipped while there is no strike.
        this.oppositeReferencePrice = oppositeReferencePrice;
        if (getStrikePrice() != null) {
            this.koBidPrice = knockOutsLevelCalculator.getBidPrice(getStrikePrice(), direction, oppositeReferencePrice, productPointMultiplier);
        }
    }

    public BigDecimal getPercentageSPD() {
        return percentageSPD;
    }

    public BigDecimal getStrikeRoundedSPD() {
        return strikeRoundedSPD;
    }

    public int getStep() {
        return step;
    }

    public LeverageBase getType() {
        return type;
    }

    public boolean isDuplicateTo(KnockOutsLevel level) {
        if (level == null) return false;
        if (level.getType() != getType()) return false;

        // compareTo ignores scale, so 1.5 and 1.50 count as duplicates; a null argument or a
        // different type never does.
        return getDefaultValue().compareTo(level.getDefaultValue()) == 0;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public BigDecimal getStepInterval() {
        return stepInterval;
    }
}
