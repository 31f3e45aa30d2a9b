/*
 * Holds the formulas used to derive knock-out strike levels and to round strikes and leverages.
 * Each method is a formula over its own arguments, except getStepMultiplier, which reads the map
 * given to the constructor. The Raw methods place a first strike offset from the low price and
 * later strikes from the previous strike, step and knock-out price. The SPD methods round a strike
 * to a price grid and derive its price, percentage and leverage. The LD methods start instead from
 * a rounded leverage.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;
import com.bralatro.common.utils.math.BigDecimalMath;
import com.bralatro.ticket.common.model.enums.ClusterRangeUnit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class KnockOutsLevelCalculator
{
    /**
     * Scale used for the intermediate divisions and for the base step computed below.
     */
    private final int SCALE = 16;
    private final BigDecimal TWO_POINT_ZERO = new BigDecimal("2.0");
    /**
     * Built once per instance at SCALE digits; getStepInterval returns it for the first step.
     */
    private final BigDecimal BASIC_STEPPER = BigDecimalMath.log10Fast(TWO_POINT_ZERO, SCALE); //should be 0.3010299956639812

    // not sure it is a good practice to get value from settings in this calculator
    private Map<Integer, BigDecimal> powMap;

    /**
     * The map is stored by reference, so later changes to it are seen by getStepMultiplier.
     */
    public KnockOutsLevelCalculator(Map<Integer, BigDecimal> powMap)
    {
        this.powMap = powMap;
    }

    /**
     * Step 0 yields the fixed base step, and any later step adds lastBasicStepRaw to lastStep;
     * e.g. lastStep 0.5 with lastBasicStepRaw 0.1 gives 0.6.
     */
    public BigDecimal getStepInterval(final int strikeStep, final BigDecimal lastStep, final BigDecimal lastBasicStepRaw)
    {
        if (strikeStep == 0)
        {
            return BASIC_STEPPER; //should be log10(2.0)
        }
        return lastStep.add(lastBasicStepRaw);
    }

    /**
     * On the first step the strike sits strikeRawInterval below (BUY) or above (SELL)
     * lowPriceAskKo; later steps move from lastStrikeRaw by priceOfLastKoRaw / lastBasicStepRaw,
     * scaled by lastStepRaw with a floor of one.
     */
    public BigDecimal getStrikeRaw(Direction direction, BigDecimal lowPriceAskKo, BigDecimal strikeRawInterval, BigDecimal lastBasicStepRaw,
                                   BigDecimal lastStrikeRaw, BigDecimal lastStepRaw, BigDecimal priceOfLastKoRaw, int strikeStep)
    {
        boolean isFirstLevel = strikeStep == 0;
        if (direction == Direction.BUY && isFirstLevel)
        {
            return lowPriceAskKo
                .subtract(strikeRawInterval);
        }
        else if (direction == Direction.SELL && isFirstLevel)
        {
            return lowPriceAskKo
                .add(strikeRawInterval);
        }
        else if (direction == Direction.BUY && !isFirstLevel)
        {
            // Example for BUY: lastStrike 100, priceOfLastKo 2, lastBasicStep 0.5 and lastStep 0.8
            // give 100 - 4 × 1 = 96, since max(0.8, 1) is 1.
            return lastStrikeRaw
                .subtract(priceOfLastKoRaw
                    .divide(lastBasicStepRaw, 10, RoundingMode.HALF_UP)
                    .multiply(lastStepRaw
                        .max(BigDecimal.ONE)));
        }
        else if (direction == Direction.SELL && !isFirstLevel)
        {
            return lastStrikeRaw
                .add(priceOfLastKoRaw
                    .divide(lastBasicStepRaw, 10, RoundingMode.HALF_UP)
                    .multiply(lastStepRaw
                        .max(BigDecimal.ONE)));
        }

        // Reached when direction is neither BUY nor SELL, including null, so callers must handle a
        // null strike.
        return null;
    }

    /**
     * Difference of two consecutive step values; it is negative when the second is the smaller.
     */
    public BigDecimal getPriceStepRaw(BigDecimal previousStepRaw, BigDecimal thisStepRaw)
    {
        return thisStepRaw.subtract(previousStepRaw);
    }

    /**
     * Any non-BUY direction, including null, takes the SELL formula; for BUY, strike 100, price 96
     * and step 0.5 give (100 - 96) × 0.5 = 2.
     */
    public BigDecimal getPriceOfKORaw(Direction direction, BigDecimal strikeRaw, BigDecimal priceOfKoRaw, BigDecimal lastBasicStepRaw)
    {
        BigDecimal priceOfKoRawF;
        if (direction == Direction.BUY)
        {
            priceOfKoRawF = strikeRaw
                .subtract(priceOfKoRaw)
                .multiply(lastBasicStepRaw);
            return priceOfKoRawF;
        }
        else
        {
            priceOfKoRawF = priceOfKoRaw
                .subtract(strikeRaw)
                .multiply(lastBasicStepRaw);
            return priceOfKoRawF;
        }
    }

    /**
     * Price divided by the knock-out price at SCALE digits, then scaled by lastStepRaw; e.g. 100 /
     * 2 × 1 = 50, and a zero priceOfKoRaw makes divide throw ArithmeticException.
     */
    public BigDecimal getLeverageRaw(BigDecimal priceRawPrecise, BigDecimal lastStepRaw, BigDecimal priceOfKoRaw)
    {
        return priceRawPrecise
            .divide(priceOfKoRaw, SCALE, RoundingMode.HALF_UP)
            .multiply(lastStepRaw);
    }

    /**
     * The grid step is lastStepRawMinus2 / divisor; the level and that step go to floorPrecise for
     * BUY and to ceilingPrecise for any other direction.
     */
    public BigDecimal getStrikeRoundedSPD(Direction direction, BigDecimal roundedLevel, BigDecimal lastStepRawMinus2, BigDecimal divisor)
    {
        BigDecimal priceRounder = lastStepRawMinus2
            .divide(divisor, SCALE, RoundingMode.HALF_UP);

        if (direction == Direction.BUY)
        {
            return BigDecimalMath.floorPrecise(roundedLevel, priceRounder);
        }
        else
        {
            return BigDecimalMath.ceilingPrecise(roundedLevel, priceRounder);
        }
    }

    /**
     * Absolute distance between offer02 and the rounded strike, scaled by lastStepRaw, so the
     * result is the same for either direction.
     */
    public BigDecimal getPriceStepRoundedSPD(BigDecimal strikeRounded, BigDecimal lastStepRaw, BigDecimal offer02)
    {
        return offer02.subtract(strikeRounded)
                      .abs()
                      .multiply(lastStepRaw);
    }
    /**
     * Relative gap |offer04 / offer03 - 1| to four decimals; e.g. offer03 50 and offer04 45 give
     * 0.1000, and a zero offer03 makes the division throw.
     */
    public BigDecimal getPercentageSPD(BigDecimal offer03, BigDecimal offer04)
    {
        return BigDecimal.ONE.negate()
                  .add(offer04.divide(offer03, SCALE, RoundingMode.HALF_UP))
                  .abs()
                  .setScale(4, RoundingMode.HALF_UP);
    }
    /**
     * BUY uses price minus strike and any other direction strike minus price, scaled and truncated
     * toward zero; e.g. BUY, price 100.567, strike 90, step 1 and 2 places give 10.56.
     */
    public BigDecimal getPriceOfKoSPD(Direction direction, BigDecimal priceRaw, BigDecimal strikeRounded, BigDecimal lastStepRaw, int decimalPlaces)
    {
        BigDecimal priceOfKo;

        if (direction == Direction.BUY)
        {
            priceOfKo = priceRaw
                .subtract(strikeRounded)
                .multiply(lastStepRaw)
                .setScale(decimalPlaces, RoundingMode.DOWN);

        }
        else
        {
            priceOfKo = strikeRounded
                .subtract(priceRaw)
                .multiply(lastStepRaw)
                .setScale(decimalPlaces, RoundingMode.DOWN);
        }

        return priceOfKo;
    }

    /**
     * Same ratio as getLeverageRaw, applied to offer03 and the SPD knock-out price; a zero
     * priceOfKo throws.
     */
    public BigDecimal getLeverageFactorSPD(BigDecimal offer03, BigDecimal priceOfKo, BigDecimal lastStepRaw)
    {
        return offer03.divide(priceOfKo, SCALE, RoundingMode.HALF_UP)
                      .multiply(lastStepRaw);
    }

    /**
     * Passes the leverage and its band interval to floorPrecise; e.g. 73 lies in the 50 to 100
     * band and gets an interval of 10.
     */
    public BigDecimal getLeverageRoundedLD(BigDecimal leverageFactor)
    {
        BigDecimal leverageRounder = getLeverageRoundingInterval(leverageFactor);
        return BigDecimalMath.floorPrecise(leverageFactor, leverageRounder);
    }
    /**
     * A zero rounded level returns zero instead of dividing; otherwise the result is
     * strikePricePrecise / levelRounded × priceRaw.
     */
    public BigDecimal getPriceOfKOLD(BigDecimal strikePricePrecise, BigDecimal levelRounded, BigDecimal priceRaw)
    {
        return levelRounded.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO :
            strikePricePrecise
            .divide(levelRounded, SCALE, RoundingMode.HALF_UP)
            .multiply(priceRaw);
    }
    /**
     * A zero leverage returns zero. Otherwise the offset offerPriceD / leverage is rounded up to
     * decimalPlaces, then subtracted for BUY and added otherwise; e.g. BUY, 100, leverage 3, 2
     * places gives 100 - 33.34 = 66.66.
     */
    public BigDecimal getStrikeLD(Direction direction, BigDecimal offerPriceD, BigDecimal leverageRounded, BigDecimal priceRoundingFactor, int decimalPlaces)
    {
        return leverageRounded.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO :
            direction == Direction.BUY ?
            offerPriceD
                .subtract(offerPriceD
                    .divide(leverageRounded, decimalPlaces, RoundingMode.CEILING))
            :
            offerPriceD
                .add(offerPriceD
                    .divide(leverageRounded, decimalPlaces, RoundingMode.CEILING));
    }

    /**
     * Picks the first band whose lower bound the leverage reaches, checking from 1000 down, and
     * returns an interval of 100, 50, 25, 10, 5 or 1.
     */
    private BigDecimal getLeverageRoundingInterval(BigDecimal leverageFactor)
    {
        BigDecimal rounder;

        if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("1000.0")))
        {
            rounder = new BigDecimal("100.0");
        }
        else if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("500.0")))
        {
            rounder = new BigDecimal("50.0");
        }
        else if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("100.0")))
        {
            rounder = new BigDecimal("25.0");
        }
        else if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("50.0")))
        {
            rounder = new BigDecimal("10.0");
        }
        else if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("20.0")))
        {
            rounder = new BigDecimal("5.0");
        }
        else if (isBigDecimalEqualOrGreater(leverageFactor, new BigDecimal("1.0")))
        {
            rounder = new BigDecimal("1.0");
        }
        else
        {
            // A leverage below 1, including a negative one, yields a zero interval.
            rounder = BigDecimal.ZERO;
        }

        return rounder;
    }

    /**
     * Uses compareTo, so scale is ignored and 1000 equals 1000.0.
     */
    private boolean isBigDecimalEqualOrGreater(BigDecimal value2Compare, BigDecimal rounder)
    {
        return value2Compare.compareTo(rounder) >= 0;
    }

    /**
     * Same relative gap as getPercentageSPD, |priceOfKo / levelRounded - 1| to four decimals; a
     * zero levelRounded makes the division throw.
     */
    public BigDecimal getPercentageLD(BigDecimal priceOfKo, BigDecimal levelRounded)
    {
        return BigDecimal.ONE.negate()
            .add(priceOfKo.divide(levelRounded, SCALE, RoundingMode.HALF_UP))
            .abs()
            .setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * intValueExact throws if the step has a fractional part or exceeds int range, and a key
     * missing from the map returns null.
     */
    public BigDecimal getStepMultiplier(BigDecimal strikeStep)
    {
        int intValue = strikeStep.intValueExact();
        return powMap.get(intValue);
    }

    /**
     * Uses the ask for BUY and the bid otherwise, and returns null when that price is missing; the
     * result is the signed distance to the strike scaled by lastBasicStepRaw.
     */
    public BigDecimal getHigh(BigDecimal priceAsk, BigDecimal priceBid, BigDecimal strikeRaw, Direction direction, BigDecimal lastBasicStepRaw)
    {
        BigDecimal refPrice = direction == Direction.BUY ? priceAsk : priceBid;

        if (refPrice == null)
        {
            return null;
        }

        return direction == Direction.BUY ?
            refPrice
                .subtract(strikeRaw)
                .multiply(lastBasicStepRaw)
            :
            strikeRaw
                .subtract(refPrice)
                .multiply(lastBasicStepRaw);
    }

    /**
     * Mirror of getHigh with the reference price swapped: the bid for BUY and the ask otherwise.
     */
    public BigDecimal getLow(BigDecimal priceAsk, BigDecimal priceBid, BigDecimal strikeRaw, Direction direction, BigDecimal lastBasicStepRaw)
    {
        BigDecimal refPrice = direction == Direction.BUY ? priceBid : priceAsk;

        if (refPrice == null)
        {
            return null;
        }
        return direction == Direction.BUY ?
            refPrice
                .subtract(strikeRaw)
                .multiply(lastBasicStepRaw)
            :
            strikeRaw
                .subtract(refPrice)
                .multiply(lastBasicStepRaw);
    }

    /**
     * Same formula as getPriceOfKORaw: strikeRaw - priceOfKoRaw for BUY and the reverse for any
     * other direction, each times lastBasicStepRaw.
     */
    public BigDecimal getOfferPrice(BigDecimal priceOfKoRaw, Direction direction, BigDecimal strikeRaw, BigDecimal lastBasicStepRaw)
    {
        return direction == Direction.BUY ?
            strikeRaw
                .subtract(priceOfKoRaw)
                .multiply(lastBasicStepRaw)
            :
            priceOfKoRaw
                .subtract(strikeRaw)
                .multiply(lastBasicStepRaw);
    }

    /**
     * Computes exactly what getOfferPrice does for the same inputs.
     */
    public BigDecimal getBidPrice(BigDecimal priceOfKoRaw, Direction direction, BigDecimal strikeRaw, BigDecimal lastBasicStepRaw)
    {
        return direction == Direction.BUY ?
            strikeRaw
                .subtract(priceOfKoRaw)
                .multiply(lastBasicStepRaw)
            :
            priceOfKoRaw
                .subtract(strikeRaw)
                .multiply(lastBasicStepRaw);
    }

    /**
     * PIPS values pass through unchanged; any other unit, including null, treats pointsVal as
     * hundredths scaled by contract and tick size, e.g. 250 with 1000 and 0.01 gives 25.
     */
    public BigDecimal calculateProductClusterRangePoints(BigDecimal pointsVal, ClusterRangeUnit unit, BigDecimal contractSize, BigDecimal tickSize)
    {
        if (unit == ClusterRangeUnit.PIPS)
        {
            return pointsVal;
        }

        // stripTrailingZeros only trims the scale of the 16-digit quotient and leaves its value
        // unchanged.
        BigDecimal defaultVal = pointsVal.divide(BigDecimal.valueOf(100), 16, RoundingMode.HALF_UP).stripTrailingZeros();
        return contractSize.multiply(defaultVal).multiply(tickSize);
    }
}
