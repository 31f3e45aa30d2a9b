/*
 * Holds one shared set of calculators and validators for points, stop-loss, take-profit and
 * premium work in their APPDesignated form. getInstance creates the repository on its first call
 * and returns that same object afterwards, so every caller receives the same calculator and
 * validator instances. The private constructor builds all fourteen helpers at once with
 * no-argument constructors, and none takes another as input. Because every field is final, no
 * getter ever returns a different object over the repository's life.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.standard.calculators.PointsBasedPriceCalculator;
import com.bralatro.ticket.standard.calculators.PriceBasedPointsCalculator;
import com.bralatro.ticket.standard.calculators.margin.PremiumCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.amount.APPDesignatedPriceBasedStopLossAmountCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.points.APPDesignatedAmountBasedPointsCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.price.APPDesignatedAmountBasedStopLossPriceCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.price.DefaultStopLossPriceWithDistanceCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.amount.APPDesignatedPriceBasedTakeProfitAmountCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.price.APPDesignatedAmountBasedTakeProfitPriceCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.price.DefaultTakeProfitPriceCalculator;
import com.bralatro.ticket.standard.validators.stoploss.ClosedMarketGuaranteedStopLossValidator;
import com.bralatro.ticket.standard.validators.stoploss.StopLossPriceStrikePriceValidator;
import com.bralatro.ticket.standard.validators.stoploss.StopLossPriceValidator;
import com.bralatro.ticket.standard.validators.takeprofit.TakeProfitPriceValidator;

/**
 * Marked final and given only a private constructor, so getInstance is the only way to obtain an
 * instance.
 */
public final class APPDesignatedCalculatorRepository {

    /**
     * Null until the first getInstance call; afterwards it holds the single repository for the
     * life of the class.
     */
    private static APPDesignatedCalculatorRepository instance;

    // services
    private final PointsBasedPriceCalculator pointsBasedPriceCalculator;
    private final PriceBasedPointsCalculator priceBasedPointsCalculator;
    private final APPDesignatedAmountBasedPointsCalculator amountBasedPointsCalculator;
    /**
     * The field and its getter say default stop-loss price, but the object is a
     * DefaultStopLossPriceWithDistanceCalculator.
     */
    private final DefaultStopLossPriceWithDistanceCalculator defaultStopLossPriceCalculator;
    private final APPDesignatedAmountBasedStopLossPriceCalculator amountBasedStopLossPriceCalculator;
    private final APPDesignatedPriceBasedStopLossAmountCalculator priceBasedStopLossAmountCalculator;
    private final PremiumCalculator premiumCalculator;
    private final ClosedMarketGuaranteedStopLossValidator closedMarketGuaranteedStopLossValidator;
    
    // services
    private final DefaultTakeProfitPriceCalculator defaultTakeProfitPriceCalculator;
    /**
     * Divides an amount by priceStep × lotSize × units to get a take-profit price; a zero in any
     * of those three makes the division throw.
     */
    private final APPDesignatedAmountBasedTakeProfitPriceCalculator amountBasedTakeProfitPriceCalculator;
    /**
     * Computes an amount as priceStep × rateOfExchange × units × (target − base); e.g. 2 × 1.5 ×
     * 10 × 5 = 150.
     */
    private final APPDesignatedPriceBasedTakeProfitAmountCalculator priceBasedTakeProfitAmountCalculator;
    private final TakeProfitPriceValidator takeProfitPriceValidator;
    
    // validations
    private final StopLossPriceValidator stopLossPriceValidator;
    private final StopLossPriceStrikePriceValidator stopLossPriceStrikePriceValidator;

