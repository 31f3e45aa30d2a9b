/*
 * Contract for a string check together with the error text to show when the check fails.
 */
package com.bralatro.android.newsettings.notifications;

public interface IValidator {

    boolean validate(String value);

    String errorMessage();

}
