/*
 * Empty base class with no members; UnitDesignatedAmountCalculator extends it.
 */
package com.bralatro.ticket.standard.calculators;

public class ICalculator {
}
