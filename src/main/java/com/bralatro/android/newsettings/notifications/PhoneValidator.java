/*
 * Accepts an empty phone string, or one of 5 to 16 characters matching Android's phone pattern;
 * errorMessage is always empty.
 */
package com.bralatro.android.newsettings.notifications;

import android.text.TextUtils;
import android.util.Patterns;

public class PhoneValidator implements IValidator {


    @Override
    public String errorMessage() {
        return "";
    }

    @Override
    public boolean validate(String phone) {
        if (phone.length() > 0 && phone.length() < 5) return false;
        if (phone.length() > 16) return false;
        return TextUtils.isEmpty(phone) || Patterns.PHONE.matcher(phone).matches();

    }
}
