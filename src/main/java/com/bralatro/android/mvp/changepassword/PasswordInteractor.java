/*
 * Static checks that return an error message, or an empty string when the input passes.
 */
package com.bralatro.android.mvp.changepassword;

import com.bralatro.android.model.StringLiterals;

public class PasswordInteractor
{

    /**
     * Requires a non-null string. Length 0 gives the required message and length 1 the too-short
     * message, while "ab" or longer returns "".
     */
    public static String validatePassword(String newPassword)
    {
        if (newPassword.length() == 0)
        {
            return "Required field";
        }
        else if (newPassword.length() == 1)
        {
            return "More than 1 character";
        }
        return "";
    }

    public static String validateConfirmPassword(String newPassword, String confirmPassword)
    {
        // Exact, case-sensitive comparison: "Abc" against "abc" returns the mismatch message.
        // newPassword must not be null.
        return newPassword.equals(confirmPassword) ? "" : StringLiterals.instance.SIGNUPv2_STARTACCT_CTA_PASSWORD_CONFIRM_ERR_NONMATCHING.toString();
    }
}
