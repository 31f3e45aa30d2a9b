/*
 * Fills in market-boundary defaults on each update, according to the chosen base. A percentage
 * base yields a boundary price, and for PERCENTAGE also points. A points base yields a boundary
 * price from the bid, mid and ask quotes, and NONE clears both values. This class keeps its own
 * repository instance, which both default setters use; updatePoints uses the inherited one.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.factories.BoundaryComputationRepository;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

public class NoneBasedMarketBoundaryVisitor extends MarketBoundaryVisitor {

    private BoundaryComputationRepository repository = new BoundaryComputationRepository();

    @Override
    public void update() {
        setDefaults();
    }

    private void setDefaults() {
        switch (model.getBoundaryBase()) {
            case PRICE:
                setDefaultPrice();
                break;
            case PERCENTAGE:
                // Order matters: updatePoints reads the boundary price that setDefaultPrice has
                // just written, so reversing these calls would compute points from the stale
                // price.
                setDefaultPrice();
                updatePoints();
                break;
            case POINTS:
                setDefaultPoints();
                break;
            case NONE:
                model.updateBoundaryPrice(null);
                model.updateBoundaryPoints(null);
                break;
        }
    }

    private void setDefaultPoints() {
        // Needs the ticket price, boundary points and both sell and buy prices. The mid price is
        // passed on without a null check.
        if (model.getTicketPrice() != null && model.getBoundaryPoints() != null
                && model.getPrice().getSellPrice() != null && model.getPrice().getBuyPrice() != null) {

            TriggeringSide triggeringSide = model.getTriggeringSide();
            boolean isBuy = model.getDirection().equals(Direction.BUY);

            // With no usable triggering side, a buy measures from BID and a sell from ASK.
            if (triggeringSide == null || triggeringSide.equals(TriggeringSide.NONE)) {
                if (isBuy) {
                    triggeringSide = TriggeringSide.BID;
                } else {
                    triggeringSide = TriggeringSide.ASK;
                }
            }

            // Uses BigDecimal.equals, which also compares scale: a multiplier of 1 counts as buy,
            // while 1.0 does not.
            model.updateBoundaryPrice(repository.getPointsBasedPriceCalculator().calculate(model.getBoundaryPoints(), model.getTicketPrice(), model.getDirectionMultiplier().equals(BigDecimal.ONE), triggeringSide.name(),
                    model.getPrice().getSellPrice(), model.getPrice().getMidPrice(), model.getPrice().getBuyPrice(), model.getPointMultiplier(), model.getPriceNumberOfDecimals()));
        }
    }

    private void setDefaultPrice() {
        if (model.getTicketPrice() != null && model.getBoundaryPercentage() != null) {
            model.updateBoundaryPrice(repository.getDistanceBasedPriceCalculator().calculate(model.getTicketPrice(), model.getBoundaryPercentage(), model.getDirectionMultiplier().equals(BigDecimal.ONE), model.getPriceNumberOfDecimals()));
        }
    }

}
