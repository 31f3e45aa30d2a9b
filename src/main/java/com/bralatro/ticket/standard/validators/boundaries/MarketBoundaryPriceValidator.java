/*
 * Checks that a boundary price is set and lies on the correct side of the market price: at or
 * above it for a buy, at or below it for a sell, and never negative. The first failing check
 * produces the only Validation, stored under "boundaryPrice". When every check passes, the entry
 * is cleared with removeValidationFor instead.
 */
package com.bralatro.ticket.standard.validators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class MarketBoundaryPriceValidator {

    public void validate(
            IValidatable validatable,
            boolean isBuyOrder,
            BigDecimal price,
            BigDecimal marketPrice)
    {
        Validation validation = null;
        // A price for which MathUtil.isNull holds stops here, before any comparison that would
        // read it.
        if (MathUtil.isNull(price)) {
            validation = new Validation();
            validation.validationMessageKey = "boundaryNotSet";
        } else if (isBuyOrder && price.compareTo(marketPrice) < 0) {
            validation = new Validation();
            validation.validationMessageParameters.add(new ValidationParameter(marketPrice));
            validation.validationMessageKey = "BoundaryAtOrAbove";
        } else if (!isBuyOrder && price.compareTo(marketPrice) > 0) {
            validation = new Validation();
            validation.validationMessageParameters.add(new ValidationParameter(marketPrice));
            validation.validationMessageKey = "BoundaryAtOrBelow";
        } else if (price.compareTo(BigDecimal.ZERO) < 0) {
            validation = new Validation();
            validation.validationMessageParameters.add(new ValidationParameter(BigDecimal.ZERO));
            validation.validationMessageKey = "BoundaryAtOrAbove";
        }

        if (validation != null) {
            validation.validationKey = "boundaryPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("boundaryPrice");
        }
    }
}
