/*
 * Three kinds of account detail update: liquidation method, netting and loss limits.
 */
package com.bralatro.android.events.account;

public enum UpdateAccountDetailsType {

    LIQUIDATION_METHOD,
    ACCOUNT_NETTING,
    LOSS_LIMITS
}
