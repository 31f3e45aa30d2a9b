package com.bralatro.android.util.analytics.adjust;

import com.adjust.sdk.AdjustEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Object to represent an Adjust Event that handles parameter replacement. The class can also generate an AdjustEvent that can be passed to the Adjust library
 */
public class AdjustAnalyticsEvent {
    /**
     * Format used to construct a replacement parameter token, the type of replacement is passed in as a String
     */
    protected static final String replacementParameterFormat = "${%s}";
    /**
     * Regex used to see if a String contains at least one replacement parameter with the format defined in {@link #replacementParameterFormat}
     */
    protected static final Pattern paramterMatchingPattern = Pattern.compile("\\$\\{[^\\}]+\\}");
    /**
     * The Adjust tracking token.
     */
    protected final String token;
    /**
     * A map of the Adjust Partner Parameters as name-value pairs.
     */
    protected final Map<String, String> partnerParameters;

    /**
     * Construct an AdjustAnalyticsEvent from the given initialisation parameters
     *
     * @param token The Adjust tracking token
     * @param initialPartnerParameters A map of Adjust Partner Parameters as name-value pairs
     */
    AdjustAnalyticsEvent(final String token, final Map<String, String> initialPartnerParameters) {
        // The given map is kept, not copied, so later calls to addPartnerParameter also change the
        // caller's map.
        this.token = token;
        if (initialPartnerParameters != null) partnerParameters = initialPartnerParameters;
        else partnerParameters = new HashMap<>();
    }

    /**
     * Add a partner parameter to this Adjust anaytics event object.
     * @param key The key of the Partner Parameter
     * @param value The value of the Partner Parameter
     */
    void addPartnerParameter(final String key, final String value) {
        partnerParameters.put(key, value);
    }

    /**
     * Create an AdjustEvent object that can be passed to the Adjust library to track the defined event
     *
     * @param replacementParameters A map of replacement values to be passed to the Adjust partner parameters. Example: pass in ["currency", "GBP"] if you want to replace ${currency} with GBP in the Adjust partner parameters
     *
     * @return The AdjustEvent object
     * @throws IllegalStateException if not all parameter have been replaced
     */
    AdjustEvent toAdjustEvent(final Map<String,String> replacementParameters) throws IllegalStateException {
        // Replacements are applied to a copy, so the configured templates keep their tokens and
        // can be reused with other values.
        Map<String,String> finalParameters = new HashMap<>(partnerParameters);
        applyReplacementParameterMapToParameter(replacementParameters, finalParameters);

        // Must run after substitution. Any token left unreplaced, or any null value, throws before
        // an event is built.
        validateParameters(finalParameters);

        AdjustEvent event = new AdjustEvent(token);
        Set<Map.Entry<String, String>> entries = finalParameters.entrySet();
        for (Map.Entry<String, String> paramter : entries) {
            event.addPartnerParameter(paramter.getKey(), paramter.getValue());
        }
        return event;
    }

    /**
     * Create an map of parameters that can be passed to the Adjust library to track the defined event. All relevant parameters (the event token and the Adjust partner parameters) are contained within the returned map
     *
     * @param replacementParameters A map of replacement values to be passed to the Adjust partner parameters. Example: pass in ["currency", "GBP"] if you want to replace ${currency} with GBP in the Adjust partner parameters
     *
     * @return The final map of parameters
     * @throws IllegalStateException if not all parameter have been replaced
     */
    Map<String,String> toAdjustParameters(final Map<String,String> replacementParameters) throws IllegalStateException {

        // Example: with {"ccy": "${currency}"} and replacements {"currency": "GBP"}, the result is
        // {"ccy": "GBP", "token": <event token>}.
        Map<String,String> finalParameters = new HashMap<>(partnerParameters);
        applyReplacementParameterMapToParameter(replacementParameters, finalParameters);

        validateParameters(finalParameters);

        // The token is added after validation, so it is never checked for placeholders. A partner
        // parameter named "token" would be overwritten.
        finalParameters.put("token", token);
        // Read-only, so callers cannot change the parameters after they have been validated.
        return Collections.unmodifiableMap(finalParameters);
    }

    /**
     * Apply the replacement parameters to a given set of parameters. The replacementParameters map defines the value each replacement value represents i.e for key=value (["currency","GBP"]), every place in the partnerParameters with ${currency} will be replaced with GBP.
     * @param replacementParameters The parameters to replace in the map the partnerParameters
     * @param parameters the paramters to apply the replacements to. The parameters map be changed during the execution of this method.
     */
    protected static void applyReplacementParameterMapToParameter(final Map<String, String> replacementParameters, final Map<String, String> parameters) {
        // A null map leaves the parameters unchanged. A replacement with no matching placeholder
        // is simply ignored.
        if (replacementParameters != null) {
            for (Map.Entry<String, String> entry : replacementParameters.entrySet()) {
                replacePartnerParameterValues(entry.getKey(), entry.getValue(), parameters);
            }
        }
    }

    /**
     * Turn the given token into a replacement value and replace every instance of that token with the given value
     *
     * @param token The token type to replace.
     * @param value the value to be the replacement
     * @param partnerParameters The partner parameters, this map may be changed during the execution of this method.
     *
     * @return The number of instances in which the token has been replaced.
     */
    protected static int replacePartnerParameterValues(final String token, final String value, final Map<String, String> partnerParameters) {
        int changeCount = 0;
        // Example: token "currency" becomes the placeholder "${currency}".
        String replacementParameter = String.format(replacementParameterFormat, token);

        if (token == null) return changeCount;

        for (Map.Entry<String, String> entry : partnerParameters.entrySet()) {
            // Every occurrence inside a value is replaced, but each parameter is counted once. For
            // example, "${a}-${a}" with a=1 becomes "1-1" and adds 1 to the count.
            if(entry.getValue() != null && entry.getValue().contains(replacementParameter)) {
                // Values are changed in place through the entry, so the map passed in is modified.
                entry.setValue(value == null ? null : entry.getValue().replace(replacementParameter, value));
                changeCount++;
            }
        }
        return changeCount;
    }

    /**
     * Validate that the partner parameters map does not contain any replacement parameters (as defined by {@link #replacementParameterFormat})
     * @param parameters parameters to validate
     * @throws IllegalStateException if any of the partner parameter values contain a replacement parameter
     */
    protected void validateParameters(final Map<String,String> parameters) throws IllegalStateException {
        // All offending parameters are collected before throwing, so one exception lists every
        // missing replacement.
        String exceptionString = "";
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // The pattern needs at least one character between the braces, so "${}" does not count
            // as a placeholder.
            if (entry.getValue() == null || paramterMatchingPattern.matcher(entry.getValue()).find()) {
                exceptionString += "[Parameter " + entry.getKey() + " has value = "+ entry.getValue() + " which contains a string that MUST be replaced] ";
            }
        }
        if (!exceptionString.isEmpty()) {
            throw new IllegalStateException(exceptionString);
        }
    }
}
