/*
 * Turns a list of order-ticket validation results into one user-facing message. A single lazily
 * created instance holds a fixed map from validation message keys to localized MLString templates,
 * filled once from StringLiterals when the instance is built. getValidationMessage reads only the
 * first validation and formats each of its numeric parameters either as a plain number or as cash.
 * It then fills the template's tokens with those strings, or with "0" placeholders when there are
 * no parameters.
 */
package com.bralatro.android.util.helpers;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidationHelper {

    /**
     * Created on the first getInstance call and reused afterwards. StringLiterals.instance must
     * already be usable at that point, because the constructor reads it.
     */
    private static ValidationHelper instance;
    /**
     * Keys are the validationMessageKey strings carried by Validation objects, and lookups are
     * case-sensitive, so BoundaryAtOrBelow and marketBoundaryAtOrBelow are separate entries. Many
     * keys share one template; for example, limitPriceAtOrAbove, stopEntryPriceAtOrAbove and
     * strikePriceAtOrAbove all map to ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT.
     */
    private Map<String, MLString> validationKeyMap = new HashMap<>();

    private ValidationHelper() {
        super();
        validationKeyMap.put("takeProfitBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("stopLossBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("stopLossAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("guaranteedStopLossNotAvailable", StringLiterals.instance.ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED);

        validationKeyMap.put("takeProfitAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("stopLossAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("stopLossAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("takeProfitAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("takeProfitOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("limitPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("limitPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("stopEntryPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("stopEntryPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("marketBoundaryAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT);
        validationKeyMap.put("marketBoundaryAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT);
        validationKeyMap.put("stopEntryBoundaryAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("stopEntryBoundaryAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);

        // Both keys map to the same generic ORDER_TICKET_VALIDATION_UNKNOW template rather than to
        // a specific message.
        validationKeyMap.put("maxPositionsExceeded", StringLiterals.instance.ORDER_TICKET_VALIDATION_UNKNOW);
        validationKeyMap.put("priceWithinDistance", StringLiterals.instance.ORDER_TICKET_VALIDATION_UNKNOW);

        validationKeyMap.put("boundaryNotSet", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET);
        validationKeyMap.put("BoundaryAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT);
        validationKeyMap.put("BoundaryAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT);

        validationKeyMap.put("TargetPriceZero", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("TargetPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("TargetPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("TargetPriceAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("TargetPriceBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("TargetPriceZero", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);

        validationKeyMap.put("speedbetStakeExceedsAvailableCash", StringLiterals.instance.SPEEDBET_STAKE_VALIDATION_INSUFFICIENT_FUNDS);
        validationKeyMap.put("speedbetStakeOutsideMinMax", StringLiterals.instance.SPEEDBET_STAKE_VALIDATION_OUTSIDE_ALLOWED_RANGE);

        validationKeyMap.put("binaryStakeExceedsAvailableCash", StringLiterals.instance.BINARIES_SIZE_VALIDATION_INSUFFICIENT_FUNDS);
        validationKeyMap.put("binaryStakeOutsideMinMax", StringLiterals.instance.BINARIES_SIZE_VALIDATION_OUTSIDE_ALLOWED_RANGE);

        validationKeyMap.put("strikePriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("strikePriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("strikePriceAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("strikePriceBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);

        validationKeyMap.put("noOrderTypesAvailable", StringLiterals.instance.ORDER_TICKET_VALIDATION_NO_OPENING_ORDER_TYPES);
        validationKeyMap.put("orderTypeUnsuportedWhenMarketClosed", StringLiterals.instance.ORDER_TICKET_VALIDATION_MKT_CLOSED_FOR_ORDER_TYPE);

        validationKeyMap.put("orderTicketValidationPlaceBearWithBull", StringLiterals.instance.ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL);
        validationKeyMap.put("orderTicketValidationPlaceBullWithBear", StringLiterals.instance.ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR);

        validationKeyMap.put("gsloMandatoryButUnsupported", StringLiterals.instance.ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED);
    }

    /**
     * Every call after the first returns the same instance, so the key map is built only once per
     * process.
     */
    public static ValidationHelper getInstance() {
        if (instance == null) {
            instance = new ValidationHelper();
        }
        return instance;
    }

    /**
     * Returns null for a null or empty list, or when the first validation's key is not in the map.
     * Otherwise only validations.get(0) is rendered, and later entries are ignored.
     * normalPrecision sets the decimal places for every parameter.
     */
    public String getValidationMessage(List<Validation> validations, Integer normalPrecision, Currency currencyForCashFormatting) {
        if (validations == null || validations.isEmpty()) {
            return null;
        }
        Validation topOfStack = validations.get(0);
        MLString createMessage = validationKeyMap.get(topOfStack.validationMessageKey);
        List<String> args = new ArrayList<>();
        for (ValidationParameter param : topOfStack.validationMessageParameters) {
            // Each parameter becomes a string. With no currency it is a plain number at
            // normalPrecision via stringFromNumber; otherwise it is a cash string in that currency
            // via cashFromNumber. Arguments keep the parameters' order.
            BigDecimal number = param.getValueBigDecimal();
            String decimalArg = currencyForCashFormatting == null ?
                    NumberUtils.instance.stringFromNumber(number, normalPrecision, true) :
                    NumberUtils.instance.cashFromNumber(number, currencyForCashFormatting, normalPrecision);
            args.add(decimalArg);
        }

        // With at least one parameter, the formatted strings fill the template. For example, one
        // parameter and no currency gives the template with that number as formatted by
        // stringFromNumber.
        if (createMessage != null && !args.isEmpty()) {
            return createMessage.format(args.toArray());
        }

        // No parameters supplied: fill every token of the message with "0"
        if (createMessage != null && createMessage.getTokenCount() > 0) {

            // Builds one placeholder per token the template reports; for example, a template with
            // two tokens is formatted with {"0", "0"}.
            int count = createMessage.getTokenCount();
            Object[] myArgs = new Object[count];
            for (int i = 0; i < count; i++) {
                myArgs[i] = "0";
            }

            return createMessage.format(myArgs);
        }

        // A template with no tokens and no parameters is returned as its plain text.
        if (createMessage != null) {
            return createMessage.toString();
        }

        // Reached only when the key has no entry in the map, since every non-null template returns
        // above.
        return null;
    }

    /**
     * Convenience overload that always formats parameters as plain numbers, because a null
     * currency selects stringFromNumber.
     */
    public String getValidationMessage(List<Validation> validations, Integer normalPrecision) {
        return getValidationMessage(validations, normalPrecision, null);
    }
}
