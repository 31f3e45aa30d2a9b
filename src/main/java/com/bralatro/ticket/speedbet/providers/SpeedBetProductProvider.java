package com.bralatro.ticket.speedbet.providers;

import com.bralatro.common.providers.ProductProvider;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface SpeedBetProductProvider extends ProductProvider {
    BigDecimal getMaxStakeSizeConcurrentDown();
    
    BigDecimal getMaxStakeSizeConcurrentUp();
    
    BigDecimal getMaxStakeSizeIndividualDown();
    
    BigDecimal getMaxStakeSizeIndividualUp();
    
    BigDecimal getMinStakeSize();
    
    /**
     * Null or empty makes BaseSpeedBetVisitor use its own default sizes; a returned list is sorted
     * in place there, so it must be mutable.
     */
    List<BigDecimal> getSpeedBetCommonTradeSizes();
    
    Integer getSpeedBetQuantityNumberOfDecimals();
    
    /**
     *  @return a map containing Tenor ticker as the key. e.g. 500  Returns a map of data objects
     */
    Map<String, OrderTicketTenorModel> getTenors();

    boolean getTradingSuspended();
}
