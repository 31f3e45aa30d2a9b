/*
 * Groups the calculators and validators used for boundary prices. These are points- and
 * percentage-based price calculators, their stop-entry counterparts, a price-to-points calculator,
 * and validators for market and stop-entry boundaries. Unlike the singleton repositories, the
 * public constructor builds seven new objects on each call, so helpers are shared only among
 * callers holding the same repository. No setters exist, so the getters always return the objects
 * made in the constructor.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.standard.calculators.boundaries.PercentageBasedBoundaryPriceCalculator;
import com.bralatro.ticket.standard.calculators.boundaries.PercentageBasedStopEntryBoundaryPriceCalculator;
import com.bralatro.ticket.standard.calculators.boundaries.PointsBasedBoundaryPriceCalculator;
import com.bralatro.ticket.standard.calculators.boundaries.PointsBasedStopEntryBoundaryPriceCalculator;
import com.bralatro.ticket.standard.calculators.boundaries.PriceBasedBoundaryPointsCalculator;
import com.bralatro.ticket.standard.validators.boundaries.MarketBoundaryPriceValidator;
import com.bralatro.ticket.standard.validators.boundaries.StopEntryBoundaryPriceValidator;

public class BoundaryComputationRepository {

    private PointsBasedBoundaryPriceCalculator pointsBasedPriceCalculator;
    private PriceBasedBoundaryPointsCalculator priceBasedPointsCalculator;
    /**
     * Named distance-based, but it holds the percentage-based price calculator; the stop-entry
     * field below and both getters follow the same naming.
     */
    private PercentageBasedBoundaryPriceCalculator distanceBasedPriceCalculator;
    private PointsBasedStopEntryBoundaryPriceCalculator pointsBasedStopEntryPriceCalculator;
    private PercentageBasedStopEntryBoundaryPriceCalculator distanceBasedStopEntryPriceCalculator;
    private StopEntryBoundaryPriceValidator stopEntryBoundaryPriceValidator;
    private MarketBoundaryPriceValidator marketBoundaryPriceValidator;
    
    /**
     * Creates a fresh set on every call, so two repositories never share a calculator or
     * validator.
     */
    public BoundaryComputationRepository() {
        pointsBasedPriceCalculator = new PointsBasedBoundaryPriceCalculator();
        priceBasedPointsCalculator = new PriceBasedBoundaryPointsCalculator();
        distanceBasedPriceCalculator = new PercentageBasedBoundaryPriceCalculator();
        pointsBasedStopEntryPriceCalculator = new PointsBasedStopEntryBoundaryPriceCalculator();
        distanceBasedStopEntryPriceCalculator = new PercentageBasedStopEntryBoundaryPriceCalculator();
        stopEntryBoundaryPriceValidator = new StopEntryBoundaryPriceValidator();
        marketBoundaryPriceValidator = new MarketBoundaryPriceValidator();
    }
    
    public PointsBasedBoundaryPriceCalculator getPointsBasedPriceCalculator() {
		return pointsBasedPriceCalculator;
	}

	public PriceBasedBoundaryPointsCalculator getPriceBasedPointsCalculator() {
		return priceBasedPointsCalculator;
	}

	public PercentageBasedBoundaryPriceCalculator getDistanceBasedPriceCalculator() {
		return distanceBasedPriceCalculator;
	}

	public PointsBasedStopEntryBoundaryPriceCalculator getPointsBasedStopEntryPriceCalculator() {
		return pointsBasedStopEntryPriceCalculator;
	}

	public PercentageBasedStopEntryBoundaryPriceCalculator getDistanceBasedStopEntryPriceCalculator() {
		return distanceBasedStopEntryPriceCalculator;
	}

	public MarketBoundaryPriceValidator getMarketBoundaryPriceValidator() {
        return marketBoundaryPriceValidator;
    }

    public StopEntryBoundaryPriceValidator getStopEntryBoundaryPriceValidator() {
        return stopEntryBoundaryPriceValidator;
    }
}
