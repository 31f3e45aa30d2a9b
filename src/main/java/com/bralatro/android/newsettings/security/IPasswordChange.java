/*
 * Callback a host activity implements to react after ChangePasswordFragment stores a new password.
 */
package com.bralatro.android.newsettings.security;

public interface IPasswordChange {
    void onPasswordChange();
}
