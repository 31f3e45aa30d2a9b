/*
 * Base for boundaries measured from the ticket price. It derives boundary points from a boundary
 * price, validates the boundary price whenever a base other than NONE is chosen, and adds a set
 * ticket price to the inherited isValid conditions.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.factories.BoundaryComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.visitors.ABoundaryVisitor;

import java.math.BigDecimal;

public abstract class MarketBoundaryVisitor extends ABoundaryVisitor {

    protected final BoundaryComputationRepository repository = new BoundaryComputationRepository();

    protected void updatePoints() {
        // Points are recomputed only when both the ticket price and the boundary price are
        // present. Otherwise the stored points are left as they are.
        if (model.getTicketPrice() != null && model.getBoundaryPrice() != null) {
            BigDecimal newPoints = repository.getPriceBasedPointsCalculator().calculate(model.getBoundaryPrice(), model.getTicketPrice(), model.getDirectionMultiplier().intValue(), model.getPointMultiplier());
            model.updateBoundaryPoints(newPoints);
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        if (model.getBoundaryBase() != BoundaryBase.NONE) {
            // The buy flag comes from the model's direction, not from its direction multiplier.
            repository.getMarketBoundaryPriceValidator().validate(model, model.getDirection().equals(Direction.BUY), model.getBoundaryPrice(), model.getTicketPrice());
        }
    }

    @Override
    protected boolean isValid() {
        return super.isValid() && model.getTicketPrice() != null;
    }

}
