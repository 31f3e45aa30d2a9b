package com.bralatro.ticket.standard.providers;

import java.math.BigDecimal;

/**
 * Level represents an underlying data point (Price and Volume)
 */
public interface PriceLevelProvider {
    
    /**
     * The buy and sell sides are reported separately, and each has its own presence check.
     */
    boolean hasBuyLevel();
    
    BigDecimal getBuyVolume();
    
    BigDecimal getBuyPrice();
    
    boolean hasSellLevel();
    
    BigDecimal getSellPrice();
    
    BigDecimal getSellVolume();
    
    int getLevel();
}
