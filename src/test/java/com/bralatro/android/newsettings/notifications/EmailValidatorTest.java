/*
 * Runs EmailValidator under Robolectric: the validator built with no arguments lets an empty
 * address through, one built with false refuses it, and malformed addresses fail either way.
 */
package com.bralatro.android.newsettings.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmailValidatorTest {

    @Test
    public void emptyAddressPassesOnlyWhereAccepted() {
        assertTrue(new EmailValidator().validate(""));
        assertFalse(new EmailValidator(false).validate(""));
    }

    @Test
    public void malformedAddressIsRefused() {
        assertTrue(new EmailValidator(false).validate("demo@example.com"));
        // Built without arguments the validator still refuses these, so accepting "" does not
        // relax the format check.
        assertFalse(new EmailValidator().validate("demo@"));
        assertFalse(new EmailValidator().validate("demo example.com"));
    }
}
