/*
 * Translates a Validation's message key into a mobile string key. A static table maps
 * ValidationMessageID values to ORDER_TICKET_VALIDATION_* keys; it is filled once when the class
 * loads and only read afterwards. Several IDs share one target, and any ID without an entry
 * resolves to ORDER_TICKET_VALIDATION_UNKNOW.
 */
package com.bralatro.ticket.common.utils;

import com.bralatro.ticket.common.validators.Validation;

import java.util.HashMap;
import java.util.Map;

public final class ValidationUtil {

    private ValidationUtil() {

    }

    /**
     * Keys must match ValidationMessageID values exactly, case included. For example,
     * "BoundaryAtOrBelow" and "marketBoundaryAtOrBelow" are separate entries, and the take-profit
     * key is "takeProfitOrAbove" to match TAKE_PROFIT_AT_OR_ABOVE.
     */
    private static Map<String,String> validationKeyMap = new HashMap<String, String>();

    static {
        validationKeyMap.put("takeProfitBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW");
        validationKeyMap.put("stopLossBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW");
        validationKeyMap.put("stopLossAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE");
        validationKeyMap.put("guaranteedStopLossNotAvailable","ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED");
        validationKeyMap.put("takeProfitAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE");
        validationKeyMap.put("stopLossAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        validationKeyMap.put("stopLossAtOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("takeProfitAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        validationKeyMap.put("takeProfitOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("limitPriceAtOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("limitPriceAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        validationKeyMap.put("stopEntryPriceAtOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("stopEntryPriceAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        validationKeyMap.put("marketBoundaryAtOrAbove","ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT");
        validationKeyMap.put("marketBoundaryAtOrBelow","ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT");
        // Stop-entry boundary IDs map to the price keys, not to the boundary keys used by the
        // market and plain boundary IDs.
        validationKeyMap.put("stopEntryBoundaryAtOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("stopEntryBoundaryAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        // These two map explicitly to the same key the lookup falls back to, so removing them
        // would not change the result.
        validationKeyMap.put("maxPositionsExceeded", "ORDER_TICKET_VALIDATION_UNKNOW");
        validationKeyMap.put("priceWithinDistance", "ORDER_TICKET_VALIDATION_UNKNOW");
        validationKeyMap.put("BoundaryAtOrBelow","ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT");
        validationKeyMap.put("BoundaryAtOrAbove","ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT");
        // A zero target price is reported with the plain price-above key.
        validationKeyMap.put("TargetPriceZero","ORDER_TICKET_VALIDATION_PRICE_ABOVE");
        validationKeyMap.put("TargetPriceAtOrAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT");
        validationKeyMap.put("TargetPriceAtOrBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT");
        validationKeyMap.put("TargetPriceAbove","ORDER_TICKET_VALIDATION_PRICE_ABOVE");
        validationKeyMap.put("TargetPriceBelow","ORDER_TICKET_VALIDATION_PRICE_BELOW");
    }


    /**
     * A null validationMessageKey is a valid HashMap lookup with no entry, so it yields the
     * unknown key; a null validation throws NullPointerException. Strike price, speedbet, binary
     * and general-error IDs have no entry and also yield the unknown key.
     */
    public static String getMobileValidationStringKey(Validation validation){

        if(validationKeyMap.containsKey(validation.validationMessageKey)){
            return validationKeyMap.get(validation.validationMessageKey);
        }else {
            return "ORDER_TICKET_VALIDATION_UNKNOW";
        }
    }

}
