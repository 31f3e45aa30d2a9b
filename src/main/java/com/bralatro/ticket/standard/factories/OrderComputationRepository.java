/*
 * Holds one shared set of order calculators (price, amount, commission, units, valuation,
 * revaluation, profit and loss, expected commission) along with the limit and stop-entry price
 * validators. getInstance builds the repository on its first call and hands back that object
 * afterwards, so all callers use the same helpers. Three fields are final and fixed at
 * construction. The valuation and revaluation calculators have setters, so a replacement made
 * through them is seen by every later caller of their getters.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.standard.calculators.APPDesignatedAmountCalculator;
import com.bralatro.ticket.standard.calculators.AmountCalculator;
import com.bralatro.ticket.standard.calculators.CommissionCalculator;
import com.bralatro.ticket.standard.calculators.DefaultPriceCalculator;
import com.bralatro.ticket.standard.calculators.ExpectedCommissionCalculator;
import com.bralatro.ticket.standard.calculators.ProfitLossCalculator;
import com.bralatro.ticket.standard.calculators.UnitsCalculator;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.calculators.revaluation.ValuatedAmountCalculator;
import com.bralatro.ticket.standard.validators.LimitPriceValidator;
import com.bralatro.ticket.standard.validators.StopEntryPriceValidator;

/**
 * Final, with a private constructor, so only getInstance creates it.
 */
public final class OrderComputationRepository {

    /**
     * Null until getInstance first runs; afterwards it holds the single repository.
     */
    private static OrderComputationRepository instance;

    // services
    private DefaultPriceCalculator defaultPriceCalculator = new DefaultPriceCalculator();
    private AmountCalculator amountCalculator = new AmountCalculator();
    private CommissionCalculator commissionCalculator = new CommissionCalculator();
    private UnitsCalculator unitsCalculator = new UnitsCalculator();
    /**
     * The field and its getter call this a trade value calculator, but its type is
     * APPDesignatedAmountCalculator.
     */
    private APPDesignatedAmountCalculator appDesignatedTradeValueCalculator = new APPDesignatedAmountCalculator();
    /**
     * These three fields are set only by their initializers; the constructor does not assign them.
     */
    private ValuatedAmountCalculator valuatedAmountCalculator = new ValuatedAmountCalculator();
    private RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();
    private ProfitLossCalculator profitLossCalculator = new ProfitLossCalculator();
    /**
     * Final fields without initializers must be assigned in the constructor, and the constructor
     * assigns all three.
     */
    private final ExpectedCommissionCalculator expectedCommissionCalculator;

    // validators
    private final LimitPriceValidator limitPriceValidator;
    private final StopEntryPriceValidator stopEntryPriceValidator;

    // singleton
    private OrderComputationRepository() {
    	defaultPriceCalculator = new DefaultPriceCalculator();
    	amountCalculator = new AmountCalculator();
        commissionCalculator = new CommissionCalculator();
        unitsCalculator = new UnitsCalculator();
        expectedCommissionCalculator = new ExpectedCommissionCalculator();
        appDesignatedTradeValueCalculator = new APPDesignatedAmountCalculator();
        limitPriceValidator = new LimitPriceValidator();
        stopEntryPriceValidator = new StopEntryPriceValidator();
    }

    /**
     * Constructs the repository only while none is stored; every later call returns the first one
     * built.
     */
    public static OrderComputationRepository getInstance() {
        if (instance == null) {
            instance = new OrderComputationRepository();
        }
        return instance;
    }

    public DefaultPriceCalculator getDefaultPriceCalculator() {
		return defaultPriceCalculator;
	}

	public AmountCalculator getAmountCalculator() {
        return amountCalculator;
    }

    public CommissionCalculator getCommissionCalculator() {
        return commissionCalculator;
    }

    public UnitsCalculator getUnitsCalculator() {
        return unitsCalculator;
    }

    public APPDesignatedAmountCalculator getAppDesignatedTradeValueCalculator() {
        return appDesignatedTradeValueCalculator;
    }

    public ValuatedAmountCalculator getValuatedAmountCalculator() {
        return valuatedAmountCalculator;
    }

    /**
     * Replaces the calculator for every holder of the singleton; the argument is stored as given,
     * including null, and later getValuatedAmountCalculator calls return it.
     */
    public void setValuatedAmountCalculator(ValuatedAmountCalculator valuatedAmountCalculator) {
        this.valuatedAmountCalculator = valuatedAmountCalculator;
    }

    public RevaluatedAmountCalculator getRevaluatedAmountCalculator() {
        return revaluatedAmountCalculator;
    }

    /**
     * Same as the valuation setter: the new calculator, or null, becomes what every later caller
     * of getRevaluatedAmountCalculator receives.
     */
    public void setRevaluatedAmountCalculator(RevaluatedAmountCalculator revaluatedAmountCalculator) {
        this.revaluatedAmountCalculator = revaluatedAmountCalculator;
    }

    public ProfitLossCalculator getProfitLossCalculator() {
		return profitLossCalculator;
	}
    
	public ExpectedCommissionCalculator getExpectedCommissionCalculator() {
		return expectedCommissionCalculator;
	}

	public LimitPriceValidator getLimitPriceValidator() {
		return limitPriceValidator;
	}

	public StopEntryPriceValidator getStopEntryPriceValidator() {
		return stopEntryPriceValidator;
	}
}
