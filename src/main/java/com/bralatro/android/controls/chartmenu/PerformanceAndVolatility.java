/*
 * Immutable pair of a performance value and a volatility value, both set once in the constructor
 * and only read through the two getters.
 */
package com.bralatro.android.controls.chartmenu;

public class PerformanceAndVolatility
{
    private final double performance;
    private final double volatility;

    public PerformanceAndVolatility(double performance, double volatility)
    {
        this.performance = performance;
        this.volatility = volatility;
    }
    
    public double getPerformance()
    {
        return performance;
    }

    public double getVolatility()
    {
        return volatility;
    }
}