    // singleton
    private APPDesignatedCalculatorRepository() {
        pointsBasedPriceCalculator = new PointsBasedPriceCalculator();
        priceBasedPointsCalculator = new PriceBasedPointsCalculator();
        amountBasedPointsCalculator = new APPDesignatedAmountBasedPointsCalculator();
        defaultStopLossPriceCalculator = new DefaultStopLossPriceWithDistanceCalculator();
        amountBasedStopLossPriceCalculator = new APPDesignatedAmountBasedStopLossPriceCalculator();
        priceBasedStopLossAmountCalculator = new APPDesignatedPriceBasedStopLossAmountCalculator();
        premiumCalculator = new PremiumCalculator();
        closedMarketGuaranteedStopLossValidator = new ClosedMarketGuaranteedStopLossValidator();

        defaultTakeProfitPriceCalculator = new DefaultTakeProfitPriceCalculator();
        amountBasedTakeProfitPriceCalculator = new APPDesignatedAmountBasedTakeProfitPriceCalculator();
        priceBasedTakeProfitAmountCalculator = new APPDesignatedPriceBasedTakeProfitAmountCalculator();
        takeProfitPriceValidator = new TakeProfitPriceValidator();
        
        stopLossPriceValidator = new StopLossPriceValidator();
        stopLossPriceStrikePriceValidator = new StopLossPriceStrikePriceValidator();
    }
 
    /**
     * Builds the repository only when none is stored yet; later calls skip construction and return
     * the stored object.
     */
    public static APPDesignatedCalculatorRepository getInstance() {
        if (instance == null) {
            instance = new APPDesignatedCalculatorRepository();
        }
        return instance;
    }
    
    public PointsBasedPriceCalculator getPointsBasedPriceCalculator() {
		return pointsBasedPriceCalculator;
	}

	public PriceBasedPointsCalculator getPriceBasedPointsCalculator() {
		return priceBasedPointsCalculator;
	}
	
	/**
	 * Getter names drop the APPDesignated prefix of the returned types; this one returns an
	 * APPDesignatedAmountBasedPointsCalculator.
	 */
	public APPDesignatedAmountBasedPointsCalculator getAmountBasedPointsCalculator() {
        return amountBasedPointsCalculator;
    }

    public DefaultStopLossPriceWithDistanceCalculator getDefaultStopLossPriceCalculator() {
		return defaultStopLossPriceCalculator;
	}

	public APPDesignatedAmountBasedStopLossPriceCalculator getAmountBasedStopLossPriceCalculator() {
        return amountBasedStopLossPriceCalculator;
    }

    public APPDesignatedPriceBasedStopLossAmountCalculator getPriceBasedStopLossAmountCalculator() {
        return priceBasedStopLossAmountCalculator;
    }

    public StopLossPriceValidator getStopLossPriceValidator() {
        return stopLossPriceValidator;
    }

    public StopLossPriceStrikePriceValidator getStopLossPriceStrikePriceValidator() {
        return stopLossPriceStrikePriceValidator;
    }

    public PremiumCalculator getPremiumCalculator() {
        return premiumCalculator;
    }

    /**
     * Returns the percentage-based calculator: base 100, percentage 0.05 and direction 1 give 105.
     */
    public DefaultTakeProfitPriceCalculator getDefaultTakeProfitPriceCalculator() {
        return defaultTakeProfitPriceCalculator;
    }
	
	public APPDesignatedAmountBasedTakeProfitPriceCalculator getAmountBasedTakeProfitPriceCalculator() {
        return amountBasedTakeProfitPriceCalculator;
    }

    public APPDesignatedPriceBasedTakeProfitAmountCalculator getPriceBasedTakeProfitAmountCalculator() {
        return priceBasedTakeProfitAmountCalculator;
    }
    
    public TakeProfitPriceValidator getTakeProfitPriceValidator() {
        return takeProfitPriceValidator;
    }

    /**
     * Every caller gets this same validator object, so any state it holds is shared across
     * callers.
     */
    public ClosedMarketGuaranteedStopLossValidator getClosedMarketGuaranteedStopLossValidator() {
		return closedMarketGuaranteedStopLossValidator;
	}
}
