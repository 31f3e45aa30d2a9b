/*
 * Both tests share one validator: leading zeros are stripped first, so a short number padded with
 * zeros still fails the length check, and null is handled by both methods.
 */
package com.bralatro.android.newsettings.twofactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number the SMS two-factor set-up sends: leading zeros go, then 5 to 16 characters pass. */
public class TwoFactorTextMessagePhoneValidatorTest {

    private final TwoFactorTextMessagePhoneValidator validator = new TwoFactorTextMessagePhoneValidator();

    @Test
    public void leadingZerosAreDroppedBeforeTheLengthIsChecked() {
        String number = validator.removePhoneNumberLeadingZeros("0007700");

        assertEquals("7700", number);
        // With the three zeros gone only 4 characters remain, one under the minimum, so "0007700"
        // fails despite having 7.
        assertFalse(validator.isPhoneNumberValid(number));
        assertEquals("", validator.removePhoneNumberLeadingZeros(null));
    }

    @Test
    public void lengthBoundsAreInclusive() {
        assertTrue(validator.isPhoneNumberValid("77009"));
        assertTrue(validator.isPhoneNumberValid("7700900123456789"));
        assertFalse(validator.isPhoneNumberValid("77009001234567890"));
        assertFalse(validator.isPhoneNumberValid(null));
    }
}
