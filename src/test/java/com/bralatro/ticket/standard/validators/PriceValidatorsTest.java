package com.bralatro.ticket.standard.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.standard.validators.stoploss.StopLossPriceValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PriceValidatorsTest {

    /** Holds the last validation per key, as the ticket models do. */
    private static final class Validations implements IValidatable {
        final Map<String, Validation> byKey = new HashMap<>();

        @Override
        public boolean isValid() {
            return byKey.isEmpty();
        }

        @Override
        public List<Validation> getValidationsFor(String validationType) {
            List<Validation> list = new ArrayList<>();
            if (byKey.containsKey(validationType)) {
                list.add(byKey.get(validationType));
            }
            return list;
        }

        @Override
        public void addValidation(Validation validation) {
            byKey.put(validation.validationKey, validation);
        }

        @Override
        public void removeValidationFor(String validationType) {
            byKey.remove(validationType);
        }

        @Override
        public void removeValidationFor(String previousValidationID, String currentValidationID) {
            byKey.remove(previousValidationID);
        }

        String messageFor(String key) {
            Validation v = byKey.get(key);
            return v == null ? null : v.validationMessageKey;
        }

        BigDecimal parameterFor(String key) {
            return byKey.get(key).validationMessageParameters.get(0).getValueBigDecimal();
        }
    }

    private static BigDecimal d(String value) {
        return new BigDecimal(value);
    }

    @Test
    public void limitPriceIsRefusedWhenZeroOrOnTheWrongSideOfTheMarketAndClearedWhenGood() {
        Validations v = new Validations();
        LimitPriceValidator validator = new LimitPriceValidator();

        validator.validate(v, true, d("1.2345"), d("0"), d("0.001"), null, 4);
        assertEquals("TargetPriceZero", v.messageFor("limitPrice"));

        // Buy limit with a spread: at most market 1.2345 less 0.001.
        validator.validate(v, true, d("1.2345"), d("1.2340"), d("0.001"), null, 4);
        assertEquals("TargetPriceAtOrBelow", v.messageFor("limitPrice"));
        assertEquals(0, d("1.2335").compareTo(v.parameterFor("limitPrice")));

        // A boundary above the range lifts the cap, so the same price is accepted.
        validator.validate(v, true, d("1.2345"), d("1.2340"), d("0.001"), d("1.2340"), 4);
        assertNull(v.messageFor("limitPrice"));

        // Without a spread a sell limit must lie above the market.
        validator.validate(v, false, d("1.2345"), d("1.2345"), d("0"), null, 4);
        assertEquals("TargetPriceAbove", v.messageFor("limitPrice"));
    }

    @Test
    public void stopLossAtTheEdgeOfItsRangeIsAcceptedAndOneStepBeyondIsRefused() {
        Validations v = new Validations();
        StopLossPriceValidator validator = new StopLossPriceValidator();

        // Sell-side stop for a buy: market 100.56 less 0.25 is 100.31, rounded to 100.3 at 1 dp.
        validator.validate(v, true, d("100.56"), d("100.3"), d("0.25"), null, 1);
        assertNull(v.messageFor("stopLossPrice"));

        validator.validate(v, true, d("100.56"), d("100.4"), d("0.25"), null, 1);
        assertEquals("TargetPriceAtOrBelow", v.messageFor("stopLossPrice"));

        validator.validate(v, false, d("100.56"), d("100.7"), d("0.25"), null, 1);
        assertEquals("TargetPriceAtOrAbove", v.messageFor("stopLossPrice"));
    }
}
