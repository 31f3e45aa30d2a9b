/*
 * Checks a string against Android's standard email address pattern, optionally treating empty
 * input as valid; its error message is blank.
 */
package com.bralatro.android.newsettings.notifications;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator implements IValidator {

    private final boolean acceptEmpty;

    public EmailValidator() {
        acceptEmpty = true;
    }

    public EmailValidator(boolean acceptEmpty) {
        this.acceptEmpty = acceptEmpty;
    }

    @Override
    public boolean validate(String email) {
        // && binds before ||, so empty input passes here only when acceptEmpty is true; otherwise
        // the value goes on to the pattern match.
        return acceptEmpty && TextUtils.isEmpty(email) || Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public String errorMessage() {
        return "";
    }
}
