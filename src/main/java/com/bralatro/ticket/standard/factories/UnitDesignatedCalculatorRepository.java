/*
 * Keeps one shared instance of each stop-loss, take-profit and points calculator and validator,
 * and hands them out through getters. All of them are built together in the private constructor.
 * Callers reach the repository only through getInstance, which builds it on the first call and
 * returns that same object afterwards. Every getter therefore returns the same calculator object
 * to every caller for as long as the class is loaded. The only order of calls needed is to obtain
 * the instance before using a getter.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.standard.calculators.PointsBasedPriceCalculator;
import com.bralatro.ticket.standard.calculators.PriceBasedPointsCalculator;
import com.bralatro.ticket.standard.calculators.margin.PremiumCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.UnitDesignatedPriceBasedStopLossPointsCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.amount.UnitDesignatedPriceBasedStopLossAmountCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.price.DefaultStopLossPriceWithDistanceCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.price.UnitDesignatedAmountBasedStopLossPriceCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.amount.UnitDesignatedPriceBasedTakeProfitAmountCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.price.DefaultTakeProfitPriceCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.price.UnitDesignatedAmountBasedTakeProfitPriceCalculator;
import com.bralatro.ticket.standard.validators.stoploss.ClosedMarketGuaranteedStopLossValidator;
import com.bralatro.ticket.standard.validators.stoploss.StopLossPriceValidator;
import com.bralatro.ticket.standard.validators.takeprofit.TakeProfitPriceValidator;

public final class UnitDesignatedCalculatorRepository {

  /**
   * Null until the first getInstance call, then points to the single repository for the rest of
   * the class's lifetime.
   */
  private static UnitDesignatedCalculatorRepository instance;

  /**
   * The stop-loss group. Each field is final and assigned from a constructor call, so no getter
   * can ever return null.
   */
  private final UnitDesignatedAmountBasedStopLossPriceCalculator amountBasedStopLossPriceCalculator;
  private final UnitDesignatedPriceBasedStopLossAmountCalculator priceBasedStopLossAmountCalculator;
  private final UnitDesignatedPriceBasedStopLossPointsCalculator priceBasedStopLossPointsCalculator;
  private final DefaultStopLossPriceWithDistanceCalculator defaultStopLossPriceCalculator;
  private final StopLossPriceValidator stopLossPriceValidator;
  private final ClosedMarketGuaranteedStopLossValidator closedMarketGuaranteedStopLossValidator;
  private final PremiumCalculator premiumCalculator;

  /**
   * The take-profit group, built and exposed the same way as the stop-loss group above.
   */
  private final UnitDesignatedAmountBasedTakeProfitPriceCalculator amountBasedTakeProfitPriceCalculator;
  private final UnitDesignatedPriceBasedTakeProfitAmountCalculator priceBasedTakeProfitAmountCalculator;
  private final PriceBasedPointsCalculator priceBasedPointsCalculator;
  private final DefaultTakeProfitPriceCalculator defaultTakeProfitPriceCalculator;
  private final TakeProfitPriceValidator takeProfitPriceValidator;

  /**
   * Stands outside both groups and is exposed through its own getter.
   */
  private final PointsBasedPriceCalculator pointsBasedPriceCalculator;

  /**
   * Private, so getInstance is the only way to create a repository. All thirteen collaborators are
   * created eagerly here, so the first getInstance call pays for constructing every one of them,
   * even if the caller needs only one.
   */
  private UnitDesignatedCalculatorRepository() {
    amountBasedStopLossPriceCalculator = new UnitDesignatedAmountBasedStopLossPriceCalculator();
    priceBasedStopLossAmountCalculator = new UnitDesignatedPriceBasedStopLossAmountCalculator();
    priceBasedStopLossPointsCalculator = new UnitDesignatedPriceBasedStopLossPointsCalculator();
    defaultStopLossPriceCalculator = new DefaultStopLossPriceWithDistanceCalculator();
    stopLossPriceValidator = new StopLossPriceValidator();
    closedMarketGuaranteedStopLossValidator = new ClosedMarketGuaranteedStopLossValidator();
    premiumCalculator = new PremiumCalculator();

    amountBasedTakeProfitPriceCalculator = new UnitDesignatedAmountBasedTakeProfitPriceCalculator();
    priceBasedTakeProfitAmountCalculator = new UnitDesignatedPriceBasedTakeProfitAmountCalculator();
    priceBasedPointsCalculator = new PriceBasedPointsCalculator();
    defaultTakeProfitPriceCalculator = new DefaultTakeProfitPriceCalculator();
    takeProfitPriceValidator = new TakeProfitPriceValidator();

    pointsBasedPriceCalculator = new PointsBasedPriceCalculator();
  }

  /**
   * @return a singleton instance of the UnitDesignatedCalculatorRepository
   */
  public static UnitDesignatedCalculatorRepository getInstance() {
    // Lazy creation: nothing is built until a caller first asks for the repository. Every later
    // call skips this block and reuses the stored object.
    if (instance == null) {
      instance = new UnitDesignatedCalculatorRepository();
    }
    return instance;
  }

  /**
   * Returns the shared object rather than a new one, so two callers that ask for this calculator
   * hold the same instance. The same holds for every getter below.
   */
  public UnitDesignatedPriceBasedStopLossAmountCalculator getPriceBasedStopLossAmountCalculator() {
    return priceBasedStopLossAmountCalculator;
  }

  public UnitDesignatedPriceBasedStopLossPointsCalculator getPriceBasedStopLossPointsCalculator() {
    return priceBasedStopLossPointsCalculator;
  }

  public UnitDesignatedAmountBasedStopLossPriceCalculator getAmountBasedStopLossPriceCalculator() {
    return amountBasedStopLossPriceCalculator;
  }

  public DefaultStopLossPriceWithDistanceCalculator getDefaultStopLossPriceCalculator() {
    return defaultStopLossPriceCalculator;
  }

  /**
   * The validators are shared in the same way as the calculators, one instance for all callers.
   */
  public StopLossPriceValidator getStopLossPriceValidator() {
    return stopLossPriceValidator;
  }

  public ClosedMarketGuaranteedStopLossValidator getClosedMarketGuaranteedStopLossValidator() {
    return closedMarketGuaranteedStopLossValidator;
  }

  public PremiumCalculator getPremiumCalculator() {
    return premiumCalculator;
  }

  /**
   * The take-profit getters mirror the stop-loss ones above, over the take-profit group.
   */
  public UnitDesignatedAmountBasedTakeProfitPriceCalculator getAmountBasedTakeProfitPriceCalculator() {
    return amountBasedTakeProfitPriceCalculator;
  }

  public UnitDesignatedPriceBasedTakeProfitAmountCalculator getPriceBasedTakeProfitAmountCalculator() {
    return priceBasedTakeProfitAmountCalculator;
  }

  public DefaultTakeProfitPriceCalculator getDefaultTakeProfitPriceCalculator() {
    return defaultTakeProfitPriceCalculator;
  }

  public TakeProfitPriceValidator getTakeProfitPriceValidator() {
    return takeProfitPriceValidator;
  }

  public PriceBasedPointsCalculator getPriceBasedPointsCalculator() {
    return priceBasedPointsCalculator;
  }

  /**
   * The repository is built with this calculator in the constructor, so it is available as soon as
   * getInstance returns.
   */
  public PointsBasedPriceCalculator getPointsBasedPriceCalculator() {
    return pointsBasedPriceCalculator;
  }
}
