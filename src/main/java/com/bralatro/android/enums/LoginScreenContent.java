/*
 * Three login screen contents, from pre-login to forgotten password.
 */
package com.bralatro.android.enums;

public enum LoginScreenContent {

    PreLogin,
    Login,
    ForgottenPassword
}
