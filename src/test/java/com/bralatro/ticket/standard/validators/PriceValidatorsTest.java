package com.bralatro.ticket.standard.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.standard.validators.stoploss.StopLossPriceValidator;
import com.bralatro.ticket.standard.validators.takeprofit.TakeProfitPriceValidator;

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

    @Test
    public void stopEntryMustLieBeyondTheMarketByItsSpreadRoundedAwayFromIt() {
        Validations v = new Validations();
        StopEntryPriceValidator validator = new StopEntryPriceValidator();

        // Buy stop: market 1.23456 plus 0.001 is 1.23556, rounded up to 1.2356; that price passes.
        validator.validate(v, true, d("1.23456"), d("1.2356"), d("0.001"), null, 4);
        assertNull(v.messageFor("stopEntryPrice"));
        validator.validate(v, true, d("1.23456"), d("1.2355"), d("0.001"), null, 4);
        assertEquals("TargetPriceAtOrAbove", v.messageFor("stopEntryPrice"));
        assertEquals(0, d("1.2356").compareTo(v.parameterFor("stopEntryPrice")));

        // Without a spread a sell stop must lie strictly below the market rounded to 1.2346.
        validator.validate(v, false, d("1.23456"), d("1.2346"), d("0"), null, 4);
        assertEquals("TargetPriceBelow", v.messageFor("stopEntryPrice"));
        validator.validate(v, false, d("1.23456"), d("1.2345"), d("0"), null, 4);
        assertNull(v.messageFor("stopEntryPrice"));
    }

    @Test
    public void takeProfitNeedsItsPointsDistanceUnlessABreachPriceIsNearer() {
        Validations v = new Validations();
        TakeProfitPriceValidator validator = new TakeProfitPriceValidator();

        validator.validate(v, true, d("100"), d("0"), d("5"), null, 1);
        assertEquals("TargetPriceZero", v.messageFor("takeProfitPrice"));

        // A buy at 100 with 5 points: 105 passes, 104.9 is refused with the 105 it must reach.
        validator.validate(v, true, d("100"), d("105"), d("5"), null, 1);
        assertNull(v.messageFor("takeProfitPrice"));
        validator.validate(v, true, d("100"), d("104.9"), d("5"), null, 1);
        assertEquals("TargetPriceAtOrAbove", v.messageFor("takeProfitPrice"));
        assertEquals(0, d("105").compareTo(v.parameterFor("takeProfitPrice")));

        // A breach price nearer than the distance is enough.
        validator.validate(v, true, d("100"), d("104.9"), d("5"), d("104"), 1);
        assertNull(v.messageFor("takeProfitPrice"));

        // Without points a sell target must lie strictly below the price.
        validator.validate(v, false, d("100"), d("100"), d("0"), null, 1);
        assertEquals("TargetPriceBelow", v.messageFor("takeProfitPrice"));
    }
}
