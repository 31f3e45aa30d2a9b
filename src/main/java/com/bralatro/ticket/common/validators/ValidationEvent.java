/*
 * Defines string constants naming the kinds of validation: the price fields, guaranteed stop loss,
 * speedbet and binary checks, plus a general error. A private constructor keeps the class from
 * being instantiated.
 */
package com.bralatro.ticket.common.validators;

public final class ValidationEvent {

    public static final String MANUAL_PRICE = "manualPrice";

    public static final String LIMIT_PRICE = "limitPrice";

    public static final String STOP_ENTRY_PRICE = "stopEntryPrice";

    public static final String TAKE_PROFIT_PRICE = "takeProfitPrice";

    public static final String STOP_LOSS_PRICE = "stopLossPrice";

    public static final String STRIKE_PRICE = "strikePrice";

    public static final String BOUNDARY_PRICE = "boundaryPrice";

    public static final String GSLO_VALIDATION = "guaranteedStopLoss";

    public static final String SPEEDBET_STAKE = "speedbetStake";

    /**
     * Holds the same string as ValidationMessageID.SPEEDBET_INVALID_TENOR.
     */
    public static final String SPEEDBET_INVALID_TENOR = "speedbetInvalidTenor";

    public static final String GENERAL_VALIDATION_ERROR = "generalValidationError";
    public static final String BINARY_STAKE = "binaryStake";
    public static final String BINARY_PRICE_RANGE = "binaryPriceRange";


    private ValidationEvent() {
        //Utility constructor
    }
}
