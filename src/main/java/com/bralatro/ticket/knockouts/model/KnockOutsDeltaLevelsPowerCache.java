/*
 * Shared singleton holding one precomputed value for each step from 1 to the max range. For step i
 * with L = log10(i), it raises i to 4L, raises that to 2L, rounds to a whole number and takes
 * log10 again. So step 10 gives 10^4, then 10^8, stored as 8, and step 1 gives 0. Changing the max
 * range rebuilds the map for every user of the instance.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.utils.math.BigDecimalMath;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class KnockOutsDeltaLevelsPowerCache
{
    /**
     * Decimal places used for each logarithm and for the scaled base.
     */
    private static final int SCALE = 16;
    private static final int DEFAULT_MAX_RANGE = 10;
    private final static KnockOutsDeltaLevelsPowerCache instance = new KnockOutsDeltaLevelsPowerCache();

    private Map<Integer, BigDecimal> powMap;
    private int maxRange = DEFAULT_MAX_RANGE;

    private KnockOutsDeltaLevelsPowerCache()
    {
        calcPowMap();
    }

    public static KnockOutsDeltaLevelsPowerCache getInstance()
    {
        return instance;
    }

    public Map<Integer, BigDecimal> getMap()
    {
        return powMap;
    }

    private void calcPowMap()
    {
        powMap = new HashMap<Integer, BigDecimal>();

        BigDecimal two = new BigDecimal("2.0");
        BigDecimal four = new BigDecimal("4.0");
        for (int i = 1; i <= maxRange; i++)
        {
            BigDecimal stepScaled = BigDecimal.valueOf(i);
            BigDecimal logForStep = BigDecimalMath.log10Fast(stepScaled, SCALE);
            BigDecimal logForStepx2 = logForStep.multiply(two);
            BigDecimal logForStepx4 = logForStep.multiply(four);
            BigDecimal resultValue = BigDecimalMath.pow(stepScaled.setScale(SCALE), logForStepx4);
            resultValue = BigDecimalMath.pow(resultValue, logForStepx2);
            resultValue = resultValue.setScale(0, BigDecimal.ROUND_HALF_UP);
            resultValue = BigDecimalMath.log10Fast(resultValue, SCALE);
            powMap.put(i, resultValue);
        }
        powMap.get(0);
    }

    public void setMaxRange(int maxRange)
    {
        if (maxRange != this.maxRange)
        {
            this.maxRange = maxRange;
            // A new map object is built, so a map obtained earlier from getMap keeps its old
            // entries; an unchanged range skips the rebuild.
            calcPowMap();
        }
    }
}
