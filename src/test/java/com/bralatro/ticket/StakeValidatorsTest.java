/*
 * Drives the binary and speed bet stake validators against a small in-memory ticket and checks the
 * validations they leave on it. Each validate call leaves either one validation under the stake
 * key or none. assertRefused reads that one validation back to compare its message key and, for
 * range refusals, its two limits. Validator and ticket are reused across calls, so a later good
 * stake must remove the earlier refusal.
 */
package com.bralatro.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The stake rules the binary ticket and the speed bet ticket rest on: a stake
 * outside min..max is refused with both limits, a good stake clears the error, and a stake the
 * available cash cannot cover is refused first.
 */
public class StakeValidatorsTest {

    /** The validations a ticket would hold. */
    private static final class Ticket implements IValidatable {
        /**
         * Holds every current validation; an empty list means the ticket is valid.
         */
        final List<Validation> validations = new ArrayList<>();

        @Override public boolean isValid() {
            return validations.isEmpty();
        }

        /**
         * Builds a new list, so removeValidationFor can hand the result to removeAll without
         * changing a list it is still iterating.
         */
        @Override public List<Validation> getValidationsFor(String validationType) {
            List<Validation> found = new ArrayList<>();
            for (Validation v : validations) {
                if (v.getValidationKey().equals(validationType)) {
                    found.add(v);
                }
            }
            return found;
        }

        /**
         * Drops any earlier validation with the same key before adding, so at most one validation
         * per key is held and assertRefused can expect exactly one.
         */
        @Override public void addValidation(Validation validation) {
            removeValidationFor(validation.getValidationKey());
            validations.add(validation);
        }

        @Override public void removeValidationFor(String validationType) {
            validations.removeAll(getValidationsFor(validationType));
        }

        @Override public void removeValidationFor(String previousValidationID, String currentValidationID) {
            removeValidationFor(previousValidationID);
        }
    }

    private static BigDecimal d(String value) {
        return new BigDecimal(value);
    }

    /**
     * A null min skips both limit checks, as cash refusals carry no limits. compareTo is used so
     * that 250 and 250.00 count as equal. Parameter 0 must hold the min and parameter 1 the max.
     */
    private static void assertRefused(Ticket ticket, String key, String messageKey, String min, String max) {
        assertEquals(1, ticket.getValidationsFor(key).size());
        Validation validation = ticket.getValidationsFor(key).get(0);
        assertEquals(messageKey, validation.getValidationMessageKey());
        if (min != null) {
            assertEquals(0, d(min).compareTo(validation.getValidationMessageParameters().get(0).getValueBigDecimal()));
            assertEquals(0, d(max).compareTo(validation.getValidationMessageParameters().get(1).getValueBigDecimal()));
        }
    }

    @Test
    public void binaryStakeOutsideMinMaxIsRefusedThenAGoodStakeClearsIt() {
        com.bralatro.ticket.binary.validators.StakeValidator validator = new com.bralatro.ticket.binary.validators.StakeValidator();
        Ticket ticket = new Ticket();

        // max = 1000 x 0.25 = 250, cut to 0 decimals
        validator.validate(ticket, d("300"), null, d("2"), d("1000"), d("0.25"), 0, d("5000"), d("5000"));
        assertRefused(ticket, "binaryStake", "binaryStakeOutsideMinMax", "2", "250");

        // 20 lies within 2..250, so this call must remove the refusal left by the 300 stake.
        validator.validate(ticket, d("20"), null, d("2"), d("1000"), d("0.25"), 0, d("5000"), d("5000"));
        assertTrue(ticket.isValid());
    }

    @Test
    public void binaryStakeTheCashCannotCoverIsRefused() {
        Ticket ticket = new Ticket();

        // available cash is the smaller of equity and cash: 300, and 300 - 350 < 0
        new com.bralatro.ticket.binary.validators.StakeValidator()
                .validate(ticket, d("20"), d("-350"), d("2"), d("1000"), d("0.25"), 0, d("500"), d("300"));
        // 20 lies within 2..250, so the refusal can only come from the cash check.
        assertRefused(ticket, "binaryStake", "binaryStakeExceedsAvailableCash", null, null);
    }

    @Test
    public void speedBetStakeOutsideMinMaxIsRefusedThenAGoodStakeClearsIt() {
        com.bralatro.ticket.speedbet.validators.StakeValidator validator = new com.bralatro.ticket.speedbet.validators.StakeValidator();
        Ticket ticket = new Ticket();

        // max = 333 x 0.5 = 166.5, cut to 166
        validator.validate(ticket, d("167"), d("1"), d("333"), d("0.5"), d("1000"), d("1000"));
        assertRefused(ticket, "speedbetStake", "speedbetStakeOutsideMinMax", "1", "166");

        // 166 equals the cut maximum and is accepted, so the upper limit is inclusive.
        validator.validate(ticket, d("166"), d("1"), d("333"), d("0.5"), d("1000"), d("1000"));
        assertTrue(ticket.isValid());

        // Here max is 1000 x 0.5 = 500, so 250 passes the range; the refusal must come from the
        // cash amounts, and 200 is below the stake.
        validator.validate(ticket, d("250"), d("1"), d("1000"), d("0.5"), d("300"), d("200"));
        assertRefused(ticket, "speedbetStake", "speedbetStakeExceedsAvailableCash", null, null);
    }
}
