/*
 * Checks the binary price range validator and the speed bet tenor validator by the validation keys
 * they leave on a ticket that records keys only. Each refusal is followed by a passing call that
 * must clear it, so the order of the calls within each test matters.
 */
package com.bralatro.ticket;

import static org.junit.Assert.assertEquals;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.binary.validators.PriceRangeValidator;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;
import com.bralatro.ticket.speedbet.validators.TenorValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The other rules of the binary ticket and the speed bet ticket: a binary is
 * bought at its ask, which must stay below 100, and sold at its bid, which must stay above 0; a
 * speed bet's tenor must be one the price offers as tradable.
 */
public class TicketRangeValidatorsTest {

    /** The validation keys a ticket holds. */
    private static final class Ticket implements IValidatable {
        /**
         * Keeps the keys of current validations in insertion order; comparing its toString shows
         * which refusal is present and that it appears once.
         */
        final List<String> keys = new ArrayList<>();

        @Override public boolean isValid() {
            return keys.isEmpty();
        }

        /**
         * Throws, so any validator that read validations back would fail these tests.
         */
        @Override public List<Validation> getValidationsFor(String validationType) {
            throw new UnsupportedOperationException();
        }

        /**
         * Removing before adding keeps each key at most once, however often a validator refuses.
         */
        @Override public void addValidation(Validation validation) {
            keys.remove(validation.getValidationKey());
            keys.add(validation.getValidationKey());
        }

        @Override public void removeValidationFor(String validationType) {
            keys.remove(validationType);
        }

        @Override public void removeValidationFor(String previousValidationID, String currentValidationID) {
            keys.remove(previousValidationID);
        }
    }

    @Test
    public void binaryBuysAtTheAskBelow100AndSellsAtTheBidAbove0() {
        PriceRangeValidator validator = new PriceRangeValidator();
        Ticket ticket = new Ticket();
        BigDecimal bid = new BigDecimal("98");
        BigDecimal ask = new BigDecimal("100");

        // A buy uses the ask, and 100 is not below 100, so the buy is refused.
        validator.validate(ticket, Direction.BUY, bid, ask);
        assertEquals("[binaryPriceRange]", ticket.keys.toString());
        // A sell uses the bid, and 98 is above 0, so the refusal is cleared.
        validator.validate(ticket, Direction.SELL, bid, ask);
        assertEquals("[]", ticket.keys.toString());

        // A bid of 0 is not above 0, so the sell is refused.
        validator.validate(ticket, Direction.SELL, BigDecimal.ZERO, new BigDecimal("2"));
        assertEquals("[binaryPriceRange]", ticket.keys.toString());
        // An ask of 2 is below 100, so this buy clears the sell refusal.
        validator.validate(ticket, Direction.BUY, BigDecimal.ZERO, new BigDecimal("2"));
        assertEquals("[]", ticket.keys.toString());

        // No ask yet: nothing to refuse a buy for.
        validator.validate(ticket, Direction.BUY, bid, ask);
        // The call just above refuses the buy at ask 100; with a null ask that refusal is removed
        // rather than kept.
        validator.validate(ticket, Direction.BUY, bid, null);
        assertEquals("[]", ticket.keys.toString());
    }

    @Test
    public void speedBetTenorMustBeOfferedAndTradable() {
        TenorValidator validator = new TenorValidator();
        Ticket ticket = new Ticket();
        Map<String, OrderTicketTenorModel> tenors = new HashMap<>();
        OrderTicketTenorModel oneMinute = new OrderTicketTenorModel();
        oneMinute.setTradable(true);
        OrderTicketTenorModel fiveMinutes = new OrderTicketTenorModel();
        fiveMinutes.setTradable(false);
        tenors.put("60", oneMinute);
        tenors.put("300", fiveMinutes);

        // Key "300" is offered but not tradable, so it is refused.
        validator.validate(ticket, tenors, 300);
        assertEquals("[speedbetInvalidTenor]", ticket.keys.toString());
        // Key "60" is tradable and clears the refusal.
        validator.validate(ticket, tenors, 60);
        assertEquals("[]", ticket.keys.toString());
        // 120 has no entry in the map and is refused.
        validator.validate(ticket, tenors, 120);
        assertEquals("[speedbetInvalidTenor]", ticket.keys.toString());
        // A null tenor is refused as well, and the key still appears only once.
        validator.validate(ticket, tenors, null);
        assertEquals("[speedbetInvalidTenor]", ticket.keys.toString());
    }
}
