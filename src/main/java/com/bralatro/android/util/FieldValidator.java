/*
 * Validates registration form input (email addresses, phone numbers, matching field pairs and
 * passwords). Each method returns an ErrorNumbers code, and ErrorNone means the value passed. The
 * phone checks read a minimum length and a numeric-only switch from the shared
 * AppConfigurationUtil instance, so the same input can pass or fail depending on configuration.
 * The pair validators run validateFieldPair first and go on to format or strength checks only when
 * it returns ErrorNone, so the first failing rule is the one reported. getMessage turns a code
 * into display text.
 */
package com.bralatro.android.util;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;

public class FieldValidator {
    /**
     * Result codes for every validator here; ErrorNone is the only success value.
     */
    public enum ErrorNumbers
    {
        ErrorNone,
        ErrorLiveSameEmail,
        ErrorLiveInvalidChars,
        ErrorLivePasswordStrength,
        ErrorLiveInvalidEmail,
        ErrorLiveImproperAge,
        ErrorLiveInvalidDate,
        ErrorLiveFieldsNotMatch,
        ErrorLiveFillAllFields,
    }

    public static ErrorNumbers validateEmailFormat(String emailAddress) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;
        String trimmedEmail = emailAddress.trim();
        if (!trimmedEmail.matches("^.+@.+\\..+$")) {
            result = ErrorNumbers.ErrorLiveInvalidEmail;
        }
        return result;
    }

    public static ErrorNumbers validateIsNumber(String phoneNumberString) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;
        // The length test runs on the raw string and the pattern on the trimmed one; an optional
        // leading "+" followed by digits is accepted, so "+4412" passes and "44-12" fails.
        if(phoneNumberString.length() == 0 || !phoneNumberString.trim().matches("^[+]?\\d*$")) {
            result = ErrorNumbers.ErrorLiveInvalidChars;
        }
        return result;
    }

    public static ErrorNumbers phoneNumberNumericAndLengthValidation(String phoneNumberString) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;

        Integer minLength = AppConfigurationUtil.instance.demoLiveRegPhoneNumberValidationMinLength();
        // A null or non-positive configured minimum turns the length rule off; with a minimum of
        // 6, "12345" fails here and the format check is skipped.
        if (minLength != null && minLength > 0) {
            if(phoneNumberString.length() < minLength) {
                result = ErrorNumbers.ErrorLiveInvalidChars;
            }
        }

        if ( ErrorNumbers.ErrorNone == result ) {
            if(AppConfigurationUtil.instance.demoLiveRegPhoneNumberNumericOnly()) {
                result = validateIsNumber(phoneNumberString);
            } else if (!phoneNumberString.trim().matches("^[0-9\\s\\(\\)\\+\\-]+$")){
                result = ErrorNumbers.ErrorLiveInvalidChars;
            }
        }

        return result;
    }

    public static ErrorNumbers validatePhoneNumberFormat(String phoneNumberString) {
        return phoneNumberNumericAndLengthValidation(phoneNumberString);
    }

    /**
     * The first argument must be non-null; a null second argument is not treated as empty and ends
     * as ErrorLiveFieldsNotMatch because equals returns false.
     */
    public static ErrorNumbers validateFieldPair(String first, String second) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;
        if ( ( first.length() == 0 ) || ( second != null && second.length() == 0 ) ) {
            result = ErrorNumbers.ErrorLiveFillAllFields;
        } else if (!first.equals(second) ) {
            result = ErrorNumbers.ErrorLiveFieldsNotMatch;
        }
        return result;
    }

    public static ErrorNumbers validateEmailPair(String email1, String email2) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;
        ErrorNumbers fieldResult = validateFieldPair(email1, email2);
        // The address format is checked only after both fields are filled and identical.
        if (fieldResult == ErrorNumbers.ErrorNone) {
            String trimmedEmail = email1.trim();
            if ( ! trimmedEmail.matches("^.+@.+\\..+$") ) {
                fieldResult = ErrorNumbers.ErrorLiveInvalidEmail;
            }
            trimmedEmail = email2.trim();
            if ( ! trimmedEmail.matches("^.+@.+\\..+$") ) {
                fieldResult= ErrorNumbers.ErrorLiveInvalidEmail;
            }
        }
        result = fieldResult;
        return result;
    }

    public static ErrorNumbers validatePasswordPair(String email, String password, String passwordConfirm) {
        ErrorNumbers result = ErrorNumbers.ErrorNone;
        ErrorNumbers fieldResult  = validateFieldPair(password,passwordConfirm);
        if (fieldResult == ErrorNumbers.ErrorNone) {
            // The comparison with the email is exact and case-sensitive, so a password that
            // differs from the email only in letter case is not rejected here.
            if (!password.equals(email)) {
                int nonDigits = 0;
                int digits = 0;
                // Any character outside this fixed set of letters, digits and punctuation,
                // including a space, ends the scan with ErrorLiveInvalidChars.
                String allowedCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789" + "!\"\u00a2$%^&*()" + "#@~?;:.,{}" + "[]-_=+";
                String digitString = "0123456789";
                String caseString = "abcdefghijklmnopqrstuvwxyz";
                char[] passbytes = password.toCharArray();
                int index;
                // Each character of the password is tested, and the loop stops at the
                // first character outside allowedCharacters.
                for (int i = 0; (i < passbytes.length) && (fieldResult  == ErrorNumbers.ErrorNone); ++i) {
                    index = allowedCharacters.indexOf(passbytes[i]);
                    if (index != -1) {
                        // Any allowed non-digit increments nonDigits and every digit increments
                        // digits, so the rule needs at least one of each.
                        index = digitString.indexOf(passbytes[i]);
                        if (index == -1) ++nonDigits;
                        else{
                            index = caseString.indexOf(passbytes[i]);
                            if (index == -1)++digits;
                        }
                    }else{
                        fieldResult  = ErrorNumbers.ErrorLiveInvalidChars;
                    }
                }
                if (fieldResult  == ErrorNumbers.ErrorNone){
                    // Strength needs at least one digit, at least one non-digit and a length of 6
                    // to 15 inclusive; "abc123" passes, while "abcdef" and "ab1" fail with
                    // ErrorLivePasswordStrength.
                    if (nonDigits == 0 || digits == 0) {
                        fieldResult  = ErrorNumbers.ErrorLivePasswordStrength;
                    }else if(password.length() < 6 || password.length() > 15){
                        fieldResult = ErrorNumbers.ErrorLivePasswordStrength;
                    }
                }
            }
            else fieldResult = ErrorNumbers.ErrorLiveSameEmail;
        }
        result = fieldResult;
        return result;
    }

    public static String getMessage(ErrorNumbers error) {
        String result;
        switch (error) {
            case ErrorNone                  :   result = "";
                break;
            case ErrorLiveInvalidEmail      :   result = StringLiterals.instance.LIVE_REG_VALID_EMAIL.toString();
                break;
            // Only ErrorNone and ErrorLiveInvalidEmail have their own text; every other code,
            // including the password and phone errors, shows the generic unknown-error string.
            default                         :   result = StringLiterals.instance.LIVE_REG_UNKNOWN_ERROR.toString();
        }
        return result;
    }
}
