/*
 * Defines string identifiers stored in Validation.validationMessageKey to say which rule failed.
 * ValidationUtil uses these exact strings as lookup keys, so changing a value here without
 * changing the matching map entry makes that message resolve to the unknown key.
 */
package com.bralatro.ticket.common.validators;

public final class ValidationMessageID {

    /**
     * Manual price IDs have no ValidationUtil entry and resolve to the unknown key.
     */
    public static final String MANUAL_CONDITIONAL_PRICE_IN_SPREAD = "manualConditionalPriceInSpread";
    public static final String MANUAL_PRICE_EXCEEDED = "manualPriceExceeded";

    public static final String LIMIT_PRICE_AT_OR_ABOVE = "limitPriceAtOrAbove";
    public static final String LIMIT_PRICE_AT_OR_BELOW = "limitPriceAtOrBelow";

    public static final String STOP_ENTRY_PRICE_AT_OR_ABOVE = "stopEntryPriceAtOrAbove";
    public static final String STOP_ENTRY_PRICE_AT_OR_BELOW = "stopEntryPriceAtOrBelow";

    public static final String STOP_LOSS_BELOW = "stopLossBelow";
    public static final String STOP_LOSS_AT_OR_BELOW = "stopLossAtOrBelow";
    public static final String STOP_LOSS_AT_OR_ABOVE = "stopLossAtOrAbove";
    public static final String STOP_LOSS_ABOVE = "stopLossAbove";

    public static final String TAKE_PROFIT_BELOW = "takeProfitBelow";
    public static final String TAKE_PROFIT_AT_OR_BELOW = "takeProfitAtOrBelow";
    /**
     * The value has no "At". It matches the "takeProfitOrAbove" entry in ValidationUtil, so the
     * two must change together.
     */
    public static final String TAKE_PROFIT_AT_OR_ABOVE = "takeProfitOrAbove";
    public static final String TAKE_PROFIT_ABOVE = "takeProfitAbove";

    /**
     * Strike price IDs have no ValidationUtil entry.
     */
    public static final String STRIKE_PRICE_AT_OR_ABOVE = "strikePriceAtOrAbove";
    public static final String STRIKE_PRICE_AT_OR_BELOW = "strikePriceAtOrBelow";
    public static final String STRIKE_PRICE_ABOVE = "strikePriceAbove";
    public static final String STRIKE_PRICE_BELOW = "strikePriceBelow";

    /**
     * Mapped explicitly to the unknown key in ValidationUtil.
     */
    public static final String MAX_POSITIONS_EXCEEDED = "maxPositionsExceeded";
    public static final String GUARANTEED_STOP_LOSS_NOT_AVAILABLE = "guaranteedStopLossNotAvailable";

    /**
     * ValidationUtil maps market boundary IDs to boundary keys but stop-entry boundary IDs to
     * price keys.
     */
    public static final String MARKET_BOUNDARY_AT_OR_ABOVE = "marketBoundaryAtOrAbove";
    public static final String MARKET_BOUNDARY_AT_OR_BELOW = "marketBoundaryAtOrBelow";
    public static final String STOP_ENTRY_BOUNDARY_AT_OR_ABOVE = "stopEntryBoundaryAtOrAbove";
    public static final String STOP_ENTRY_BOUNDARY_AT_OR_BELOW = "stopEntryBoundaryAtOrBelow";
    public static final String GENERAL_ERROR_ORDER_TYPE_UNSUPPORTED_WHEN_MARKET_CLOSED = "orderTypeUnsuportedWhenMarketClosed";

    public static final String PRICE_WITHIN_DISTANCE = "priceWithinDistance";
    /**
     * Unlike most values here, these start with an uppercase letter, and the lookups are
     * case-sensitive.
     */
    public static final String BOUNDARY_AT_OR_BELOW = "BoundaryAtOrBelow";
    public static final String BOUNDARY_AT_OR_ABOVE = "BoundaryAtOrAbove";
    /**
     * Speedbet IDs have no entry in ValidationUtil, so they resolve to the unknown key there.
     */
    public static final String SPEEDBET_STAKE_OUTSIDE_MIN_MAX = "speedbetStakeOutsideMinMax";
    public static final String SPEEDBET_STAKE_EXCEEDS_AVAILABLE_CASH = "speedbetStakeExceedsAvailableCash";
    public static final String SPEEDBET_INVALID_TENOR = "speedbetInvalidTenor";

    /**
     * These general error IDs have no ValidationUtil entry.
     */
    public static final String GENERAL_ERROR_NO_ORDER_TYPES_AVAILABLE = "noOrderTypesAvailable";
    public static final String GENERAL_ERROR_GSLO_MANDATORY_BUT_UNSUPPORTED = "gsloMandatoryButUnsupported";
    public static final String GENERAL_ERROR_ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR = "orderTicketValidationPlaceBullWithBear";
    public static final String GENERAL_ERROR_ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL = "orderTicketValidationPlaceBearWithBull";

    public static final String BOUNDARY_NOT_SET = "boundaryNotSet";
    /**
     * Binary stake and price range IDs have no ValidationUtil entry either.
     */
    public static final String BINARY_STAKE_EXCEEDS_AVAILABLE_CASH = "binaryStakeExceedsAvailableCash";
    public static final String BINARY_STAKE_OUTSIDE_MIN_MAX = "binaryStakeOutsideMinMax";
    public static final String BINARY_PRICE_RANGE_INVALID = "binaryPriceRangeInvalid";

    /**
     * Capitalised like the boundary IDs. Each has a ValidationUtil entry, and TARGET_PRICE_ZERO
     * maps to the price-above key.
     */
    public static final String TARGET_PRICE_ZERO = "TargetPriceZero";
    public static final String TARGET_PRICE_AT_OR_ABOVE = "TargetPriceAtOrAbove";
    public static final String TARGET_PRICE_AT_OR_BELOW = "TargetPriceAtOrBelow";
    public static final String TARGET_PRICE_ABOVE = "TargetPriceAbove";
    public static final String TARGET_PRICE_BELOW = "TargetPriceBelow";

    private ValidationMessageID() {
        //Utility constructor
    }
}
